/*
 * Asks RecorderManager for a picture before any preview sizes are set, then plays the renderer's
 * part for three frames and counts the listener's failure callbacks. takePicture raises the flag
 * that getNeedTakePicture reports, and each frame calls takePictureInternal only while that flag
 * is up.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taking a picture from the camera preview before the preview sizes are known. */
@RunWith(RobolectricTestRunner.class)
public class RecorderManagerTest {

    @Test
    public void pictureWithoutSizesFailsOnceAndEndsTheRequest() {
        RecorderManager manager = new RecorderManager();
        // A one-element array lets the anonymous listener bump a count that the test reads
        // afterwards.
        int[] failures = {0};
        manager.takePicture(new OnPictureTokenListener() {
            @Override
            public void onTokenAndSavedSuccess(String message) {
            }

            @Override
            public void onTokenFailed(String message) {
                failures[0]++;
            }

            @Override
            public void onTokenSuccess(Bitmap image) {
            }
        });
        // The renderer checks for a pending picture on every drawn frame.
        for (int frame = 0; frame < 3; frame++) {
            if (manager.getNeedTakePicture()) {
                manager.takePictureInternal();
            }
        }
        // Runs whatever was posted to the main looper, where the failure callback may be
        // delivered, before anything is counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Three frames but one failure: the first failed attempt has to lower the flag, so the
        // later frames skip the call.
        assertEquals(1, failures[0]);
        assertFalse(manager.getNeedTakePicture());
    }
}
