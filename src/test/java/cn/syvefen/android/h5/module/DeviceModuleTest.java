/*
 * Drives the H5 screen's JS bridge in Robolectric the way a page script would. setUp builds a
 * BridgeWebView inside an activity, registers a DeviceModule on it, and keeps the inner WebView
 * and its shadow. open() gives the bridge the page URL, loads it and fires onPageFinished by hand.
 * Asynchronous calls then go through handleJs signals: a queue notice makes the bridge evaluate a
 * fetch, the page's queue comes back URL-encoded in a return URL, and the answer is read as the
 * last evaluated JavaScript. Synchronous calls use dispatchSync and return their answer directly
 * as a string.
 */
package cn.syvefen.android.h5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.h5.utils.BridgeUtils;

import com.talnodor.jsbridge.BridgeWebView;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The H5 screen's JS bridge (BridgeWebView with the app's modules), driven as a page's bridge script drives it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {

    private BridgeWebView bridge;
    private WebView kernel;
    private ShadowWebView page;

    @Before
    public void setUp() {
        CornerStone.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = new BridgeWebView(activity);
        bridge.createWebView();
        activity.setContentView(bridge);
        BridgeUtils.registerBridge(bridge, new DeviceModule());
        // The inner WebView is taken as child 0, which holds only after createWebView has added
        // it. Its shadow is what records the evaluated JavaScript and the registered JavaScript
        // interfaces.
        kernel = (WebView) bridge.getChildAt(0);
        page = shadowOf(kernel);
    }

    private void open(String url) {
        // The bridge's security check is given the page URL before the load. The last test shows
        // what depends on it: after open() on another domain, dispatchSync answers an empty
        // string.
        bridge.setSecurity(url);
        bridge.loadUrl(url);
        // The shadow WebView does not really load pages, so the client the bridge installed is
        // told the page finished. Idling the main looper then runs whatever that callback posted.
        page.getWebViewClient().onPageFinished(kernel, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object syncBridge() {
        return page.getJavascriptInterface("AEJSBridgeSync");
    }

    /** A call of the page's script on the AEJSBridgeSync object (the WebView reaches its private class so). */
    private Object call(String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // getMethod finds only public methods, and here it matches a signature of all String
        // parameters. setAccessible is needed because the declaring class is private, and invoke
        // would otherwise be refused.
        java.lang.reflect.Method m = syncBridge().getClass().getMethod(method, types);
        m.setAccessible(true);
        return m.invoke(syncBridge(), (Object[]) args);
    }

    /** AEJSBridgeSync.handleJs(url): how the page's script signals the native side. */
    private void pageSignals(String url) throws Exception {
        call("handleJs", url);
        // Responses are posted to the main thread, so the looper is idled before callers read
        // getLastEvaluatedJavascript.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dispatchSync(String name, String params) throws Exception {
        return (String) call("dispatchSync", name, params);
    }

    @Test
    public void aPageAsksWhetherPushIsOnAndGetsTheAnswerBack() throws Exception {
        open("https://h5.service.example/activity/index.html");

        // A queue notice carries no messages. The bridge reacts by asking the page for its queue,
        // as the next assertion shows.
        pageSignals("yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:AEJSBridge._fetchQueue();", page.getLastEvaluatedJavascript());

        // One queued message: the handler name, empty params, and a responseId that the native
        // answer must echo back so the page can match it to its callback.
        String queue = "[{\"handlerName\":\"action_device_checkHasPushPermission\",\"params\":{},\"responseId\":\"cb_1_1\"}]";
        pageSignals("yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:AEJSBridge._handleMessageFromNative(\""));
        // The answer is a JSON string quoted inside the JavaScript call. It is cut out between the
        // first ("  and the last ") and its escaped quotes are restored, so
        // _handleMessageFromNative("{\"code\":0}") yields {"code":0}.
        JSONObject answer = new JSONObject(js.substring(js.indexOf("(\"") + 2, js.lastIndexOf("\")")).replace("\\\"", "\""));
        assertEquals("cb_1_1", answer.getString("responseId"));
        assertEquals(0, answer.getInt("code"));
        // The data field arrives URL-encoded and decodes to the string true.
        assertEquals("true", URLDecoder.decode(answer.getString("data"), "UTF-8"));
    }

    @Test
    public void aPageAsksForAQrCodeWithoutAnIconAndGetsTheImageBack() throws Exception {
        open("https://h5.service.example/activity/index.html");
        pageSignals("yy://__QUEUE_MESSAGE__/");

        String queue = "[{\"handlerName\":\"action_device_createQRCode\",\"params\":{\"text\":\"https://h5.service.example/invite\"},\"responseId\":\"cb_2_1\"}]";
        pageSignals("yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:AEJSBridge._handleMessageFromNative(\""));
        JSONObject answer = new JSONObject(js.substring(js.indexOf("(\"") + 2, js.lastIndexOf("\")")).replace("\\\"", "\""));
        assertEquals("cb_2_1", answer.getString("responseId"));
        assertEquals(0, answer.getInt("code"));
        // Only the size of the returned image data is checked; its content is not.
        assertTrue(answer.getString("data").length() > 100);
    }

    @Test
    public void syncCallsAnswerAtOnceAndPagesOutsideTheAppsDomainsAreRefused() throws Exception {
        open("https://h5.service.example/activity/index.html");
        // The packages value is itself a JSON array string, holding one package name and one empty
        // name. The expected data has a key only for the named package, so the empty entry adds no
        // key.
        JSONObject installed = new JSONObject(dispatchSync("action_device_isAPPInstall",
                "{\"packages\":\"[\\\"com.tencent.mm\\\",\\\"\\\"]\"}"));
        assertEquals(0, installed.getInt("code"));
        assertEquals("{\"com.tencent.mm\":false}", installed.getString("data"));

        open("https://elsewhere.example/page.html");
        // Once the loaded page is outside the app's domains, the same sync call gets an empty
        // string instead of a JSON answer.
        assertEquals("", dispatchSync("action_device_isAPPInstall", "{\"packages\":\"[]\"}"));
    }
}
