/*
 * Launches a mini program through MiniProgramPlatform under Robolectric, with a MockWebServer
 * serving its zipped package. The platform starts a screen that downloads and unpacks the package
 * into the files directory, stores the installed version and brings up the service web view. It
 * opens the first listed page only after the service reports ready. A package that fails its
 * checksum leaves no zip behind, shows a toast and closes the screen. Tests enqueue one response
 * per launch, build the screen from the recorded intent, and poll with waitFor while the download
 * and unzip run off the main thread.
 */
package cn.syvefen.android.miniprogram.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.api.Env;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity;
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainProcessActivity;
import cn.syvefen.android.miniprogram.core.app.AppService;
import cn.syvefen.android.miniprogram.core.page.Page;
import cn.syvefen.lib.basic.app.TestMartianApp;
import cn.syvefen.lib.basic.utils.MD5Utils;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Opening a mini program: the platform starts its screen, which fetches the package, runs the service, opens the home page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MiniProgramPlatformTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // As the app's start (SmpInitTask) sets up the mini program manager.
        SMPManager.Builder builder = new SMPManager.Builder();
        builder.applicationContext = app;
        builder.appVersion = "1.0.0";
        builder.env = Env.PROD;
        SMPManager.init(builder);
        // The framework of this fwVersion is on the phone already, as an earlier mini program left it.
        String fw = MD5Utils.md5String("1.0.0");
        // mkdirs returns false when the folder already exists, so this also checks that each test
        // starts with a fresh files directory.
        assertTrue(new File(app.getFilesDir(), "ring/smp/fw/" + fw + "/" + fw).mkdirs());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a zip in memory from alternating entry names and UTF-8 texts; an odd count of
     * arguments throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper so work posted from background
     * threads runs; on time-out it returns quietly and the asserts decide.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null if none is.
     */
    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets only id, version, name and the package URL; launch only records the intent, so the
     * screen is built from it here.
     */
    private SLMiniAppMainActivity launch(String resPath) {
        AppProperty property = new AppProperty();
        property.id = "42";
        property.version = "3";
        property.name = "答题小站";
        // The package URL points at the local server, which answers with whatever the test has
        // enqueued.
        property.setResUrl(server.url(resPath).toString());
        new MiniProgramPlatform(app, property).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SLMiniAppMainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SLMiniAppMainActivity.class, started).setup().get();
    }

    @Test
    public void theProgramIsFetchedUnpackedAndItsHomePageOpensOnceTheServiceIsReady() throws Exception {
        // MockWebServer serves queued responses in order, so only the first request gets this zip.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip(
                "app.json", "{\"fwVersion\":\"1.0.0\",\"pages\":[\"pages/index/index\"],"
                        + "\"window\":{\"navigationBarTitleText\":\"答题\"}}",
                "service.html", "<html></html>",
                "pages/index/index.html", "<html></html>"))));
        SLMiniAppMainActivity screen = launch("/smp/42.zip");
        View root = screen.getWindow().getDecorView();
        // The service view appears only after the download and unzip have finished.
        waitFor(() -> find(root, AppService.class) != null);

        AppService service = find(root, AppService.class);
        assertNotNull(service);
        // The package is unpacked under ring/smp/<id>/, so app.json lands in ring/smp/42/.
        assertTrue(new File(app.getFilesDir(), "ring/smp/42/app.json").exists());
        // The installed version is stored in the default MMKV under the program's id: key 42,
        // value 3.
        assertEquals("3", MMKV.defaultMMKV().getString("42", null));
        String serviceUrl = shadowOf(find(service, WebView.class)).getLastLoadedUrl();
        assertTrue(serviceUrl, serviceUrl.endsWith("/service.html"));

        // The service script reports it is up (ServiceApi.ServiceLoaded -> onServiceReady).
        service.onServiceReady(new JSONObject());
        // Opening the home page is posted, so the looper is idled before the container is read.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = screen.findViewById(R.id.container);
        // Only the first entry of app.json's pages is opened.
        assertEquals(1, container.getChildCount());
        Page home = (Page) container.getChildAt(0);
        String pageUrl = shadowOf(find(home.getCurrentWebView(), WebView.class)).getLastLoadedUrl();
        // The page HTML is loaded with a query string that includes a time parameter.
        assertTrue(pageUrl, pageUrl.contains("/pages/index/index.html?") && pageUrl.contains("time="));
        // The navigation bar's title comes from window.navigationBarTitleText in app.json.
        assertEquals("答题", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPackageThatFailsItsChecksumIsDroppedAndTheScreenCloses() throws Exception {
        // The crc64 header carries a value that does not match these bytes, so the package fails
        // its check.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("app.json", "{}")))
                .setHeader("x-oss-hash-crc64ecma", "12345"));
        SLMiniAppMainActivity screen = launch("/smp/42.zip");
        // Waits until the screen is finishing and the latest toast shows the download-failure
        // text, checking both in one condition.
        waitFor(() -> screen.isFinishing()
                && ShadowToast.getLatestToast() != null && "下载失败".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));

        assertTrue(screen.isFinishing());
        assertEquals("下载失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The zip that failed its check is not kept in the files directory.
        assertTrue(!new File(app.getFilesDir(), "ring/smp/42.zip").exists());
    }

    @Test
    public void theLaunchersExtrasOpenTheProgramInItsOwnTaskNamedAfterIt() throws Exception {
        // A response is enqueued for the screen's download, though this test only checks what the
        // screen shows at start.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip(
                "app.json", "{\"fwVersion\":\"1.0.0\",\"pages\":[\"pages/index/index\"]}",
                "service.html", "<html></html>"))));
        AppProperty property = new AppProperty();
        property.id = "43";
        property.version = "1";
        property.name = "猜成语";
        property.setResUrl(server.url("/smp/43.zip").toString());
        new MiniProgramPlatform(app, property).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        // The recorded extras are reused with the class switched to the process variant of the
        // screen, so that screen starts as the launcher would start it.
        SLMiniAppMainProcessActivity screen = Robolectric.buildActivity(SLMiniAppMainProcessActivity.class,
                new Intent(launched).setClass(app, SLMiniAppMainProcessActivity.class)).setup().get();

        assertTrue(!screen.isFinishing());
        assertEquals("猜成语", ((TextView) screen.findViewById(R.id.tv_appName)).getText().toString());
        // The label comes from the activity's private mTaskDescription field, which the test
        // expects to hold the program's name.
        android.app.ActivityManager.TaskDescription task = ReflectionHelpers.getField(screen, "mTaskDescription");
        assertEquals("猜成语", task.getLabel());
    }
}
