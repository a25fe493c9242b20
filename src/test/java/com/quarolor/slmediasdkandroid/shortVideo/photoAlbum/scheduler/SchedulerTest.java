package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.quarolor.videoeffect.model.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frame numbers handed out by the photo-album scheduler around a pause. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    @Test
    public void resumeShowsTheFrameAfterTheOneShownBeforeThePause() throws Exception {
        LinkedBlockingQueue<Long> frames = new LinkedBlockingQueue<>();
        Scheduler scheduler = new Scheduler(frames::add, new OnSimpleFrameListener() {
            @Override
            public void onStop() {
            }
        });
        Profile profile = new Profile();
        profile.setFps(25);
        profile.setTotalDuration(3);
        scheduler.setProfile(profile);
        scheduler.start();
        // The clock stands still here, so only the first frame is due until the resume.
        assertEquals(Long.valueOf(0), frames.poll(5, TimeUnit.SECONDS));
        assertTrue(scheduler.pause());
        assertTrue(scheduler.resume());

        assertEquals(Long.valueOf(1), frames.poll(5, TimeUnit.SECONDS));
        scheduler.stop();
    }
}
