package cn.brarilio.android.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.insight.launchpipeline.core.SAppLaunchKt;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.startup.privacy.PrivacyDialog;
import cn.syvefen.android.net.RingNet;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/** What the start's tests start from: the app's API on this machine, nothing else reached, a signed-in account. */
final class StartUp {

    private StartUp() {
    }

    static void prepare(TestApi api) throws Exception {
        // The default selector is JVM-wide, and nothing here puts the old one back.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                return Collections.singletonList(local ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // the app's API on this machine; the start's network task sets the build's hosts: point them here again
        api.appListener = false;
        api.answers.put("app/apollo/config", "{}");
        api.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, api.server.url("/").toString());
        }
        // Called for each finished launch task. Only keys starting with RingNetSDK__ reset the
        // hosts, and the Kotlin block must return Unit.
        SAppLaunchKt.SAppLaunchApi.setSingeTaskCompleteBlock((key, start, end) -> {
            if (key.startsWith("RingNetSDK__")) {
                RingNet.reset(hosts);
            }
            return Unit.INSTANCE;
        });
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "hello";
        me.birthday = 946684800000L;
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");
    }

    /**
     * Looks only among the fragments added at this moment, so callers idle first; it returns null
     * when the dialog is not added yet.
     */
    static PrivacyDialog consent(TrampolineActivity trampoline) {
        for (Fragment f : trampoline.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) {
                return (PrivacyDialog) f;
            }
        }
        return null;
    }

    static void idle(long millis) {
        // Moves looper time in 50 ms steps with a 5 ms real sleep between them, rounding millis up
        // to a multiple of 50.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
