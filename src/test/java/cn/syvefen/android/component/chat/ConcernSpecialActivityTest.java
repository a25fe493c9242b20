/*
 * Tests that a special concern stays saved when the notification prompt shown after setting it is
 * refused. A MockWebServer stands in for every API host. Requests to /superstar/concern/state have
 * their bodies queued and get a success reply, and every other request gets an ok reply with null
 * data. The page is opened for user "u-7", its concern image is tapped, and the test waits for a
 * dialog fragment, taps its "拒绝" button and checks that the image is still selected. After the
 * page is destroyed, the last concern body sent must carry "spConcern":true.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The special concern page ("/im/concernSpecialActivity" with the user's id in "TO_USER"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ConcernSpecialActivityTest {

    /**
     * One server per test instance; tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSavedConcernStaysWhenTheNotificationPromptIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SKV.init(true);
        ShadowBuild.setManufacturer("vivo"); // where the page asks to turn notifications on
        BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/superstar/concern/state")) {
                    sent.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{\"success\":true}}");
                }
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key from DomainsManager's map 0 is pointed at the mock server. Then RingNet
        // is reset and the private API factory is rebuilt, so that clients created afterwards use
        // these hosts.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        ActivityController<ConcernSpecialActivity> page = Robolectric.buildActivity(ConcernSpecialActivity.class,
                new Intent(app, ConcernSpecialActivity.class).putExtra(ConcernSpecialActivity.TO_USER, "u-7")).setup();
        View concern = page.get().findViewById(R.id.img_concern);

        Tap.on(concern);
        DialogFragment prompt = null;
        // This loop runs up to 500 rounds of 10 ms, keeping the last DialogFragment found. If none
        // appears, prompt stays null and the next assertion throws a NullPointerException.
        for (int i = 0; i < 500 && prompt == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment shown : page.get().getSupportFragmentManager().getFragments()) {
                prompt = shown instanceof DialogFragment ? (DialogFragment) shown : prompt;
            }
        }
        // Tap.text reports whether it found and tapped a view with that text, so a missing button
        // fails here.
        assertTrue(Tap.text(prompt.getDialog().getWindow().getDecorView(), "拒绝"));
        assertTrue(concern.isSelected());
        // The page is destroyed before the bodies are read, so a request sent on leaving the page
        // counts too.
        page.pause().stop().destroy();
        String last = null;
        // The loop waits up to 5 s for the first body and 1 s for each later one, keeping the
        // last. If none arrives, last is null and the check throws.
        for (String body = sent.poll(5, TimeUnit.SECONDS); body != null; body = sent.poll(1, TimeUnit.SECONDS)) {
            last = body;
        }
        assertTrue(last, last.contains("\"spConcern\":true"));
    }
}
