/*
 * Trims a picked video end to end. The test writes a 2048-byte file and registers with
 * Robolectric's media shadows a 12000 ms duration for it. It then sets up the app's activity
 * tracking, the router's context and the library list, and routes to "/edit/videoClipActivity".
 * The intent the router starts is used to build VideoClipActivity, both trim handles are dragged,
 * and "next step" must start NewEditActivity with the path, type "video", and the trim points as
 * fractions of the clip. run() is called between steps because the route, player and tap handlers
 * finish partly on background threads and partly through delayed main-looper posts.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;

/** Trimming a picked video ("/edit/videoClipActivity", as the album's edit button opens it). */
@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    /**
     * Advances wall time and the main looper's clock together in 20 ms steps until millis of real
     * time have passed. Background threads get real time, and posts delayed on the main looper
     * come due. For example, run(300) makes about 15 steps.
     */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** A finger drags the timeline from x to x2 (view coordinates). */
    private static void drag(View timeline, float x, float x2) throws InterruptedException {
        // Touches at the vertical middle so the events land inside the timeline.
        float y = timeline.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, a move to the midpoint, a move to x2, then up, 50 ms apart, so the view sees a
        // drag rather than a single tap.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x + x2) / 2, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x2, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x2, y, 0));
        // Lets work the view posted after ACTION_UP run before the next drag or tap.
        run(100);
    }

    @Test
    public void aPickedVideoIsTrimmedAndGoesOnToTheEditorWithBothTrimPoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "DCIM/Camera/VID_1.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes are never decoded; the duration comes from the shadows registered below.
            out.write(new byte[2048]);
        }
        // The phone's decoder: a 12 s clip.
        ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(12000, 0);
        // Registered under both the absolute path and the file Uri, so the shadow player finds the
        // 12 s clip whichever form its data source is set from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), clip);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), clip);
        // The metadata retriever also reports 12000 ms for the path, matching the player.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");

        // As the start's TaskAppStartUpTask does for its app: track this app's activities (the top one starts the next screen).
        AppListenerHelper.initAppListener(app);
        // The router keeps the app it was first set up with (once per process); this JVM hosts one app per test.
        Field routerApp = RingRouter.class.getDeclaredField("sContext");
        routerApp.setAccessible(true);
        // The static field is overwritten reflectively because each test gets a new Application,
        // while the router would keep the one it saw first.
        routerApp.set(null, app);
        // The start's AsyncTaskApp reads the list of media libraries to fetch; the route waits for it.
        StableSolibUtils.initSoJson();
        // Gives the library list loaded by initSoJson time to finish before navigation.
        run(300);
        // Gives the activity tracker a resumed top activity for the route's screen to be started
        // from.
        Robolectric.buildActivity(Activity.class).setup();
        RingRouter.instance().build("/edit/videoClipActivity")
                .withString("videoFilePath", video.getAbsolutePath())
                .withInt("source", 1)
                .withInt("index", 0)
                .withLong("publicId", 0L)
                .navigate();
        run(300);
        // Robolectric records starts without creating them; this pops the intent the route
        // produced.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoClipActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent, with its extras, is what the real clip screen is built from.
        VideoClipActivity clipScreen = Robolectric.buildActivity(VideoClipActivity.class, started).setup().get();
        // Lets the screen's player and timeline setup settle. A screen that is still not finishing
        // has accepted the 12 s clip.
        run(1500);
        assertFalse(clipScreen.isFinishing());

        // The handles sit 12 dp inside the timeline's ends; the left one is dragged to 25%, then the right one to 75%.
        View timeline = clipScreen.findViewById(R.id.sl_clip_View);
        // Handle width in px, rounded up: at density 2 that is 24 px.
        float handle = (float) Math.ceil(12 * timeline.getResources().getDisplayMetrics().density);
        // The draggable span between the handles. For example, width 1000, no padding and a 12 px
        // handle give 976, with the left handle's inner edge at 12.
        float content = timeline.getWidth() - timeline.getPaddingLeft() - timeline.getPaddingRight() - 2 * handle;
        float start = timeline.getPaddingLeft() + handle;
        // In that example, the left handle moves from 12 to 12 + 244 = 256, a quarter of the span.
        drag(timeline, start, start + content * 0.25f);
        // The right handle starts at start + content (988 in the example) and is dragged to 12 +
        // 732 = 744, three quarters of the span.
        drag(timeline, start + content, start + content * 0.75f);

        // Leaving the clip screen must start the editor with the trim carried in the intent.
        Tap.on(clipScreen.findViewById(R.id.tv_next_step));
        run(300);
        Intent editor = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(NewEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), editor.getStringExtra("path"));
        assertEquals("video", editor.getStringExtra("type"));
        // The trim points are fractions of the clip, not milliseconds: 0.25 and 0.75 of 12 s mean
        // a cut from 3 s to 9 s. The -1 default makes a missing extra fail the check.
        assertEquals(0.25f, editor.getFloatExtra("startDuration", -1), 0.001f);
        assertEquals(0.75f, editor.getFloatExtra("endDuration", -1), 0.001f);
    }
}
