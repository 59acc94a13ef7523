package com.onevcat.uniwebview;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Stand-in for the web view plugin's activity, which adds nothing that this project calls.
 */
public class AndroidPlugin extends UnityPlayerActivity {
}
