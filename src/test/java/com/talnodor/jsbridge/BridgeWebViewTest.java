/*
 * Robolectric tests of BridgeWebView's JavaScript bridge. Before each test the DeviceModule's
 * annotated methods are scanned into BridgeRegistry and a BridgeWebView with its inner WebView is
 * built. The page side is imitated by calling the "AEJSBridgeSync" interface through reflection:
 * dispatchSync for calls answered at once as a JSON string, and handleJs for the queued async
 * path. Because the page never loads, async answers collect in the inner BridgeWebViewNoX5's
 * startup messages. setSecurity with the page URL, plus setDomainWhiteList, decide which handler
 * names a page may reach.
 */
package com.talnodor.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.BridgeModule;
import app.jsbridge.BridgeRegistry;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;

/** An H5 page calls the app through the bridge and gets the answer back. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /** A bridge module as the H5 modules are written: the page calls "action_device_info". */
    @JSMoudle(name = "device")
    public static class DeviceModule extends BridgeModule {
        /**
         * Module "device" with alias "info" is reached as "action_device_info"; the other names
         * the tests use follow the same action_<module>_<alias> form.
         */
        @JSMethod(alias = "info", sync = true)
        public String deviceInfo(Object webView, Map<String, Object> params) {
            // The page's data JSON arrives as params, so {"part":"x"} yields "model-x".
            return "model-" + params.get("part");
        }

        /** An app function the page reads at once; here it fails, as a missing sensor would. */
        @JSMethod(alias = "battery", sync = true)
        public String battery(Object webView, Map<String, Object> params) {
            // The test expects this throw to come back to the page as code -1 with msg "failed".
            throw new IllegalStateException("no sensor");
        }

        /** An app function the page waits on; here it fails, as a missing camera would. */
        @JSMethod(alias = "scan")
        public void scan(Object webView, Map<String, Object> params, IDispatchCallBack callBack) {
            // Thrown instead of calling callBack; the tests still expect the page's callback to
            // get an answer with code -101.
            throw new IllegalStateException("no camera");
        }
    }

    private BridgeWebView page;

    @Before
    public void openPage() {
        // Must run before any call, so the handler names resolve in the registry.
        BridgeRegistry.scanMethods(new DeviceModule());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new BridgeWebView(activity);
        // Puts the inner WebView in as child 0, which every helper below reads.
        page.createWebView();
    }

    /** What the page's script gets from AEJSBridgeSync.dispatchSync(name, data). */
    private String callFromPage(String name, String data) throws Exception {
        WebView webView = (WebView) page.getChildAt(0);
        // The Robolectric shadow returns the object registered under this name, as the page's
        // script would see it.
        Object bridge = shadowOf(webView).getJavascriptInterface("AEJSBridgeSync");
        Method dispatchSync = bridge.getClass().getMethod("dispatchSync", String.class, String.class);
        // Lets the reflective call go through even if the interface's class is not public.
        dispatchSync.setAccessible(true);
        return (String) dispatchSync.invoke(bridge, name, data);
    }

    @Test
    public void trustedPageCallsAnAppFunctionAndGetsItsAnswer() throws Exception {
        // The test treats this host as trusted: no whitelist is set, yet the call answers with
        // code 0 and the handler's value in data.
        page.setSecurity("https://h5.service.example/event/index.html");
        JSONObject answer = new JSONObject(callFromPage("action_device_info", "{\"part\":\"x\"}"));
        assertEquals(0, answer.getInt("code"));
        assertEquals("model-x", answer.getString("data"));
    }

    @Test
    public void otherPagesReachOnlyTheFunctionsAllowedForThem() throws Exception {
        page.setSecurity("https://pages.elsewhere.example/a.html");
        // A page on another host gets an empty string, not JSON, until its handler name is
        // whitelisted on the next lines.
        assertEquals("", callFromPage("action_device_info", "{\"part\":\"x\"}"));

        HashSet<String> allowed = new HashSet<>();
        allowed.add("action_device_info");
        page.setDomainWhiteList(allowed);
        assertEquals("model-x", new JSONObject(callFromPage("action_device_info", "{\"part\":\"x\"}")).getString("data"));
    }

    /** What the page's script sends through AEJSBridgeSync.handleJs(url). */
    private void signalFromPage(String url) throws Exception {
        WebView webView = (WebView) page.getChildAt(0);
        Object bridge = shadowOf(webView).getJavascriptInterface("AEJSBridgeSync");
        Method handleJs = bridge.getClass().getMethod("handleJs", String.class);
        handleJs.setAccessible(true);
        handleJs.invoke(bridge, url);
        // Idles so any work the signal posted to the main thread runs before the test reads
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failingAsyncFunctionStillAnswersThePage() throws Exception {
        ((Activity) page.getContext()).setContentView(page);
        // Trusted URL plus register(page, module) gives the queued path its handler.
        page.setSecurity("https://h5.service.example/event/index.html");
        BridgeRegistry.register(page, new DeviceModule());

        // AEJSBridge.dispatch({handlerName: "action_device_scan", params: {}, callback}) on the page
        signalFromPage("yy://__QUEUE_MESSAGE__/");
        // The page first signals __QUEUE_MESSAGE__, then hands over the queue as a URL-encoded
        // JSON array. responseId cb_1_1 ties the answer to the page's callback.
        String queue = "[{\"handlerName\":\"action_device_scan\",\"params\":{},\"responseId\":\"cb_1_1\"}]";
        signalFromPage("yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        BridgeWebViewNoX5 webView = (BridgeWebViewNoX5) page.getChildAt(0);
        JSONObject answer = null;
        // Scanned because the unloaded page keeps outgoing messages in its startup list. The last
        // match wins.
        for (BridgeMessage m : webView.getStartupMsgs()) {
            JSONObject json = new JSONObject(m.toJson());
            if ("cb_1_1".equals(json.optString("responseId"))) answer = json;
        }
        assertNotNull("the page's callback gets an answer", answer);
        // The scan handler throws, and the expected answer code is -101.
        assertEquals(-101, answer.getInt("code"));
    }

    @Test
    public void refusedFunctionLeavesTheRestOfTheBatchAnswered() throws Exception {
        ((Activity) page.getContext()).setContentView(page);
        // An untrusted host with only action_device_scan whitelisted; action_device_private is
        // refused.
        page.setSecurity("https://pages.elsewhere.example/a.html");
        HashSet<String> allowed = new HashSet<>();
        allowed.add("action_device_scan");
        page.setDomainWhiteList(allowed);
        BridgeRegistry.register(page, new DeviceModule());

        // The page dispatches a function it may not call, then one it may.
        signalFromPage("yy://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"action_device_private\",\"params\":{},\"responseId\":\"cb_1_1\"},"
                + "{\"handlerName\":\"action_device_scan\",\"params\":{},\"responseId\":\"cb_2_1\"}]";
        // The refused first entry must not stop the second, which is still expected to come back
        // as cb_2_1 with code -101.
        signalFromPage("yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        BridgeWebViewNoX5 webView = (BridgeWebViewNoX5) page.getChildAt(0);
        JSONObject answer = null;
        for (BridgeMessage m : webView.getStartupMsgs()) {
            JSONObject json = new JSONObject(m.toJson());
            if ("cb_2_1".equals(json.optString("responseId"))) answer = json;
        }
        assertNotNull("the allowed call gets an answer", answer);
        assertEquals(-101, answer.getInt("code"));
    }

    @Test
    public void failingFunctionIsNotAnsweredAsSuccess() throws Exception {
        page.setSecurity("https://h5.service.example/event/index.html");
        JSONObject answer = new JSONObject(callFromPage("action_device_battery", "{}"));
        // A handler that throws is answered with code -1 and msg "failed", never code 0.
        assertEquals(-1, answer.getInt("code"));
        assertEquals("failed", answer.getString("msg"));
    }

    @Test
    public void answerSentFromAWorkerThreadReachesTheLoadedPage() throws Exception {
        ((Activity) page.getContext()).setContentView(page);
        BridgeWebViewNoX5 webView = (BridgeWebViewNoX5) page.getChildAt(0);
        // The page has loaded: the startup queue is flushed and later messages go straight out.
        webView.setStartupMsgs(null);
        // dispatch is called off the main thread; join, then idle, so any work it posted to the
        // main looper has run before the check.
        Thread worker = new Thread(() -> page.dispatch("event_device_ready", "{\"ok\":1}", null));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        // The Robolectric shadow keeps the last script handed to the WebView.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull("the message is handed to the page", js);
        assertTrue(js.contains("event_device_ready"));
    }

    @Test
    public void unknownFunctionIsAnsweredAsFailed() throws Exception {
        page.setSecurity("https://h5.service.example/event/index.html");
        // An alias no module declares gets the same code -1 with msg "failed" as a throwing
        // handler.
        JSONObject answer = new JSONObject(callFromPage("action_device_missing", "{}"));
        assertEquals(-1, answer.getInt("code"));
        assertEquals("failed", answer.getString("msg"));
    }
}
