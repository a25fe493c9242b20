/*
 * Runs SNet requests under Robolectric against a MockWebServer, records each callback as one line
 * in events, and compares the whole list. request() builds an IPhotonApi client for the server
 * with a fresh SNetConfig, subscribes, and polls the main looper until the first event appears.
 * The tests cover a parsed success, an HTTP error, a broken body and an offline device. Other
 * tests cover a request ended by its page's destroy and the form encoding of RingNet's shared
 * client.
 */
package cn.syvefen.android.ringnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.IPhotonApi;

/** The net layer's answer to a request: the parsed body, or an error code the pages can show. */
@RunWith(RobolectricTestRunner.class)
public class SNetTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Each callback as one line, for example "next 10001 ok true", or "error" followed by the code
     * and message.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void request() throws Exception {
        // A plain config of its own, so what the app's start adds to the default config does not apply.
        IPhotonApi api = SNet.INSTANCE.obtain(IPhotonApi.class, server.url("/").toString(), new SNetConfig());
        SNet.INSTANCE.request(api.listConfig(), new SNetCallback<HttpResult<ABResult>>() {
            @Override
            public void onNext(HttpResult<ABResult> result) {
                // Records the code, message and success(); for the body in
                // answerIsParsedAndDelivered that gives 10001, ok and true.
                events.add("next " + result.getCode() + " " + result.getMsg() + " " + result.success());
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                events.add("error " + code + " " + msg);
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        });
        // Results come back on the main thread after the IO thread is done.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            // Stops at the first event; a success's onNext and onComplete are both delivered
            // within that same idle, which the two-line list in answerIsParsedAndDelivered relies
            // on.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerIsParsedAndDelivered() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{}}"));
        request();
        assertEquals(List.of("next 10001 ok true", "complete"), events);
        // listConfig goes to /experiment/listConfig under the base URL.
        assertEquals("/experiment/listConfig", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void httpErrorCarriesTheStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        request();
        // A 404 status becomes onError with code -100 and the status in the message, with no
        // onComplete after it.
        assertEquals(List.of("error -100 HTTP错误 404"), events);
    }

    @Test
    public void brokenBodyIsAParseError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\" 10001}"));
        request();
        // A body that is not valid JSON becomes error -101.
        assertEquals(List.of("error -101 数据解析异常"), events);
    }

    @Test
    public void aFormValueWithAPercentSignIsSentAsTyped() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // Sets up RingNet with test values so that its shared client exists.
        cn.syvefen.android.net.RingNet.init(RuntimeEnvironment.getApplication(), null, new ArrayList<>(), "1", "app", "cn",
                "m", "1.0", "di", "ch", "tk", "u", "ue", false, false);
        cn.syvefen.android.net.RingNet.getClient().newCall(new okhttp3.Request.Builder().url(server.url("/post"))
                .post(new okhttp3.FormBody.Builder().add("content", "100%").build()).build()).execute().close();
        // FormBody encodes % as %25, and the expected body shows the client sends it once encoded,
        // neither decoded nor encoded again.
        assertEquals("content=100%25", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
    }

    @Test
    public void aRequestEndsWhenItsPageCloses() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Observable.never() keeps the call open, so only the page's destroy can end it.
        SDisposableObserver<Object> call = SNet.INSTANCE.request(Observable.never(), 0L, null, page.get(), null);
        // Destroying the activity disposes the observer bound to it.
        page.destroy();
        assertTrue(call.isDisposed());
    }

    @Test
    public void offlineFailsWithoutSending() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the error is raised before anything is sent, as the zero request
        // count shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        request();
        assertEquals(List.of("error -110 网络已断开"), events);
        assertEquals(0, server.getRequestCount());
    }
}
