/*
 * Launches FBUnityActivity under Robolectric and checks what Unity sees: the current activity, the
 * launch URL, and ImagePicker's result after a gallery or camera pick. pick() starts a pick
 * through ImagePicker.Pick and returns the activity-for-result it started. Each test then answers
 * that with receiveResult, playing the picker's part. ImagePicker reports through the static
 * fields done and data, which Unity polls: done is 0 once a pick starts and 1 once data is final.
 */
package com.obmevio.ttk.hk.and;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixderia.Picker.ImagePicker;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static FBUnityActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume to a visible state.
        return Robolectric.buildActivity(FBUnityActivity.class, intent).setup().get();
    }

    private static IntentForResult pick(FBUnityActivity activity, boolean fromCamera) {
        ImagePicker.Pick(fromCamera);
        // This call removes the intent it returns from the shadow's queue, so a second pick in a
        // test gets its own intent.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePicker.IMAGE_PICKER_ACTIVITY, started.requestCode);
        return started;
    }

    @Test
    public void launchBringsUpTheUnityPlayerAfterCrashReporting() {
        FBUnityActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(ShadowLog.getLogsForTag("wolves").isEmpty());
    }

    @Test
    public void launchUrlIsTheStartingUriOrNull() {
        String link = "ttk://invite?room=42";
        // A VIEW intent's data comes back unchanged as the launch URL. A MAIN intent with no data
        // gives null, not an empty string.
        assertEquals(link, launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).GetLaunchURL());
        assertNull(launch(new Intent(Intent.ACTION_MAIN)).GetLaunchURL());
    }

    @Test
    public void galleryPickReadsThePickedContentAndCancelLeavesItEmpty() throws Exception {
        FBUnityActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Filling with i cast to byte makes the 25000 bytes cycle through all byte values, so a
        // truncated or shifted copy fails the array comparison.
        byte[] bytes = new byte[25000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        // Unity may poll done while the copy runs: it must stay 0 until data holds the image.
        int[] doneWhileCopying = { -1 };
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(bytes) {
            @Override public int read(byte[] b, int off, int len) {
                // Records done at each read, so the later assertion sees the value it had during
                // the last read of the copy.
                doneWhileCopying[0] = ImagePicker.done;
                return super.read(b, off, len);
            }
        });

        IntentForResult started = pick(activity, false);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(0, doneWhileCopying[0]);
        assertEquals(1, ImagePicker.done);
        assertArrayEquals(bytes, ImagePicker.data);

        started = pick(activity, false);
        assertEquals(0, ImagePicker.done);
        // A cancel with no data intent still sets done to 1, but data becomes an empty array
        // rather than the previous image or null.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, ImagePicker.done);
        assertEquals(0, ImagePicker.data.length);
    }

    @Test
    public void cameraPhotoBecomesPngBytes() {
        FBUnityActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        IntentForResult started = pick(activity, true);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The camera result carries a 4 by 3 bitmap under the extra "data".
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(1, ImagePicker.done);
        // The first four bytes must be the start of the PNG signature, 0x89 then "PNG", which
        // shows the bitmap was encoded as PNG.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(ImagePicker.data, 4));
    }
}
