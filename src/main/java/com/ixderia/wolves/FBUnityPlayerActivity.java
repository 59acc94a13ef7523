/*
 * Empty subclass that adds nothing to MyUnityPlayerActivity's behaviour.
 */
package com.ixderia.wolves;

public class FBUnityPlayerActivity extends MyUnityPlayerActivity {
}
