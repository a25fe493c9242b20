package cn.brarilio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.ui.main.TrampolineActivity;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.SDnsAddress;
import cn.quarolor.insight.launchpipeline.core.SAppLaunchKt;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.component.startup.privacy.PrivacyDialog;
import cn.syvefen.android.component.utils.GroupChatABTestUtil;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.imlib.LoginManager;
import cn.syvefen.imlib.config.ConnectionConfiguration;
import cn.syvefen.imlib.connection.ShadowRealSleepSystemClock;
import cn.syvefen.imlib.config.EnvironmentHanlder;
import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.imlib.listener.LoginListener;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import imserver.ImServer;
import liveroomserver.LiveRoomServer;
import app.live.chat.LiveChatManager;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, run under Robolectric as a person's tap would run it (README: "Run the app").
 * Not a test: it asserts nothing; it prints each step and writes a PNG of the screen after it to
 * target/app-start/. The app's API hosts point at a server on this machine (RingNet.reset), and
 * every other address goes to a closed local port.
 *
 *     mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final File OUT = new File("target/app-start");

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class) // the IM connection's heart sleeps for real, as on a phone
    public void start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                step("  served " + request.getMethod() + " " + request.getPath());
                // the config refresh reads an object (the app then applies its built-in config)
                String data = request.getRequestUrl().encodedPath().endsWith("app/apollo/config") ? "{}" : "null";
                return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"message\":\"\",\"data\":" + data + "}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        localOnly(server.getPort());
        RingNet.reset(hosts);
        // the network task sets the domains of the build's environment: point them here again
        SAppLaunchKt.SAppLaunchApi.setSingeTaskCompleteBlock((key, start, end) -> {
            if (key.startsWith("RingNetSDK__")) {
                RingNet.reset(hosts);
            }
            return Unit.INSTANCE;
        });

        // 1. the application (BrarilioApp, the manifest's) was created and its onCreate has run
        Application app = RuntimeEnvironment.getApplication();
        step("1 application " + app.getClass().getName() + " created");
        // the IM server's stand-in (stubs/imserver) on this machine: the IM client reaches it through its address handler
        ImServer im = new ImServer(EncryptUtils.getUserIdKey(app));
        ConnectionConfiguration.getInstance().setAddressHanlder(new EnvironmentHanlder() {
            @Override public boolean isOnline() { return false; }
            @Override public SDnsAddress getDefaultAddress() { return new SDnsAddress("127.0.0.1", im.getPort()); }
        });
        LoginManager.getInstance().addLoginListener(new LoginListener() {
            @Override public void onSuccess() { step("  IM: logged in on the stand-in at 127.0.0.1:" + im.getPort()); }
            @Override public void onDoing() { }
            @Override public void onError(int code, String message) { step("  IM: login refused, " + code + " " + message); }
        });
        // the live-room message server's stand-in (stubs/liveroomserver) on this machine: the room's message client reaches it through its address handler
        LiveRoomServer live = new LiveRoomServer();
        LiveChatManager.getInstance().setIpHandler(() -> new SDnsAddress("127.0.0.1", live.getPort()));
        step("  live-room message server: stand-in at 127.0.0.1:" + live.getPort());
        // a signed-in account, stored as the login stores it
        Mine me = new Mine();
        me.userId = 10001;
        me.userIdStr = "10001";
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "hello";
        me.birthday = 946684800000L;
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");

        // 2. the launcher's tap: TrampolineActivity starts, the consent dialog shows
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, TrampolineActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<TrampolineActivity> trampoline = Robolectric.buildActivity(TrampolineActivity.class, launch).setup();
        idle(500);
        PrivacyDialog consent = find(trampoline.get(), PrivacyDialog.class);
        step("2 " + trampoline.get().getClass().getSimpleName() + " started; consent dialog "
                + (consent != null && consent.getDialog() != null && consent.getDialog().isShowing() ? "shows" : "does not show"));
        png("2-consent", trampoline.get(), consent);

        // 3. the consent button is tapped: the start tasks run
        if (consent != null) {
            Tap.on(consent.requireDialog().findViewById(R.id.tv_agree));
        }
        idle(500);
        step("3 agreed; start tasks ran");
        png("3-agreed", trampoline.get(), null);

        // 4. the route "/common/homepage" opens MainActivity, which shows HeavenFragment's tabs
        Activity main = follow(app, MainActivity.class, 10_000);
        step("4 " + (main == null ? "MainActivity did not open" : "MainActivity opened"));
        if (main != null) {
            idle(3_000);
            List<Fragment> tabs = main instanceof MainActivity ? ((MainActivity) main).getHeavenFragments() : null;
            step("  heaven tabs: " + tabs);
            step("  built-in config applied: group_chat_limit's group_address_book_enterance " + GroupChatABTestUtil.groupSquareEntrance());
            png("4-main", main, null);
        }
        server.shutdown();
        im.close();
        live.close();
    }

    /** Follows started activities (as the system would start them) until one of the given class opens. */
    private static Activity follow(Application app, Class<? extends Activity> wanted, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                idle(100);
                continue;
            }
            step("  started: " + next);
            if (next.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(c, next).setup().get();
                if (c == wanted) {
                    return a;
                }
            } catch (ClassNotFoundException e) {
                step("  not in the build: " + next.getComponent().getClassName());
            }
        }
        return null;
    }

    /** Runs the main looper for the given time, in steps, letting the app's background threads post to it. */
    private static void idle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 50) {
            looper.idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void png(String name, Activity activity, DialogFragment dialog) throws Exception {
        File f = new File(OUT, name + ".png");
        ScreenPng.write(activity, dialog == null ? null : dialog.getDialog(), f);
        step("  wrote " + f);
    }

    private static void step(String s) {
        System.out.println("[app-start] " + s);
    }

    /** Every address but this machine's goes to a closed local port, so nothing leaves the machine. */
    private static void localOnly(int port) {
        Proxy closed = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = "127.0.0.1".equals(host) || "localhost".equals(host);
                return Collections.singletonList(local ? Proxy.NO_PROXY : closed);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }
}
