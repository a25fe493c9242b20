/*
 * Drives avatar making through the router under Robolectric. One test walks from the consent page
 * to the face scan, checking that the agreement toggle gates the camera entry, that the scan
 * starts no further screen and that it is torn down quickly. The other opens the detection page
 * against a MockWebServer that issues an upload credential, accepts the photo's PUT and rejects it
 * at audit. Helpers pump the main looper in real time (run), wait for and check the next started
 * screen (started), and pull text out of the latest toast (toastText, texts). thisApp must run
 * before navigating so the router and activity tracking point at the current test's application.
 */
package cn.syvefen.lib.sensetime.ui.metaverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.metaverse.tool.MuCameraTool;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Making an avatar from a photo: the consent page ("/avatar/protocol", opened by the loading page with
 * scene 3) leads to the face scan ("/avatar/scan"); the camera stand-in's plain frame has no face in it. The detection
 * ("/avatar/detection") uploads the scan's photo with the server's upload token and has the server audit it.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarMakingTest {

    /**
     * Robolectric builds a fresh application for each test, and JUnit makes a new instance per
     * test method, so this always names the current test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances wall-clock time and the main looper together in 20 ms steps, so work on background
     * threads has time to post results and the posted messages then run; run(200) does about ten
     * rounds and may overrun by up to one step.
     */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * As the start's TaskAppStartUpTask does for its app, track this app's activities (the top one starts the next
     * screen); and the router keeps the app it was first set up with (once per process), while this JVM hosts one app
     * per test.
     */
    private void thisApp() throws Exception {
        AppListenerHelper.initAppListener(app);
        // sContext is static, so set(null, app) writes it without an instance.
        Field routerApp = RingRouter.class.getDeclaredField("sContext");
        routerApp.setAccessible(true);
        routerApp.set(null, app);
    }

    /**
     * Waits 200 ms, then pops the next start recorded by the shadow application and fails unless
     * it targets the given screen; the returned intent carries the route's extras for building
     * that screen.
     */
    private Intent started(Class<? extends Activity> screen) throws InterruptedException {
        run(200);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Null when no toast has been shown; otherwise the first non-empty text found in its view.
     */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView());
    }

    /**
     * Depth-first in child order: a TextView returns its text even if empty, while a group skips
     * children that yield null or empty text and returns null when none has any.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String found = texts(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null && !found.isEmpty()) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theScanOpensOnlyWithConsentAndFindsNoFaceInAPlainFrame() throws Exception {
        // Granting the camera up front lets the scan get past its permission prompt, which the
        // later llPermission check expects to be gone.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        thisApp();
        // A plain activity is set up first so there is a top activity for the routed screens to
        // start from.
        Robolectric.buildActivity(Activity.class).setup();
        RingRouter.instance().build("/avatar/protocol").withString("scene", "3").navigate();
        MUProtocolActivity protocol = Robolectric.buildActivity(MUProtocolActivity.class, started(MUProtocolActivity.class)).setup().get();

        // After one tap on the agreement toggle the camera entry is refused with a toast and no
        // screen starts; a second tap flips it back and the same entry then opens the scan.
        Tap.on(protocol.findViewById(R.id.ivAgreement));
        Tap.on(protocol.findViewById(R.id.llAiCamera));
        run(200);
        assertEquals("请先阅读并同意协议", toastText());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        Tap.on(protocol.findViewById(R.id.ivAgreement));
        Tap.on(protocol.findViewById(R.id.llAiCamera));
        Intent scanRoute = started(MUCameraScanActivity.class);
        // The scene extra given to the consent route is passed on to the scan route.
        assertEquals("3", scanRoute.getStringExtra("scene"));
        ActivityController<MUCameraScanActivity> scan = Robolectric.buildActivity(MUCameraScanActivity.class, scanRoute).setup();
        // Gives the scan 1.5 s to handle camera frames; with no face in the frame it must start no
        // further screen.
        run(1500);

        assertEquals(View.GONE, scan.get().findViewById(R.id.llPermission).getVisibility());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // Leaving the scan frees the camera's GL work without waiting on it forever.
        long leaving = System.currentTimeMillis();
        scan.pause().stop().destroy();
        assertTrue(System.currentTimeMillis() - leaving < 5000);
        // Moving on to the scan does not finish the consent page underneath.
        assertFalse(protocol.isFinishing());
    }

    @Test
    public void aPhotoTheServerRejectsIsUploadedAuditedAndTheScreenSaysSo() throws Exception {
        MockWebServer server = new MockWebServer();
        // Copy-on-write lists, because the dispatcher runs on MockWebServer's threads while the
        // test thread reads them.
        List<String> audits = new CopyOnWriteArrayList<>();
        List<String> uploads = new CopyOnWriteArrayList<>();
        // Answers by path and method in this order: a token request gets a credential whose
        // fileUrl and publicEndPoint point back at this server, any PUT is taken as the photo
        // upload and recorded, the audit call's body is recorded and answered with pass false, and
        // everything else gets a successful null payload.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("file/single/get_token")) {
                    // The port is known only after start, so the host is built per request.
                    String host = "http://127.0.0.1:" + server.getPort();
                    return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"data\":{\"aliOss\":true,\"data\":"
                            + "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"bucketName\":\"media\",\"key\":\"avatar/photo.jpg\","
                            + "\"fileUrl\":\"" + host + "/media/avatar/photo.jpg\",\"publicEndPoint\":\"" + host + "\",\"token\":\"sts\"}}}");
                }
                if ("PUT".equals(request.getMethod())) {
                    uploads.add(path);
                    return new MockResponse().addHeader("ETag", "\"1\"");
                }
                if (path.contains("avatar/photo/audit")) {
                    audits.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"data\":{\"pass\":false}}");
                }
                return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"data\":null}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // the phone is online (the net layer checks before each request)
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The shadow capability set starts empty; adding INTERNET makes the active network count
        // as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // Every domain key for environment 0 is pointed at the mock server, so requests land in
        // the dispatcher whatever host key they use.
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        thisApp();
        try {
            // The scan hands its picture on like this, then opens the detection.
            MuCameraTool.Companion.setTakeBitmap(
                    Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
            Robolectric.buildActivity(Activity.class).setup();
            RingRouter.instance().build("/avatar/detection").withString("scene", "3").navigate();
            MUDetectionActivity detection = Robolectric.buildActivity(MUDetectionActivity.class, started(MUDetectionActivity.class)).setup().get();
            // Polls up to 100 rounds of 50 ms, about 5 s, until the first audit arrives, then runs
            // 500 ms more so the audit's reply reaches the screen.
            for (int i = 0; i < 100 && audits.isEmpty(); i++) {
                run(50);
            }
            run(500);

            // The audit body must carry the fileUrl from the token reply, tying the audit to the
            // uploaded object.
            String photoUrl = "http://127.0.0.1:" + server.getPort() + "/media/avatar/photo.jpg";
            // Exactly one PUT: the photo is uploaded once.
            assertEquals(1, uploads.size());
            assertEquals(Collections.singletonList("{\"photoUrl\":\"" + photoUrl + "\"}"), audits);
            // The rejection shows as a failed detection with the audit hint and a visible retry
            // button.
            assertEquals("检测失败", ((TextView) detection.findViewById(R.id.tvDetectionDesc)).getText().toString());
            assertEquals("照片审核未通过，请换一张照片", ((TextView) detection.findViewById(R.id.tvLoadingDesc)).getText().toString());
            assertEquals(View.VISIBLE, detection.findViewById(R.id.tvRetry).getVisibility());
        } finally {
            // Shut down in finally so a failed assertion does not leave the server running.
            server.shutdown();
        }
    }
}
