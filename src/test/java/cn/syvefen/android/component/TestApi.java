package cn.syvefen.android.component;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingConverter;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's API on this machine for the components' tests: each path that ends with a key of
 * {@link #answers} gets that data (wrapped as the server wraps it), every other one an empty
 * success; {@link #requests} keeps the last request (query and body) per answered path.
 */
public final class TestApi {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    /** Paths answered with these bytes as they are (a protobuf message, for the app's @Protobuf calls). */
    public final Map<String, byte[]> raw = new ConcurrentHashMap<>();
    /** Off where the app's own start task has already joined the activity listener (it runs async). */
    public boolean appListener = true;
    /** The port to serve on, 0 for any free one (a later test of a class gives the first's: services made once keep their address). */
    public int port;

    public TestApi start() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the phone is online (the net layer checks before each request)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        // init keeps the context of the process's first call; each test has an application of its own
        java.lang.reflect.Field routerContext = RingRouter.class.getDeclaredField("sContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
        if (appListener) {
            AppListenerHelper.initAppListener(RuntimeEnvironment.getApplication()); // as the start's task does
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                for (Map.Entry<String, byte[]> a : raw.entrySet()) {
                    if (path.endsWith(a.getKey())) {
                        requests.put(a.getKey(), request);
                        return new MockResponse().setBody(new okio.Buffer().write(a.getValue()));
                    }
                }
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (path.endsWith(a.getKey())) {
                        requests.put(a.getKey(), request);
                        bodies.put(a.getKey(), request.getBody().readUtf8());
                        return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"message\":\"\",\"data\":" + a.getValue() + "}");
                    }
                }
                return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"message\":\"\",\"data\":null}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port);
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // the converter that the start's RingNetTask gives the net layer (@Protobuf answers are read as protobuf)
        SNet.INSTANCE.init(RuntimeEnvironment.getApplication(), SNet.INSTANCE.getDefaultNetConfig().newBuilder().converterFactory(new RingConverter()).build());
        ApiConstants.resetDomain(0, true);
        return this;
    }

    /** Runs the main looper (by time, so endless animations don't hold it) until done or 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}
