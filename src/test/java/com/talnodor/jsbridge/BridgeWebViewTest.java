package com.talnodor.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.Method;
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
        @JSMethod(alias = "info", sync = true)
        public String deviceInfo(Object webView, Map<String, Object> params) {
            return "model-" + params.get("part");
        }
    }

    private BridgeWebView page;

    @Before
    public void openPage() {
        BridgeRegistry.scanMethods(new DeviceModule());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new BridgeWebView(activity);
        page.f();
    }

    /** What the page's script gets from AEJSBridgeSync.dispatchSync(name, data). */
    private String callFromPage(String name, String data) throws Exception {
        WebView webView = (WebView) page.getChildAt(0);
        Object bridge = shadowOf(webView).getJavascriptInterface("AEJSBridgeSync");
        Method dispatchSync = bridge.getClass().getMethod("dispatchSync", String.class, String.class);
        dispatchSync.setAccessible(true);
        return (String) dispatchSync.invoke(bridge, name, data);
    }

    @Test
    public void trustedPageCallsAnAppFunctionAndGetsItsAnswer() throws Exception {
        page.setSecurity("https://h5.service.example/event/index.html");
        JSONObject answer = new JSONObject(callFromPage("action_device_info", "{\"part\":\"x\"}"));
        assertEquals(0, answer.getInt("code"));
        assertEquals("model-x", answer.getString("data"));
    }

    @Test
    public void otherPagesReachOnlyTheFunctionsAllowedForThem() throws Exception {
        page.setSecurity("https://pages.elsewhere.example/a.html");
        assertEquals("", callFromPage("action_device_info", "{\"part\":\"x\"}"));

        HashSet<String> allowed = new HashSet<>();
        allowed.add("action_device_info");
        page.setDomainWhiteList(allowed);
        assertEquals("model-x", new JSONObject(callFromPage("action_device_info", "{\"part\":\"x\"}")).getString("data"));
    }

    @Test
    public void unknownFunctionIsAnsweredAsFailed() throws Exception {
        page.setSecurity("https://h5.service.example/event/index.html");
        JSONObject answer = new JSONObject(callFromPage("action_device_missing", "{}"));
        assertEquals(-1, answer.getInt("code"));
        assertEquals("failed", answer.getString("msg"));
    }
}
