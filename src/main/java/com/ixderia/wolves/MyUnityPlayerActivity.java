/*
 * Activity built on the UniWebView plugin that starts Bugly crash reporting, stores the URI it was
 * launched with so GetLaunchURL can return it, and hands image picker results to ImagePicker
 * before the plugin sees them.
 */
package com.ixderia.wolves;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.onevcat.uniwebview.AndroidPlugin;
import com.ixderia.Picker.ImagePicker;
import com.tencent.bugly.crashreport.CrashReport;

public class MyUnityPlayerActivity extends AndroidPlugin{
    String launchUri = null;

    @Override public void onCreate(Bundle savedInstanceState) {
        try {
            // Any exception here is only logged, so a crash-reporting failure does not stop the
            // activity from starting.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        } catch (Exception e) {
            Log.e("wolves", "CrashReport", e);
        }
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Null when the launching intent carries no data URI.
        launchUri = (uri != null) ? uri.toString() : null;
    }
   public String GetLaunchURL() {
        return launchUri;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image picker's request code goes to the picker. Every result, including that
        // one, still reaches super afterwards.
        switch (requestCode) {
            case ImagePicker.IMAGE_PICKER_ACTIVITY:
                ImagePicker.PickResult(resultCode, data);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
