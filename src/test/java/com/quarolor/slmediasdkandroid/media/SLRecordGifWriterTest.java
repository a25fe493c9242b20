/*
 * Builds an SLRecordGifWriter for a 1080x1920 frame, reads the video target it gives the graph,
 * and checks the crop rectangle stored on that target. bindSourceGraphManager passes the target to
 * setMediaWriterVideoTarget, where the stub captures it. The audio methods do nothing, and
 * openAudioInput returns false. The expected bottom value 0.78125 is (1920 - 420) / 1920, which is
 * 1500 / 1920.
 */
package com.quarolor.slmediasdkandroid.media;

import static org.junit.Assert.assertArrayEquals;

import com.quarolor.slmediasdkandroid.graph.IAvWriter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/** The part of the camera frame that a GIF recording keeps. */
@RunWith(RobolectricTestRunner.class)
public class SLRecordGifWriterTest {

    @Test
    public void tallFrameIsCroppedEquallyAtTopAndBottomForASquareGif() throws Exception {
        SLRecordGifWriter writer = new SLRecordGifWriter(new FilterContext(), 1080, 1920, 1, 1.0f,
                RuntimeEnvironment.getApplication());
        // A one-slot array lets the anonymous IAvWriter hand the captured target back to the test.
        GLTextureInputRenderer[] target = new GLTextureInputRenderer[1];
        writer.bindSourceGraphManager(new IAvWriter() {
            @Override
            public void setMediaWriterVideoTarget(GLTextureInputRenderer writerTarget) {
                target[0] = writerTarget;
            }

            @Override
            public void setMediaWriterAudioTarget(TDFastImageAudioEncodeTarget audioTarget) {
            }

            @Override
            public boolean openAudioInput() {
                return false;
            }

            @Override
            public void closeAudioInput() {
            }

            @Override
            public void muteAudio(boolean mute) {
            }
        });
        // cropRect is a private field declared on RenderFilter, so it is read through reflection.
        // Field.get throws unless target[0] is a RenderFilter, so a target of any other kind fails
        // the test too.
        Field cropRect = RenderFilter.class.getDeclaredField("cropRect");
        cropRect.setAccessible(true);

        // A square keeps 1080 of the 1920 rows: 420 rows, 0.21875, go at each end.
        assertArrayEquals(new float[]{0f, 0.21875f, 1f, 0.78125f}, (float[]) cropRect.get(target[0]), 1e-4f);
    }
}
