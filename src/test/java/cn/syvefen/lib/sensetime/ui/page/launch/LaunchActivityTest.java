/*
 * Drives LaunchActivity, the camera screen, under Robolectric with native graphics, against a
 * MockWebServer that answers every request with a successful null payload. setUp points every
 * known domain key at that server, runs the resource-store start task and reports 2048 MB of free
 * memory. Tests grant permissions, launch the camera from a publish or chat entry, and pump the
 * main looper in real time while background threads post back. The photo tests hand the preview
 * TextureView a surface, press the shutter with touch events, follow the chain to PreviewActivity
 * and NewEditActivity, and catch the SenseTimeEvent the preview sends for the chat.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.startup.ResourcesInitRunnableKt;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import org.greenrobot.eventbus.Subscribe;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Opening the camera to shoot for a post ("/launch/LaunchActivity"), as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivityTest {

    /**
     * One server per test instance, as JUnit makes a new instance for each test; tearDown shuts it
     * down.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The camera's panels ask the app's servers for their stickers and filters: none here.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // code 10001 is the success code the other tests' servers use too, so every list
                // the camera fetches comes back with null data.
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        // RingNet.reset replaces the host map, so every domain key for environment 0 resolves to
        // the mock server.
        RingNet.reset(hosts);
        // The start task that opens the app's resource store (filters, stickers), run after consent.
        ResourcesInitRunnableKt.ResourcesInitRunnable(app).invoke();
        // Plenty of free memory by default so launching is allowed; the low-memory test lowers it
        // again.
        freeMemory(2048);
    }

    /**
     * Sets availMem on the shadow ActivityManager: 2048 gives 2048 × 1024 × 1024 = 2,147,483,648
     * bytes, worked in long so it does not overflow int.
     */
    private void freeMemory(long megabytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = megabytes * 1024 * 1024;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Starts the camera from a plain activity with the publish source and returns the intent
     * Robolectric recorded, or null when launch started nothing.
     */
    private Intent startFromPublishing() {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchActivity.launch(publish, NormalFragment.PhotoSource.PHOTO_SOURCE_PUBLISH);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds a real LaunchActivity from the recorded intent, then sleeps and idles the looper 20
     * times, about 600 ms, so background setup can post its results.
     */
    private LaunchActivity openFromPublishing() throws Exception {
        Intent started = startFromPublishing();
        assertNotNull(started);
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        LaunchActivity camera = Robolectric.buildActivity(LaunchActivity.class, started).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return camera;
    }

    /**
     * True when the view is visible and is, or contains at any depth through visible groups, a
     * TextView whose text equals the given string; a hidden group hides all of its children from
     * the search.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theCameraOpensWithItsShootingModesAndBeautyPanel() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        LaunchActivity camera = openFromPublishing();

        assertFalse(camera.isFinishing());
        View screen = camera.getWindow().getDecorView();
        // With camera and audio granted, the permission placeholder is gone.
        assertEquals(View.GONE, camera.findViewById(R.id.placeCamera).getVisibility());
        View modes = camera.findViewById(R.id.functionRecycler);
        for (String mode : new String[]{"贴纸", "拍照", "拍视频"}) {
            // The label doubles as the failure message, so a failure names the missing mode; the
            // same holds for the beauty labels below.
            assertEquals(mode, true, shows(modes, mode));
        }
        assertEquals(View.VISIBLE, camera.findViewById(R.id.roundProgressBar1).getVisibility());
        for (String beauty : new String[]{"磨皮", "瘦脸", "美白", "大眼"}) {
            assertEquals(beauty, true, shows(camera.findViewById(R.id.fl_beauty), beauty));
        }
    }

    @Test
    public void withoutCameraAccessTheScreenAsksForIt() throws Exception {
        // No permission is granted here, so the camera stays open and shows its placeholder.
        LaunchActivity camera = openFromPublishing();

        assertFalse(camera.isFinishing());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.placeCamera).getVisibility());
    }

    @Test
    public void onAPhoneLowOnMemoryTheCameraStaysClosedAndSaysWhy() {
        // With 200 MB reported free, launch starts nothing.
        freeMemory(200);

        assertNull(startFromPublishing());
        // Idled so a toast posted to the main looper is shown before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前手机内存不足，请清理后再试~",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** Runs the main looper for about the given time, as the screens' own threads post to it. */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Polls for up to millis, draining recorded starts and discarding any aimed at another class,
     * so unrelated starts in between are lost; each round runs the looper about 50 ms, and a
     * timeout throws an AssertionError naming the screen.
     */
    private Intent nextStarted(String activity, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity)) {
                return next;
            }
            run(50);
        }
        throw new AssertionError("not started: " + activity);
    }

    @Test
    public void aPhotoTakenFromAChatIsPreviewedOpensInTheEditorAndGoesBackToTheChat() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // As the start's TaskAppStartUpTask does for its app: track this app's activities (the top one starts the next screen).
        AppListenerHelper.initAppListener(app);
        // The start's AsyncTaskApp reads the list of media libraries to fetch; the camera waits for it.
        StableSolibUtils.initSoJson();
        // 300 ms for the library list to load before the camera opens.
        run(300);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchActivity.launchFromChat(chat, true, false);
        // Up to 1 s for the chat entry to start the camera.
        LaunchActivity camera = Robolectric.buildActivity(LaunchActivity.class, nextStarted(LaunchActivity.class.getName(), 1000)).setup().get();
        run(1500);
        // The surface is handed over only after the camera has had 1.5 s to build its views, so
        // the TextureView and its listener exist.
        showPreview(camera.getWindow().getDecorView());

        // A short press on the shutter takes a photo: the camera stand-in's plain frame.
        View shutter = camera.findViewById(R.id.roundProgressBar1);
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now and differ by 100 ms in event time, at (10, 10)
        // inside the shutter.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // Up to 8 s for the photo to be written and the preview started; the saved file's path
        // comes in the path extra.
        Intent preview = nextStarted(PreviewActivity.class.getName(), 8000);
        String photo = preview.getStringExtra("path");
        // File.length returns 0 for a missing file, so this also proves the file exists.
        assertTrue(new File(photo).length() > 0);
        PreviewActivity previewScreen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        run(500);

        Tap.on(previewScreen.findViewById(R.id.edit));
        Intent edit = nextStarted(NewEditActivity.class.getName(), 1000);
        assertEquals(photo, edit.getStringExtra("path"));
        // The editor receives the same path with type image.
        assertEquals("image", edit.getStringExtra("type"));
        NewEditActivity editor = Robolectric.buildActivity(NewEditActivity.class, edit).setup().get();
        run(1500);
        // The editor's own "完成" waits for a frame drawn on its GL texture view, which Robolectric never gives a surface.
        assertFalse(editor.isFinishing());
        assertEquals("完成", ((TextView) editor.findViewById(R.id.confirm)).getText().toString());
        // Back finishes only the editor; the preview built earlier stays alive for the confirm
        // step.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        // Back on the preview, its confirm hands the photo to the chat, and the camera closes.
        ChatScreen chatScreen = new ChatScreen();
        // Registered only around the confirm and unregistered in finally so the subscriber does
        // not outlive this test.
        MartianEvent.register(chatScreen);
        try {
            assertEquals("确认", ((TextView) previewScreen.findViewById(R.id.to_publish)).getText().toString());
            Tap.on(previewScreen.findViewById(R.id.iv_to_publish));
            // Polls up to 50 rounds of 50 ms, about 2.5 s, for the event.
            for (int i = 0; i < 50 && chatScreen.received == null; i++) {
                run(50);
            }
        } finally {
            MartianEvent.unregister(chatScreen);
        }
        assertNotNull(chatScreen.received);
        assertEquals("photo", chatScreen.received.type);
        assertEquals(photo, chatScreen.received.path);
        assertTrue(camera.isFinishing());
    }

    /**
     * Robolectric draws no hardware layers, so the preview's TextureView never gets the surface a
     * phone's display gives it: the test hands it one, as the display would.
     */
    private static void showPreview(View view) {
        if (view instanceof TextureView) {
            TextureView preview = (TextureView) view;
            // The false argument selects the ordinary buffered mode; this constructor makes a
            // texture not yet attached to a GL context.
            SurfaceTexture surface = new SurfaceTexture(false);
            preview.setSurfaceTexture(surface);
            // The listener is called by hand with the view's current size, as setSurfaceTexture
            // alone does not call it; a TextureView with no listener would throw here.
            preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showPreview(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void aPhotoTakenAtThreeToFourComesBackAtThreeToFour() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        AppListenerHelper.initAppListener(app);
        StableSolibUtils.initSoJson();
        run(300);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchActivity.launchFromChat(chat, true, false);
        LaunchActivity camera = Robolectric.buildActivity(LaunchActivity.class, nextStarted(LaunchActivity.class.getName(), 1000)).setup().get();
        run(1500);
        showPreview(camera.getWindow().getDecorView());

        // The size button (on screen, with a size) steps the picture from 9:16 to 3:4; a short press on the shutter takes it.
        View ratio = camera.findViewById(R.id.tvSize);
        // One tap on the size button, then 1 s for the camera to apply the new ratio before
        // shooting.
        Tap.on(ratio);
        run(1000);
        View shutter = camera.findViewById(R.id.roundProgressBar1);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        String photo = nextStarted(PreviewActivity.class.getName(), 8000).getStringExtra("path");

        // inJustDecodeBounds reads only the image header: decodeFile returns null but fills
        // outWidth and outHeight.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, size);
        // Width over height must be 0.75 within one pixel of height, and the message shows the
        // actual size: for a 1280-pixel-high photo the tolerance is 1/1280, so 960x1280 passes and
        // 962x1280 fails.
        assertEquals(size.outWidth + "x" + size.outHeight, 0.75, size.outWidth / (double) size.outHeight, 1.0 / size.outHeight);
    }

    @Test
    public void theCameraClosesWithoutThrowing() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Built straight from the recorded publish intent with only camera and audio granted.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, startFromPublishing()).setup();
        run(1500);

        // The close at the top left, as a person taps it; the closed screen is destroyed.
        LaunchActivity camera = controller.get();
        View close = camera.findViewById(R.id.ivClose);
        Tap.on(close);
        run(300);
        // The tap only finishes the screen; the controller then drives pause, stop and destroy,
        // and the last 300 ms lets posted teardown work run, so an exception from it fails the
        // test.
        assertTrue(camera.isFinishing());
        controller.pause().stop().destroy();
        run(300);
    }

    /** What the chat screen gets back (BaseConversationFragment subscribes to the same event). */
    public static class ChatScreen {
        /**
         * Written on delivery and polled by the test; null until an event arrives.
         */
        SenseTimeEvent received;

        /**
         * EventBus's default thread mode delivers on the posting thread, so received is set on
         * whichever thread sends the event.
         */
        @Subscribe
        public void handleEvent(SenseTimeEvent event) {
            received = event;
        }
    }
}
