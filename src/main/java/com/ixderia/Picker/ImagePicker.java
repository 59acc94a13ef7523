/*
 * Lets Unity take an image from the camera or pick one from content providers, and exposes the
 * result as bytes in static fields. Pick resets that shared state and starts the activity. The
 * activity's result must be passed to PickResult, which fills data and then sets done, so a caller
 * polls done before reading data.
 */
package com.ixderia.Picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImagePicker {

    public static final int IMAGE_PICKER_ACTIVITY = 31;
    /**
     * volatile so that a thread polling for 1 sees the write made when the result arrives.
     */
    public static volatile int done = 0;
    public static byte[] data = new byte[0];
    /**
     * Remembers the source chosen by Pick, because PickResult needs it to decide how to read the
     * returned intent.
     */
    static boolean camera = false;

    public static void Pick(boolean fromCamera) {
        done = 0;
        data = new byte[0];
        camera = fromCamera;
        Intent intent;
        if (fromCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            UnityPlayer.currentActivity.startActivityForResult(intent, IMAGE_PICKER_ACTIVITY);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            UnityPlayer.currentActivity.startActivityForResult(intent, IMAGE_PICKER_ACTIVITY);
        }
    }

    public static boolean PickResult(int resultCode, Intent imageReturnedIntent) {
        // done becomes 1 on every outcome, including cancel, so a poller stops waiting; it is set
        // only once data holds the result. An empty data means no image.
        data = new byte[0];
        if (resultCode == Activity.RESULT_OK) {
            if (camera) {
                Bundle extras = imageReturnedIntent.getExtras();
                // The capture intent returns a bitmap under the "data" extra. It is re-encoded as
                // PNG, and PNG ignores the quality value of 100 because it is lossless.
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                data = stream.toByteArray();
                done = 1;
                return true;
            } else {
                try {
                    final Uri imageUri = imageReturnedIntent.getData();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    try (InputStream input = UnityPlayer.currentActivity.getContentResolver().openInputStream(imageUri)) {
                        // Copies the stream in 10 KB chunks until read returns -1, so the file
                        // keeps its original encoding.
                        byte[] buffer = new byte[1024 * 10];
                        int length = 0;
                        while ((length = input.read(buffer)) != -1) {
                            output.write(buffer, 0, length);
                        }
                    }
                    data = output.toByteArray();
                    done = 1;
                    return true;
                } catch (Exception ex) {
                }
            }
        }
        done = 1;
        return false;
    }
}
