/*
 * Prepares the instance from FastFrame.getInstance with an empty path, asks for a bitmap frame,
 * and expects failed to report the code -4 within ten seconds. relese is called once the code has
 * been checked.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.fastframe;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Grabbing one frame of a video. */
@RunWith(RobolectricTestRunner.class)
public class FastFrameTest {

    @Test
    public void aFrameOfNoVideoIsReportedAsFailed() throws Exception {
        // The failure code may come from another thread, so it passes through a blocking queue. A
        // timed-out poll gives null, which also fails the comparison.
        LinkedBlockingQueue<Integer> failures = new LinkedBlockingQueue<>();
        FastFrame fastFrame = FastFrame.getInstance();
        fastFrame.prepare("", 80);
        fastFrame.getBitmapFrame(1000, new FastFrame.IFastHandleCallBack<Bitmap>() {
            @Override
            public void callback(Bitmap bitmap) {
            }

            @Override
            public void failed(int code) {
                failures.add(code);
            }
        });

        assertEquals(Integer.valueOf(-4), failures.poll(10, TimeUnit.SECONDS));
        fastFrame.relese();
    }
}
