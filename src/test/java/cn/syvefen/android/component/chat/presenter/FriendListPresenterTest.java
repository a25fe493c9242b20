/*
 * Points the app's network layer at a local MockWebServer and runs FriendListPresenter.refresh
 * twice. The first response carries code 10002 and the second code 10001 with an empty
 * friendInfoList. The asserts show that both refreshes reach the server and that the view's
 * loadConversationList is called only for the second, so a failed reply must not leave the
 * presenter unable to request again.
 */
package cn.syvefen.android.component.chat.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The friends tab asks the server for the friend list each time it refreshes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class FriendListPresenterTest {

    /**
     * MockWebServer answers requests with the queued responses in the order they were enqueued,
     * one per request.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Resetting RxJavaPlugins undoes the IO scheduler override set in the test, so later tests
        // get real schedulers again.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Test
    public void afterAFailedRequestTheNextRefreshStillLoadsTheList() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setBody("{\"code\":10002,\"message\":\"busy\",\"data\":null}"));
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{\"friendInfoList\":[]}}"));
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key from getDomainMap(0) is mapped to the mock server's root URL, so
        // whichever host the friend-list API uses, its request lands on this server.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // initRingApiFactory is private, so it is called through reflection; it is re-run after
        // RingNet.reset so the API factory is built against the new hosts.
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        // the net layer's IO work runs here, so only the main thread's queue is left to run
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A one-element array holds the count because the proxy's lambda can only capture
        // effectively final locals.
        int[] shown = {0};
        IListView view = (IListView) Proxy.newProxyInstance(IListView.class.getClassLoader(),
                new Class<?>[]{IListView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadConversationList")) {
                        shown[0]++;
                    }
                    return null;
                });
        FriendListPresenter presenter = new FriendListPresenter(view);

        presenter.refresh(false);
        shadowOf(Looper.getMainLooper()).idle();
        presenter.refresh(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, server.getRequestCount());
        assertEquals(1, shown[0]);
    }
}
