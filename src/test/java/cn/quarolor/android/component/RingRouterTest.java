/*
 * Exercises RingRouter after initialising it with the test application: a route path is built into
 * a navigator, extras are added, and navigate starts an activity, returns a new fragment, or
 * reports through a callback that logs found, lost and error events. Services are looked up by
 * interface and kept after the first lookup, web addresses are turned into a web route, and
 * interceptors can be registered and removed again.
 */
package cn.quarolor.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.quarolor.android.component.annotation.Interceptor;
import cn.quarolor.android.component.facade.callback.InterceptorCallback;
import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.node.RouterNode;
import cn.syvefen.android.client.component.middle.platform.service.chat.INoticeTextService;
import cn.syvefen.android.component.bell.notice.MyLCCTagFragment;
import cn.syvefen.android.component.bell.service.NoticeTextServiceImpl;
import cn.syvefen.android.component.setting.more.FeedbackActivity;
import cn.syvefen.android.component.startup.main.MainActivity;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The app moves between screens by route path: the router opens what the path names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingRouterTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Turns each callback into a line in events so tests can compare the exact calls in order.
     */
    private final RingRouter.NavigateCallback callback = new RingRouter.NavigateCallback() {
        @Override
        public void onFound(RouterNode node) {
            events.add("found " + node.getPath());
        }

        @Override
        public void onLost(String path) {
            events.add("lost " + path);
        }

        @Override
        public void onError(RouterNode node, Exception e) {
            events.add("error " + e.getMessage());
        }
    };

    @Before
    public void init() {
        // Runs before each test; every test then reaches the router through RingRouter.instance().
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    private static Activity page() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pathOpensItsScreenWithWhatItCarries() {
        Activity from = page();
        // The path's query and withInt both become extras, here source me and count 2, while the
        // found event names the path without its query.
        RingRouter.instance().build("/setting/feedbackActivity?source=me").withInt("count", 2).navigate(from, callback);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("me", started.getStringExtra("source"));
        assertEquals(2, started.getIntExtra("count", 0));
        assertEquals(List.of("found /setting/feedbackActivity"), events);
    }

    @Test
    public void unknownOrEmptyPathOpensNothing() {
        Activity from = page();
        // An unregistered path returns null and fires onLost; an empty path fires onError with the
        // message router path is empty; neither starts a page.
        assertNull(RingRouter.instance().build("/nowhere/page").navigate(from, callback));
        RingRouter.instance().build("").navigate(from, callback);

        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals(List.of("lost /nowhere/page", "error router path is empty"), events);
    }

    @Test
    public void nodeFlagsApplyButOutsideAPageItOpensInANewTask() {
        Activity from = page();
        // Started from an activity, the homepage node's own flags, clear top and single top, are
        // the whole flag set.
        RingRouter.instance().build("/common/homepage").navigate(from);
        Intent inPage = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inPage.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, inPage.getFlags());

        Application app = RuntimeEnvironment.getApplication();
        // Android needs a new task when an activity is started from a non-activity context, so
        // that flag is added here on top of the node's.
        RingRouter.instance().build("/common/homepage").navigate(app);
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), outside.getComponent().getClassName());
        assertTrue((outside.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pageOpenedForAResultCarriesTheRequestCode() {
        Activity from = page();
        // The leading 7 is carried as the request code of a start for result.
        RingRouter.instance().build("/setting/feedbackActivity").navigate(7, from);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(FeedbackActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void fragmentPathGivesANewFragmentWithItsArguments() {
        // A fragment route returns the object made instead of starting a page, with the extras as
        // its arguments bundle.
        Object made = RingRouter.instance().build("/bell/myRecords").withString("tag", "x").navigate(page());
        assertTrue(made instanceof MyLCCTagFragment);
        assertEquals("x", ((Fragment) made).getArguments().getString("tag"));
    }

    @Test
    public void serviceIsMadeOnceAndFoundByItsInterface() {
        INoticeTextService first = RingRouter.instance().service(INoticeTextService.class);
        assertTrue(first instanceof NoticeTextServiceImpl);
        // Getting the same instance on the second call shows the service is kept once made.
        assertSame(first, RingRouter.instance().service(INoticeTextService.class));
    }

    @Test
    public void webAddressOpensTheWebRoute() {
        // Building from an https address gives a navigator for /web/web, with the full address,
        // query included, in its url parameter.
        Navigator guide = RingRouter.instance().build("https://h5.app.example/help?x=1");
        assertEquals("/web/web", guide.path);
        assertEquals("https://h5.app.example/help?x=1", guide.getUri().getQueryParameter("url"));
    }

    /**
     * Counts each process call and always continues, so a route still opens whenever it runs.
     */
    @Interceptor(name = "counting", priority = 5)
    public static class CountingInterceptor extends IInterceptor {
        /**
         * Static and shared by every test in the class.
         */
        static int runs;

        @Override
        public void process(RouterNode routerNode, InterceptorCallback callback) {
            runs++;
            callback.onContinue(routerNode);
        }
    }

    @Test
    public void unregisteredInterceptorNoLongerRuns() {
        RingRouter.instance().registerInterceptor(CountingInterceptor.class);
        RingRouter.instance().unregisterInterceptor(CountingInterceptor.class);
        // Reset after registering and unregistering, so only runs during the navigation below are
        // counted.
        CountingInterceptor.runs = 0;
        RingRouter.instance().build("/setting/feedbackActivity").navigate(page());
        assertEquals(0, CountingInterceptor.runs);
    }
}
