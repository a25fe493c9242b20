/*
 * Runs the gift panel against a MockWebServer. setUp points every key from
 * DomainsManager.getDomainMap(0) at the server, and a dispatcher records each request and answers
 * from the answers map by path. openForUser opens the panel through HomeHelper.showGiftDialog and
 * waits until its list shows the two served gifts. Each test then selects a gift, taps the send
 * button, and checks the request sent, the latest toast, and whether the dialog is still there.
 * Answers arrive off the test thread, and anything they post to the main looper runs only when
 * that looper is idled, so waitFor does both.
 */
package com.syvefen.ringgift.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.home.util.HomeHelper;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The gift panel a user's page opens (HomeHelper.showGiftDialog): the server's gifts, and giving one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GiftPanelDialogTest {

    /**
     * The list answer holds two gifts: g1 priced 520, and g2 priced 10 with freeTimes 2. The tests
     * expect them as the first and second rows, in that order.
     */
    private static final String GIFTS = "{\"code\":10001,\"message\":\"\",\"data\":{\"giftList\":["
            + "{\"itemIdentity\":\"g1\",\"commodityName\":\"玫瑰\",\"price\":520},"
            + "{\"itemIdentity\":\"g2\",\"commodityName\":\"棒棒糖\",\"price\":10,\"freeTimes\":2}]}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by encoded path. A path with no entry gets the fallback body with code 10002 and the
     * message "not served".
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Filled from the server's threads and read by the test thread, so both sides lock on the list
     * itself.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    /** Holds the gift's answer until the test has seen the request in flight. */
    private volatile CountDownLatch holdGive = new CountDownLatch(0);

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                synchronized (sent) {
                    // The request is recorded before any wait, so sentTo can see a gift request
                    // while its answer is still held.
                    sent.add(request);
                }
                // Only the give path waits on holdGive. The initial latch has a count of zero, so
                // await returns at once unless a test swaps in a new latch. After five seconds the
                // server answers anyway.
                if (request.getRequestUrl().encodedPath().equals("/v3/gift/give")) holdGive.await(5, TimeUnit.SECONDS);
                String body = answers.get(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody(body != null ? body : "{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key is mapped to the same server URL, so any host the panel's API calls use
        // reaches the dispatcher.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        // The list answer is served in every test. Each test adds its own give answer before
        // opening the panel.
        answers.put("/v3/gift/list", GIFTS);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds in all, idling the main looper
     * each round. It returns quietly on timeout and leaves the failure to the caller's assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first recorded request whose encoded path matches exactly, or null if none has
     * arrived yet.
     */
    private RecordedRequest sentTo(String path) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) return r;
            }
        }
        return null;
    }

    /**
     * Depth-first: it returns the root if the root matches, otherwise the first match in child
     * order. With several views of the type, the earliest one in the tree wins.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View card, int index) {
        // Assumes the card is a ViewGroup whose child at index is a TextView. The tests read child
        // 1 as the gift's name and child 2 as its price or free label.
        return ((TextView) ((ViewGroup) card).getChildAt(index)).getText().toString();
    }

    /** A user's page opens the panel for that user; it lists the gifts the server offers. */
    private GiftPanelDialog openForUser() throws InterruptedException {
        User user = new User();
        // The tests expect this same value back as targetUserIdEcpt on both the list request and
        // the give request.
        user.userIdEcpt = "peer-ecpt";
        user.avatarName = "avatar-1";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHelper.showGiftDialog(user, host.getSupportFragmentManager());
        // Idled before the lookup so the fragment transaction started by showGiftDialog has run
        // and the tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        GiftPanelDialog panel = (GiftPanelDialog) host.getSupportFragmentManager().findFragmentByTag("GiftPanelDialog");
        assertNotNull(panel);
        // Two adapter items means the GIFTS answer has been received and bound to the list.
        waitFor(() -> find(panel.requireView(), RecyclerView.class).getAdapter().getItemCount() == 2);
        return panel;
    }

    @Test
    public void theServersGiftsAreListedAndGivingOnePostsItForTheUser() throws Exception {
        // The give answer carries a toast text that the test later expects as the latest toast.
        answers.put("/v3/gift/give", "{\"code\":10001,\"message\":\"\",\"data\":{\"toast\":\"送出了玫瑰\"}}");
        GiftPanelDialog panel = openForUser();
        RecordedRequest asked = sentTo("/v3/gift/list");
        assertEquals("peer-ecpt", asked.getRequestUrl().queryParameter("targetUserIdEcpt"));
        assertEquals("98", asked.getRequestUrl().queryParameter("source"));

        RecyclerView list = find(panel.requireView(), RecyclerView.class);
        // Row 0 is g1 from GIFTS, showing its name and 520. Row 1 shows a free label built from
        // freeTimes 2 where the price of 10 would be.
        View rose = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("玫瑰", text(rose, 1));
        assertEquals("520", text(rose, 2));
        assertEquals("免费x2", text(list.findViewHolderForAdapterPosition(1).itemView, 2));

        Button send = find(panel.requireView(), Button.class);
        // The send button starts disabled, and selecting a row enables it.
        assertTrue(!send.isEnabled());
        Tap.on(rose);
        assertTrue(send.isEnabled());
        Tap.on(send);
        // The request, the dialog's dismissal and the toast are awaited together because they
        // happen at different moments.
        waitFor(() -> sentTo("/v3/gift/give") != null && panel.getDialog() == null
                && ShadowToast.getLatestToast() != null && "送出了玫瑰".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));

        RecordedRequest give = sentTo("/v3/gift/give");
        // A POST whose gift id and target user are carried in the query string.
        assertEquals("POST", give.getMethod());
        assertEquals("peer-ecpt", give.getRequestUrl().queryParameter("targetUserIdEcpt"));
        assertEquals("g1", give.getRequestUrl().queryParameter("giftId"));
        assertEquals("送出了玫瑰", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(panel.getDialog());
    }

    @Test
    public void aGiftTheServerRefusesKeepsThePanelOpenWithTheServersReason() throws Exception {
        // The refusal answer carries a message that the panel is expected to show as a toast while
        // it stays open.
        answers.put("/v3/gift/give", "{\"code\":10002,\"message\":\"金币不足\",\"data\":null}");
        GiftPanelDialog panel = openForUser();
        RecyclerView list = find(panel.requireView(), RecyclerView.class);
        Button send = find(panel.requireView(), Button.class);
        Tap.on(list.findViewHolderForAdapterPosition(0).itemView);
        // A new latch is put in place before the tap so the give answer is held while the test
        // sees the button disabled during the request. The field is volatile, so the server thread
        // sees the new latch.
        holdGive = new CountDownLatch(1);
        Tap.on(send);
        assertTrue(!send.isEnabled());
        // Releasing the latch lets the dispatcher answer. After the refusal the button must be
        // enabled again.
        holdGive.countDown();
        waitFor(() -> send.isEnabled()
                && ShadowToast.getLatestToast() != null && "金币不足".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));

        assertTrue(send.isEnabled());
        assertEquals("金币不足", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A non-null dialog means the panel was not dismissed.
        assertNotNull(panel.getDialog());
    }
}
