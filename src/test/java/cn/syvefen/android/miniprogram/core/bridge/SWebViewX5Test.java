/*
 * Drives an X5 web view under Robolectric through three paths a page uses. In the first, a script
 * call reaches a registered native object and its answer returns later as a callback script. In
 * the second, native calls are held until the startup queue is flushed and then go out in order.
 * In the third, resource interception serves a local file only from the mini program's folder.
 * Each test shares the view built in setUp, the shadow that records what was loaded or evaluated,
 * and a listener that records page events and keeps the last completion handler, so a test can
 * answer after the call has returned.
 */
package cn.syvefen.android.miniprogram.core.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import cn.syvefen.android.miniprogram.core.api.ModalApi;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SWebViewX5Test {

    private SWebViewX5 webView;
    private ShadowWebView page;
    /**
     * Each page event as its type and the data's title joined by a space, for example "showModal
     * Delete?".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by onPageEvent; completing it later is what sends the user's answer back to the page.
     */
    private CompletionHandler modalAnswer;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new SWebViewX5(activity);
        // Robolectric records the JavaScript interfaces, loaded URLs and evaluated scripts that
        // the tests read on the shadow of the underlying system web view.
        page = shadowOf(webView.getSystemWebView());
        // Registered under the namespace "modal", so a page method named "modal.showModal" reaches
        // this object's showModal.
        webView.addJavascriptObject(new ModalApi(new OnServiceListener() {
            @Override public void onServiceReady(JSONObject data) { }
            @Override public void onServiceMessage(String msgType, JSONObject data) { }
            @Override public void onPageEvent(String msgType, JSONObject data, CompletionHandler handler) {
                events.add(msgType + " " + data.optString("title"));
                modalAnswer = handler;
            }
            @Override public void onMasterMessage(JSONObject data) { }
            @Override public void traceLog(JSONObject data) { }
        }), "modal");
    }

    /** What the page's script does: window.$smp.call(method, args). */
    private String callFromPage(String method, String args) throws Exception {
        Object bridge = page.getJavascriptInterface("$smp");
        // Reflection is used because the bridge's type is not visible here; calling its call
        // method with a method name and a JSON args string does what the page's script would, and
        // returns the synchronous reply.
        return (String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, method, args);
    }

    @Test
    public void aPageAsksForAModalAndGetsTheUsersAnswerBack() throws Exception {
        webView.loadUrl("https://miniapp-host.example/assert/index.html");
        // Loading is posted to the main looper, so the looper is idled before the last loaded URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://miniapp-host.example/assert/index.html", page.getLastLoadedUrl());

        // The _dscbstub value names the global callback that the later, asynchronous answer is
        // sent to.
        String sync = callFromPage("modal.showModal", "{\"data\":{\"title\":\"Delete?\"},\"_dscbstub\":\"cb7\"}");
        // Code 0 here only shows the call was taken in; the user's answer has not been given yet
        // and arrives through modalAnswer.
        assertEquals(0, new JSONObject(sync).getInt("code"));
        assertEquals(List.of("showModal Delete?"), events);

        // Completing the handler posts the callback script to the main thread, hence the idle
        // before it is read.
        modalAnswer.complete(new JSONObject().put("confirm", true));
        shadowOf(Looper.getMainLooper()).idle();

        String js = page.getLastEvaluatedJavascript();
        // The script calls cb7 with the decoded answer and ends by deleting window.cb7.
        assertTrue(js, js.startsWith("cb7(decodeURIComponent(\"") && js.endsWith("delete window.cb7"));
        // The text between the first and last double quote is the URL-encoded JSON answer;
        // URLDecoder reverses it the way decodeURIComponent does in the page.
        String encoded = js.substring(js.indexOf('"') + 1, js.lastIndexOf('"'));
        JSONObject answer = new JSONObject(URLDecoder.decode(encoded, "UTF-8"));
        assertEquals(0, answer.getInt("code"));
        // The handler's JSON is wrapped under data, next to the bridge's own code.
        assertTrue(answer.getJSONObject("data").getBoolean("confirm"));
    }

    @Test
    public void nativeCallsWaitForThePageToStartThenGoOutInOrder() {
        webView.loadUrl("https://miniapp-host.example/assert/index.html");
        shadowOf(Looper.getMainLooper()).idle();

        // Both calls come after the load but before the startup queue is flushed, so no script has
        // been evaluated yet.
        webView.callHandler("onShow", (JSONObject) null);
        webView.callHandler("onTabItemTap", (JSONObject) null);
        assertNull(page.getLastEvaluatedJavascript());

        // Flushing sends the queued calls in order, so the last evaluated script belongs to the
        // second call.
        webView.dispatchStartupQueue();
        shadowOf(Looper.getMainLooper()).idle();
        // Null data goes out as an empty object, URL-encoded as %7B%7D; the third argument numbers
        // the calls, 1 and 2 for the two queued ones.
        assertEquals("window.$smp.onCall(\"onTabItemTap\",\"%7B%7D\",\"2\");", page.getLastEvaluatedJavascript());

        // Once the queue has been dispatched, a call is evaluated at once, without an idle, and
        // takes the next number, 3.
        webView.callHandler("onHide", (JSONObject) null);
        assertEquals("window.$smp.onCall(\"onHide\",\"%7B%7D\",\"3\");", page.getLastEvaluatedJavascript());
    }

    /** What the page's resource load asks the web view client for. */
    private Object load(String url) {
        // A minimal sub-resource GET with no headers, just enough to reach the client's
        // shouldInterceptRequest.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // Returns the client's response, or null when the client leaves the load to the web view.
        return webView.getWebViewClient().shouldInterceptRequest(webView, request);
    }

    @Test
    public void aLocalPathIsServedOnlyFromTheMiniProgramsOwnFolder() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Sits under ring/smp/<APPID>/temp in the app's files directory, which the test treats as
        // the mini program's own folder.
        File own = new File(files, "ring/smp/" + Constants.APPID + "/temp/a.txt");
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), "a".getBytes());
        File other = new File(files, "b.txt");
        Files.write(other.toPath(), "b".getBytes());

        // Appending the absolute file path to the page's base URL is how a page asks for a local
        // file.
        assertNotNull(load("https://miniapp-host.example/assert/" + own.getAbsolutePath()));
        // A file in the same files directory but outside that folder gets null, so it is not
        // served from disk.
        assertNull(load("https://miniapp-host.example/assert/" + other.getAbsolutePath()));
    }
}
