package cn.brarilio.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.brarilio.android.Tap;
import cn.syvefen.android.client.component.middle.platform.utils.SPUtilsKeyName;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.android.component.startup.privacy.PrivacyDialog;
import cn.syvefen.android.component.utils.GroupChatABTestUtil;
import cn.syvefen.android.utils.pack.RingMMKV;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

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
        StartUp.prepare(api);
        Application app = RuntimeEnvironment.getApplication();
        // the bell's notices: a first page of one, then a page without a body
        api.answers.put("notice/list", "null");
        Dispatcher served = api.server.getDispatcher();
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().contains("notice/list") && "0".equals(request.getRequestUrl().queryParameter("pageIndex")) ? new MockResponse().setBody(
                        "{\"code\":10001,\"data\":{\"notices\":[{\"id\":1,\"type\":\"COMMENT_POST\",\"createTime\":1000}]}}") : served.dispatch(request);
            }
        });

        TrampolineActivity trampoline = Robolectric.buildActivity(TrampolineActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        StartUp.idle(500);
        PrivacyDialog consent = StartUp.consent(trampoline);
        assertNotNull("consent dialog", consent);
        assertTrue(consent.requireDialog().isShowing());

        Tap.on(consent.requireDialog().findViewById(R.id.tv_agree));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            StartUp.idle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("an activity started after consent", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartUp.idle(3_000);
        assertEquals(4, main.getHeavenFragments().size());

        // the start's config update answered: the built-in config is applied and the group chat module is set up
        TestApi.waitFor(GroupChatABTestUtil::groupSquareEntrance);
        assertTrue("group_chat_limit's group_address_book_enterance", GroupChatABTestUtil.groupSquareEntrance());
        assertNotNull("group chat driver", GroupChatGlobalDriver.getInstance());

        // the notice sync stops at the page without a body and is not taken as complete (the next start syncs again)
        TestApi.waitFor(() -> api.requests.containsKey("notice/list"));
        assertEquals("1", api.requests.get("notice/list").getRequestUrl().queryParameter("pageIndex"));
        StartUp.idle(500);
        assertFalse(RingMMKV.getMmkv().getBoolean(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Bell_DB, false));
    }
}
