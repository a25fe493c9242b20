/*
 * Opens H5Activity on a page url, either directly with the system WebView or through the /web/web
 * route, and plays the page's side of the JS bridge. pageCalls signals the queue and answers the
 * fetch with one handler call whose reply id is cb_1_1, and replies are read back from the last
 * JavaScript the WebView evaluated. The tests cover title and bar changes, an unpaid recharge, a
 * host that may call extra bridge names only after the server's mapping answer lists them, and
 * photo picking through the app's picker with base64 results. MockWebServer answers the app's
 * requests, and waitFor drains the main looper until a condition holds.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.sa.common.kit.SACommonKit;
import cn.quarolor.sa.common.kit.SACommonSettings;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.component.startup.JsBridgeSetupRunnable;
import cn.syvefen.android.h5.service.WebServiceImp;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivityTest;
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.talnodor.jsbridge.BridgeWebView;
import com.tencent.mmkv.MMKV;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import javax.imageio.ImageIO;

/** Opening an H5 page in the app's web screen (/web/web) and the page calling the screen through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class H5ActivityTest {

    /**
     * Robolectric's WebView records loads without fetching them, so this page is never requested.
     */
    private static final String PAGE = "https://h5.service.example/activity/index.html";

    private H5Activity page;
    /**
     * The WebView inside the BridgeWebView; its shadow records loads, JavaScript interfaces and
     * evaluated scripts.
     */
    private WebView kernel;
    private ShadowWebView web;
    /**
     * Started by pageMayPickPhotos and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The script evaluated for the config reply, kept so that pagesPictures can wait for a newer
     * reply with the same id.
     */
    private String configured;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The picker manager is reached through a shared instance, so its selection is emptied
        // here to keep one test's picks out of the next.
        PhotoPickerManager.instance().getSelectedPhotos().clear();
    }

    private void open(String url) {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        SACommonKit.INSTANCE.prepare(RuntimeEnvironment.getApplication(), new SACommonSettings.Builder().build(), false);
        // The app's start registers the bridge modules once (TaskAppHelper -> IWebService.initJsBridge).
        new WebServiceImp().initJsBridge();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5Activity.KEY_URL, url).putExtra("webKernel", "system");
        page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        BridgeWebView bridge = page.findViewById(R.id.webview_ring);
        // The bridge view's first child is cast to an Android WebView to reach its shadow.
        kernel = (WebView) bridge.getChildAt(0);
        web = shadowOf(kernel);
        // Robolectric does not finish page loads, so onPageFinished is called by hand with the
        // loaded url to run the screen's after-load steps.
        web.getWebViewClient().onPageFinished(kernel, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page as the app's code does: the route "/web/web" with the page's url, the kernel left to its default (X5). */
    private void openByRoute(String url) {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        SACommonKit.INSTANCE.prepare(RuntimeEnvironment.getApplication(), new SACommonSettings.Builder().build(), false);
        // The app's start: the bridge modules, and the names every page may call (JsBridgeSetupRunnable).
        new WebServiceImp().initJsBridge();
        // Unlike open, this also runs JsBridgeSetupRunnable, which sets the names any page may
        // call; the host-limited tests depend on it.
        JsBridgeSetupRunnable.INSTANCE.invoke();
        // Navigating with the application context records the start on the application, where the
        // next line reads it.
        RingRouter.instance().route("/web/web").withString(H5Activity.KEY_URL, url).navigate(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page = Robolectric.buildActivity(H5Activity.class, started).setup().get();
        BridgeWebView bridge = page.findViewById(R.id.webview_ring);
        kernel = (WebView) bridge.getChildAt(0);
        web = shadowOf(kernel);
        web.getWebViewClient().onPageFinished(kernel, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's bridge script: it signals its queue, native fetches it and gets the page's calls back. */
    private void pageCalls(String handler, String params) throws Exception {
        Object sync = web.getJavascriptInterface("AEJSBridgeSync");
        // handleJs is found and invoked by reflection on whatever object was added under the
        // AEJSBridgeSync name.
        java.lang.reflect.Method handleJs = sync.getClass().getMethod("handleJs", String.class);
        handleJs.setAccessible(true);
        // The queue-message url tells native that the page has calls waiting; native then asks for
        // the queue, and draining the main looper lets that request run.
        handleJs.invoke(sync, "yy://__QUEUE_MESSAGE__/");
        shadowOf(Looper.getMainLooper()).idle();
        // One call holding the handler name, its params as raw JSON and the reply id cb_1_1 that
        // the answer must carry. For action_page_hideNavigation with {} the queue is
        // [{"handlerName":"action_page_hideNavigation","params":{},"responseId":"cb_1_1"}].
        String queue = "[{\"handlerName\":\"" + handler + "\",\"params\":" + params + ",\"responseId\":\"cb_1_1\"}]";
        // The queue is sent back URL-encoded after the _fetchQueue return prefix, as the page's
        // script returns it.
        handleJs.invoke(sync, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageOpensInTheWebScreenAndSetsItsTitleAndHidesTheBarThroughTheBridge() throws Exception {
        open(PAGE);
        String loaded = web.getLastLoadedUrl();
        // startsWith because the screen may add a query to the url before loading it.
        assertTrue(loaded, loaded.startsWith(PAGE));

        pageCalls("action_page_setNavigationTitle", "{\"title\":\"春日活动\"}");
        assertEquals("春日活动", ((TextView) page.findViewById(R.id.topic_title)).getText().toString());

        pageCalls("action_page_hideNavigation", "{}");
        assertEquals(View.GONE, page.findViewById(R.id.titleLay).getVisibility());
    }

    @Test
    public void aRechargeThePageStartsComesBackUnpaidToThePage() throws Exception {
        open(PAGE);
        // The recharge page pays with Alipay; the Alipay stand-in answers unpaid (4000).
        pageCalls("action_user_pay", "{\"appRequestParam\":\"app_id=1&biz_content=x\"}");
        // Waits for both the evaluated reply to cb_1_1 and the failure toast, because the payment
        // answers after pageCalls returns.
        waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("cb_1_1")
                && ShadowToast.getLatestToast() != null && "抱歉，支付失败了".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));

        String js = web.getLastEvaluatedJavascript();
        // The reply is the quoted argument of the evaluated call, with its inner quotes escaped.
        // The text between the first open bracket and quote and the last quote and close bracket
        // is taken, and each backslash-quote becomes a plain quote before parsing.
        JSONObject answer = new JSONObject(js.substring(js.indexOf("(\"") + 2, js.lastIndexOf("\")")).replace("\\\"", "\""));
        assertEquals("cb_1_1", answer.getString("responseId"));
        // -1 is the code the page receives for the unpaid result.
        assertEquals(-1, answer.getInt("code"));
        assertEquals("抱歉，支付失败了", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void aPageServedOnThisMachineMayCallMoreBridgesOnceTheServerListsThemForIt() throws Exception {
        // A local server separate from the field, shut down in the finally block.
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            Map<String, String> hosts = new HashMap<>();
            // Every domain key of map 0 is pointed at the mock server, so the app's requests,
            // including the mapping request, reach it.
            for (String key : DomainsManager.getDomainMap(0).keySet()) {
                hosts.put(key, server.url("/").toString());
            }
            RingNet.reset(hosts);
            // Queued before the page opens; the first request the server receives gets this
            // answer, whose bridgeList names only the title call.
            server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":"
                    + "{\"bridgeList\":[\"action_page_setNavigationTitle\"]}}"));

            // An activity page on this machine, as a banner or a message links to it.
            String spring = server.url("/activity/index.html").toString();
            openByRoute(spring);
            String loaded = web.getLastLoadedUrl();
            // The screen adds a query to the url before loading it.
            assertTrue(loaded, loaded.startsWith(spring + "?"));

            // Not a trusted host: the page may call only the names everyone may call, until the server lists more for it.
            pageCalls("action_page_setNavigationTitle", "{\"title\":\"春日活动\"}");
            // The title stays empty because this host may not call the title handler yet.
            assertEquals("", ((TextView) page.findViewById(R.id.topic_title)).getText().toString());

            // action_app_config is one of the names any page may call, and it leads the screen to
            // ask the server's mapping about this url.
            pageCalls("action_app_config", "{}");
            RecordedRequest asked = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(asked.getPath(), asked.getPath().startsWith("/jump/html/mapping?url="));
            // The url sent to the mapping is the loaded one, including its query.
            assertTrue(asked.getPath(), asked.getRequestUrl().queryParameter("url").startsWith(loaded));
            // Waits for the config reply so that the mapping answer is in place before the title
            // call is tried again.
            waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("cb_1_1"));

            pageCalls("action_page_setNavigationTitle", "{\"title\":\"春日活动\"}");
            // Once the answer has listed it, the title call takes effect.
            assertEquals("春日活动", ((TextView) page.findViewById(R.id.topic_title)).getText().toString());
        } finally {
            server.shutdown();
        }
    }

    /** The phone's one photo, and a page on this machine that the server lets call photo_select. */
    private File pageMayPickPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 400 by 200 PNG in a camera folder under the cache dir; its bytes are compared with
        // what the page receives, and its non-square shape shows whether the crop happened.
        File photo = new File(app.getCacheDir(), "DCIM/Camera/IMG_1.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        PhotoPickerActivityTest.Gallery.photoPath = photo.getAbsolutePath();
        // PhotoPickerActivityTest.Gallery is set up as the provider for the media authority and
        // reports the path above, so the picker's query finds this one photo.
        Robolectric.setupContentProvider(PhotoPickerActivityTest.Gallery.class, "media");
        // Read and write permissions are granted so the picker can list and read the photo.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // The server lets the page call photo_select.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":"
                + "{\"bridgeList\":[\"action_event_photo_select\"]}}"));
        openByRoute(server.url("/activity/index.html").toString());
        pageCalls("action_app_config", "{}");
        waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("cb_1_1"));
        // The config reply is saved so that pagesPictures waits for a newer script than this one.
        configured = web.getLastEvaluatedJavascript();

        // The router keeps the app it was first set up with (once per process); this JVM hosts one app per test.
        java.lang.reflect.Field routerApp = RingRouter.class.getDeclaredField("sContext");
        routerApp.setAccessible(true);
        // The field is static, so it is set with a null target.
        routerApp.set(null, app);
        return photo;
    }

    /** The page calls photo_select: the app's media picker opens on the phone's photos. */
    private ActivityController<PhotoPickerActivity> pageSelects(String params) throws Exception {
        pageCalls("action_event_photo_select", params);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity must be the picker; the same intent is used to build it.
        assertEquals(PhotoPickerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup();
        // PhotoPickerActivityTest.grid is run on the new picker before any item is tapped.
        PhotoPickerActivityTest.grid(picker.get());
        return picker;
    }

    /** The pictures the page got (as the app sends them: base64 in a URL-encoded list). */
    private JSONArray pagesPictures() throws Exception {
        // Both the config reply and the picture reply carry cb_1_1, so the wait also requires a
        // script different from the saved config reply.
        waitFor(() -> !configured.equals(web.getLastEvaluatedJavascript()) && web.getLastEvaluatedJavascript().contains("cb_1_1"));
        String js = web.getLastEvaluatedJavascript();
        JSONObject answer = new JSONObject(js.substring(js.indexOf("(\"") + 2, js.lastIndexOf("\")")).replace("\\\"", "\""));
        assertEquals("cb_1_1", answer.getString("responseId"));
        // Code 0 is expected for a completed pick, unlike -1 in the unpaid recharge.
        assertEquals(0, answer.getInt("code"));
        // data is a URL-encoded JSON array of base64 strings, one per picture.
        return new JSONArray(java.net.URLDecoder.decode(answer.getString("data"), "UTF-8"));
    }

    @Test
    public void aPageSelectingPhotosGetsThePickedPictures() throws Exception {
        File photo = pageMayPickPhotos();
        // The page asks for up to 9 pictures: the app's media picker opens.
        PhotoPickerActivity picker = pageSelects("{\"isMultiPhotos\":\"1\",\"maxCount\":\"9\",\"dynamicPicture\":\"0\"}").get();
        picksThePhoto(picker, photo);
    }

    /** The photo's mark picks it; 完成 confirms: the page gets the picture. */
    private void picksThePhoto(PhotoPickerActivity picker, File photo) throws Exception {
        RecyclerView grid = picker.findViewById(cn.syvefen.android.lib.photopicker.R.id.rv_photo);
        Tap.on(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(cn.syvefen.android.lib.photopicker.R.id.fl_select_mark));
        TextView done = picker.findViewById(cn.syvefen.android.lib.photopicker.R.id.tv_photo_count);
        // The done button's count shows that one photo is selected.
        assertEquals("完成(1)", done.getText().toString());
        Tap.on(done);
        assertTrue(picker.isFinishing());

        JSONArray pictures = pagesPictures();
        assertEquals(1, pictures.length());
        // The decoded picture must match the file's bytes exactly, so the picture went to the page
        // unchanged.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()), Base64.decode(pictures.getString(0), Base64.DEFAULT)));
    }

    @Test
    public void aPageSelectingOnePhotoGetsItCroppedFromItsPreview() throws Exception {
        pageMayPickPhotos();
        PhotoPickerActivity picker = pageSelects("{\"isMultiPhotos\":\"0\",\"maxCount\":\"1\",\"dynamicPicture\":\"0\"}").get();

        // A tap shows the photo; the preview's send takes it through the square crop.
        RecyclerView grid = picker.findViewById(cn.syvefen.android.lib.photopicker.R.id.rv_photo);
        // Tapping the item itself, not its mark, starts the preview, which is built from the
        // intent the picker started.
        Tap.on(grid.findViewHolderForAdapterPosition(0).itemView);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        Tap.on(preview.findViewById(cn.syvefen.android.lib.photopicker.R.id.send_imgs));
        // PhotoPickerActivityTest.cropOk completes the crop that the preview's send started.
        PhotoPickerActivityTest.cropOk(picker);
        assertTrue(picker.isFinishing());

        JSONArray pictures = pagesPictures();
        assertEquals(1, pictures.length());
        byte[] picture = Base64.decode(pictures.getString(0), Base64.DEFAULT);
        BufferedImage square = ImageIO.read(new java.io.ByteArrayInputStream(picture));
        // Width equals height, so the 400 by 200 photo came back cropped square.
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void aPickThePageLeftUnansweredLeavesTheNextAskAndTheAvatarStepsCropAsTheyWere() throws Exception {
        File photo = pageMayPickPhotos();
        ActivityController<PhotoPickerActivity> picker = pageSelects("{\"isMultiPhotos\":\"0\",\"maxCount\":\"1\",\"dynamicPicture\":\"0\"}");
        // Backing out leaves the page's call unanswered.
        PhotoPickerActivityTest.back(picker.get());
        assertTrue(picker.get().isFinishing());

        // The page asks again at once: as on a phone, the cancelled picker is destroyed after the new one opened.
        ActivityController<PhotoPickerActivity> again = pageSelects("{\"isMultiPhotos\":\"1\",\"maxCount\":\"9\",\"dynamicPicture\":\"0\"}");
        // picksThePhoto below must still deliver the picture, which shows that tearing down the
        // old picker did not disturb the new ask.
        picker.pause().stop().destroy();
        picksThePhoto(again.get(), photo);
        again.pause().stop().destroy();
        // The last reply the page received, kept to show that the avatar step adds none.
        String answered = web.getLastEvaluatedJavascript();

        // Later the sign-up's avatar step picks its avatar: the crop is uploaded as it was, and the page gets nothing.
        PhotoPickerActivityTest.avatarStepUploadsItsCrop();
        // The script is unchanged, so the avatar step's pick never reached the page.
        assertEquals(answered, web.getLastEvaluatedJavascript());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, returning early once done holds; running out of
        // time does not fail, so each caller asserts after waiting.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
