/*
 * Opens the reminder-list activity against a MockWebServer and checks both what it asks the server
 * for and what it shows. Setup starts the key-value stores, marks the shadowed network as online
 * and gives every domain key the mock server's address, all before any page is built. Each test
 * then queues the server's answer and builds the activity. It then polls the main looper with
 * waitFor until rows or the notice appear, reading rows through rooms() and the notice through
 * findText.
 */
package cn.syvefen.cpnt_voiceparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import com.belnonor.lightadapter.LightAdapter;
import com.belnonor.lightadapter.view.SuperRecyclerView;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** Opening "party reminders": the hosts whose parties the user is reminded of are listed, first page first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CreateRoomRemindEditActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server; setup starts it
     * and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        // the phone is online (requests check it before going out)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object is given the internet capability and set on the active
        // network, so the online check passes.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        // Each key of DomainsManager.getDomainMap(0) gets the same base URL, the server root with
        // its trailing slash from url("/"); the map goes to RingNet.reset before
        // ApiConstants.resetDomain runs.
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Checks the condition up to 100 times, sleeping 50 ms each round, so it gives up after about
     * 5 s without failing; the assertions after it then report the timeout. Robolectric's main
     * looper does not run posted work on its own, so each round idles it to deliver answers posted
     * back from the network.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the rows straight from the LightAdapter inside the SuperRecyclerView; casting the
     * adapter to a generic type is unchecked, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    private static List<SimpleRoomModel> rooms(CreateRoomRemindEditActivity page) {
        SuperRecyclerView list = page.findViewById(R.id.rvRoomList);
        return ((LightAdapter<SimpleRoomModel>) list.getRecyclerView().getAdapter()).getDatas();
    }

    @Test
    public void remindedHostsAreListed() throws Exception {
        // Queued before the activity is built, because building it sends the request and queued
        // answers are served in order; this answer lists two hosts.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":["
                + "{\"id\":\"r1\",\"signature\":\"Mia\",\"userIdEcpt\":\"e1\"},"
                + "{\"id\":\"r2\",\"signature\":\"Leo\",\"userIdEcpt\":\"e2\"}]}"));
        CreateRoomRemindEditActivity page = Robolectric.buildActivity(CreateRoomRemindEditActivity.class).setup().get();
        waitFor(() -> !rooms(page).isEmpty());

        // The one queued answer pairs with this first request: the reminder-list path, no lastId
        // and a page size of 30.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/chatroom/reminderList", sent.getRequestUrl().encodedPath());
        assertNull(sent.getRequestUrl().queryParameter("lastId"));
        assertEquals("30", sent.getRequestUrl().queryParameter("pageSize"));
        // Rows keep the server's order, Mia at index 0 and Leo at index 1.
        assertEquals(2, rooms(page).size());
        assertEquals("Mia", rooms(page).get(0).getSignature());
        assertEquals("Leo", rooms(page).get(1).getSignature());
    }

    @Test
    public void failedFirstPageShowsTheEmptyNotice() throws Exception {
        // An answer with code 10002, a message and no data field; the test expects it to leave the
        // list empty and show the notice.
        server.enqueue(new MockResponse().setBody("{\"code\":10002,\"message\":\"busy\"}"));
        CreateRoomRemindEditActivity page = Robolectric.buildActivity(CreateRoomRemindEditActivity.class).setup().get();
        SuperRecyclerView list = page.findViewById(R.id.rvRoomList);
        // The notice is read from the string resource, so the check follows any change to that
        // text.
        String notice = page.getString(R.string.have_no_focus_create_room);
        waitFor(() -> findText(list, notice));

        assertTrue(findText(list, notice));
        assertTrue(rooms(page).isEmpty());
    }

    /**
     * Looks only at the list's direct children and matches a visible TextView whose text equals
     * the given one character by character; contentEquals also accepts styled CharSequence text.
     * Returns false when nothing matches, including when the list has no children.
     */
    private static boolean findText(SuperRecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}
