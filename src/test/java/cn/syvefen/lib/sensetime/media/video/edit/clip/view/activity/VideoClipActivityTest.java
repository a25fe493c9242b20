package cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;

/** Trimming a picked video ("/edit/videoClipActivity", as the album's edit button opens it). */
@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void aPickedVideoOpensForTrimmingAndGoesOnToTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "DCIM/Camera/VID_1.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // The phone's decoder: a 20 s clip.
        ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(20000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), clip);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), clip);

        // As the start's TaskAppStartUpTask does for its app: track this app's activities (the top one starts the next screen).
        AppListenerHelper.initAppListener(app);
        // The router keeps the app it was first set up with (once per process); this JVM hosts one app per test.
        Field routerApp = RingRouter.class.getDeclaredField("sContext");
        routerApp.setAccessible(true);
        routerApp.set(null, app);
        // The start's AsyncTaskApp reads the list of media libraries to fetch; the route waits for it.
        StableSolibUtils.initSoJson();
        run(300);
        Robolectric.buildActivity(Activity.class).setup();
        RingRouter.instance().build("/edit/videoClipActivity")
                .withString("videoFilePath", video.getAbsolutePath())
                .withInt("source", 1)
                .withInt("index", 0)
                .withLong("publicId", 0L)
                .navigate();
        run(300);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoClipActivity.class.getName(), started.getComponent().getClassName());
        VideoClipActivity clipScreen = Robolectric.buildActivity(VideoClipActivity.class, started).setup().get();
        run(1500);
        assertFalse(clipScreen.isFinishing());

        clipScreen.findViewById(R.id.tv_next_step).performClick();
        run(300);
        Intent editor = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(NewEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), editor.getStringExtra("path"));
        assertEquals("video", editor.getStringExtra("type"));
    }
}
