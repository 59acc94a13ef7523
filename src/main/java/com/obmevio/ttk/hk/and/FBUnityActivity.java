/*
 * Empty activity subclass that inherits all behaviour from FBUnityPlayerActivity.
 */
package com.obmevio.ttk.hk.and;

import com.ixderia.wolves.FBUnityPlayerActivity;

public class FBUnityActivity extends FBUnityPlayerActivity {

}
