package com.obmevio.ttk.hk.and;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches FBUnityActivity, with -Durl=... as the starting intent's data when
 * given, then Unity asks for the launch link. Run with mvn -q test -Dtest=Start -Durl=...
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            intent.setData(Uri.parse(url));
        }
        FBUnityActivity activity = Robolectric.buildActivity(FBUnityActivity.class, intent).setup().get();
        System.out.println("GetLaunchURL: " + activity.GetLaunchURL());
    }
}
