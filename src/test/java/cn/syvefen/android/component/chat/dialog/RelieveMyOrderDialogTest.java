/*
 * Tests RelieveMyOrderDialog against a local MockWebServer. Every host key in DomainsManager's map
 * points at that server, and RxJava's IO scheduler is replaced by a trampoline, so network work
 * runs on the calling thread. One test queues a body with auditState 0 and expects the auditing
 * panel to be shown and the content panel hidden. The other shows the sheet, saves and parcels the
 * activity's state, rebuilds the activity from it, and checks that the restored fragment still
 * holds the wish's question id in its arguments.
 */
package cn.syvefen.android.component.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo;
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo;
import cn.syvefen.android.net.RingNet;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * "My wish" from the chat's board: the sheet loads the user's current wish and shows it, or says
 * it is still under review.
 */
@RunWith(RobolectricTestRunner.class)
public class RelieveMyOrderDialogTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Map<String, String> hosts = new HashMap<>();
        // Every known host key is redirected to the same server, so whichever domain the sheet's
        // request uses arrives there.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // the net layer's IO work runs here, so only the main thread's queue is left to run
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        // Each test instance owns its own server, which is shut down after the scheduler handler
        // is cleared.
        server.shutdown();
    }

    @Test
    public void aWishUnderReviewShowsTheReviewNotice() {
        // The queued body uses code 10001 and auditState 0; the assertions below treat this as the
        // under-review case.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":"
                + "{\"qId\":\"q-1\",\"content\":\"想找人聊聊\",\"category\":\"情感\",\"reward\":10,\"auditState\":0}}"));
        // Only the question id is set; the other thirteen constructor arguments are null.
        RelieveDetailInfo wish = new RelieveDetailInfo("q-1", null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RelieveMyOrderDialog sheet = RelieveMyOrderDialog.Companion.newInstance(
                new RelieveHouseUserInfo("me", null, null, wish), "u-2", false);
        sheet.show(activity.getSupportFragmentManager(), "");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Draining the main looper runs the work queued on the main thread after the load, so the
        // panels reflect the answer by the time they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The auditing panel is visible and the content panel is gone; for this state the two
        // panels must not both show.
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.clOrderAuditing).getVisibility());
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.clOrderContent).getVisibility());
    }

    @Test
    public void aSheetWithAWishComesBackAfterTheAppWasInTheBackground() {
        RelieveDetailInfo wish = new RelieveDetailInfo("q-1", null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The sheet is shown under the tag "wish" so the recreated fragment can be found by that
        // tag later.
        RelieveMyOrderDialog.Companion.newInstance(new RelieveHouseUserInfo("me", null, null, wish), "u-2", true)
                .show(first.get().getSupportFragmentManager(), "wish");
        // Runs the commit so the dialog fragment is registered in the manager before state is
        // saved.
        first.get().getSupportFragmentManager().executePendingTransactions();
        Bundle state = new Bundle();
        // Pausing first follows the real lifecycle order; saveInstanceState fills the bundle with
        // the fragment manager's state, including the shown sheet and its arguments.
        first.pause().saveInstanceState(state).stop();
        // the system keeps a stopped screen's saved state as a parcel
        Parcel parcel = Parcel.obtain();
        // A Bundle held only in memory keeps object references, so writing it through a Parcel
        // forces every argument to be truly serialized, as it would be after the process dies.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        // Building a fresh activity with the restored bundle makes its fragment manager recreate
        // the sheet from saved state.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class)
                .setup(parcel.readBundle(getClass().getClassLoader())).get();

        RelieveMyOrderDialog sheet = (RelieveMyOrderDialog) again.getSupportFragmentManager().findFragmentByTag("wish");
        // The "houseUserInfo" argument is read as a Serializable, so RelieveHouseUserInfo and the
        // wish inside it have to survive Java serialization.
        RelieveHouseUserInfo info = (RelieveHouseUserInfo) sheet.requireArguments().getSerializable("houseUserInfo");
        assertEquals("q-1", info.getCurrentQuestion().getQId());
    }
}
