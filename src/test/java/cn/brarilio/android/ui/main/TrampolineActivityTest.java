package cn.brarilio.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.insight.launchpipeline.core.SAppLaunchKt;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.component.startup.privacy.PrivacyDialog;
import cn.syvefen.android.component.utils.GroupChatABTestUtil;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (BrarilioApp from the manifest): consent on a first start, then the main screen's tabs and the start's config. */
@RunWith(RobolectricTestRunner.class)
public class TrampolineActivityTest {
    // once agreed, the start sets up the crash reporter, which takes the JVM's uncaught-exception handler
    // (and ends the JVM on the next one) and uploads to its server: the handler is given back after the
    // test, and every address but this machine's goes to a closed port (for the rest of the JVM: it keeps uploading)
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private final TestApi api = new TestApi();

    @After
    public void giveBackTheHandler() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        api.server.shutdown();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheMainScreenWithItsTabs() throws Exception {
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
        SAppLaunchKt.SAppLaunchApi.setSingeTaskCompleteBlock((key, start, end) -> {
            if (key.startsWith("RingNetSDK__")) {
                RingNet.reset(hosts);
            }
            return Unit.INSTANCE;
        });
        Application app = RuntimeEnvironment.getApplication();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "hello";
        me.birthday = 946684800000L;
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");

        TrampolineActivity trampoline = Robolectric.buildActivity(TrampolineActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle(500);
        PrivacyDialog consent = null;
        for (Fragment f : trampoline.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) {
                consent = (PrivacyDialog) f;
            }
        }
        assertNotNull("consent dialog", consent);
        assertTrue(consent.requireDialog().isShowing());

        Tap.on(consent.requireDialog().findViewById(R.id.tv_agree));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("an activity started after consent", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3_000);
        assertEquals(4, main.getHeavenFragments().size());

        // the start's config update answered: the built-in config is applied and the group chat module is set up
        TestApi.waitFor(GroupChatABTestUtil::groupSquareEntrance);
        assertTrue("group_chat_limit's group_address_book_enterance", GroupChatABTestUtil.groupSquareEntrance());
        assertNotNull("group chat driver", GroupChatGlobalDriver.getInstance());
    }

    private static void idle(long millis) {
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
