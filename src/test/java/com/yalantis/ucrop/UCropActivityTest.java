/*
 * Robolectric tests of UCropActivity's cancel, unreadable-photo and maximum-size results for a
 * square request. setUp writes a blank 400x200 PNG to the picker's cache directory and names an
 * output file. squareRequest builds the request as the picker does and captures the started
 * intent, which each test passes to Robolectric.buildActivity. Results are read from the crop
 * activity's shadow: finishing state, result code and result intent.
 */
package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.brarilio.android.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** The crop screen's other answers to the picker's square request (the confirmed crop is in PhotoPickerActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class UCropActivityTest {

    private Activity picker;
    private File photo;
    private File output;

    @Before
    public void setUp() throws Exception {
        picker = Robolectric.buildActivity(Activity.class).setup().get();
        photo = new File(picker.getCacheDir(), "photo.png");
        // 400 by 200 is not square, so a square crop has to cut the photo.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Never created on disk; saveTarget sends writes for this Uri to memory.
        output = new File(picker.getCacheDir(), "cropped.jpg");
    }

    /** The request as PhotoPickerFragment.crop builds it for a square crop. */
    private Intent squareRequest(Uri source) {
        UCrop crop = UCrop.of(source, Uri.fromFile(output));
        crop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        options.withAspectRatio(1, 1);
        crop.withOptions(options);
        crop.start(picker);
        // Takes the intent the picker started; the request code must be UCrop.REQUEST_CROP.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        return started.intent;
    }

    /**
     * Where the crop is written: the output Uri's stream, held in memory (this JVM can't close the file descriptor
     * behind a file Uri's stream without java.io opened to Robolectric).
     */
    private ByteArrayOutputStream saveTarget(Activity crop) {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // After this, opening an output stream for the output Uri through this resolver writes
        // into the buffer.
        Shadows.shadowOf(crop.getContentResolver()).registerOutputStream(Uri.fromFile(output), saved);
        return saved;
    }

    @Test
    public void cancellingAnswersCancelled() {
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, squareRequest(Uri.fromFile(photo)))
                .setup().get();

        // Tap.text reports whether it found and tapped the text; false would fail here before the
        // result checks.
        assertTrue(Tap.text(crop.getWindow().getDecorView(), crop.getString(android.R.string.cancel)));

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(crop).getResultCode());
    }

    @Test
    public void aPhotoThatCannotBeReadAnswersAnError() {
        // gone.png is never written, so the crop screen cannot read its source.
        Intent request = squareRequest(Uri.fromFile(new File(picker.getCacheDir(), "gone.png")));

        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();

        assertTrue(crop.isFinishing());
        assertEquals(UCrop.RESULT_ERROR, Shadows.shadowOf(crop).getResultCode());
        assertNotNull(UCrop.getError(Shadows.shadowOf(crop).getResultIntent()));
    }

    @Test
    public void aLargeCropIsScaledDownToTheMaximumSize() {
        Intent request = squareRequest(Uri.fromFile(photo));
        // A square crop of a 400x200 photo is at most 200 by 200, so a 100 by 100 limit forces
        // scaling down.
        request.putExtra(UCrop.EXTRA_MAX_SIZE_X, 100).putExtra(UCrop.EXTRA_MAX_SIZE_Y, 100);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        // Only the registration matters here; the bytes written are not checked.
        saveTarget(crop);

        assertTrue(Tap.text(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok)));

        // Width and height come from the result intent, not from decoding the saved image.
        Intent result = Shadows.shadowOf(crop).getResultIntent();
        assertEquals(100, UCrop.getOutputImageWidth(result));
        assertEquals(100, UCrop.getOutputImageHeight(result));
    }
}
