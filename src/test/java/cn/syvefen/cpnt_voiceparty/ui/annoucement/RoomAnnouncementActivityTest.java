/*
 * Checks the party announcement page end to end against a local mock server. Setup initializes
 * storage, marks the device online and routes every known host to that server. Each test queues
 * one reply, opens the page and polls the main looper until the reply reaches the adapter or the
 * views. The first test then checks the request path, the adapter rows and one bound row's views.
 * The second checks that a failing reply leaves the list empty and the write button hidden.
 */
package cn.syvefen.cpnt_voiceparty.ui.annoucement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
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
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementListModel;
import cn.syvefen.cpnt_voiceparty.ui.adapter.AnnouncementAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** Opening the party announcements: the list the server holds is shown, with what each row says. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RoomAnnouncementActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and reply
     * queue, and tearDown shuts it down.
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
        // A fresh capabilities object carrying only the internet capability is attached to the
        // active network, so a connectivity check sees the device as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key known for index 0 is mapped to this server's root URL, so whichever
        // host a request picks, the request lands here.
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
     * Polls up to 100 rounds, 50 ms apart, which is about 5 seconds. Each round sleeps so the
     * network thread can answer, then idles the main looper so callbacks posted there run and
     * update views. On timeout it returns silently, so the assertions that follow report the
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The adapter is looked up from the list on every call, so a polling lambda sees whatever
     * adapter the page holds at that moment.
     */
    private static AnnouncementAdapter adapterOf(RoomAnnouncementActivity page) {
        RecyclerView list = page.findViewById(R.id.rvAnnouncement);
        return (AnnouncementAdapter) list.getAdapter();
    }

    @Test
    public void announcementsAreListedWithTheirWriterAndReminder() throws Exception {
        // One announcement with partyNoticed true and selfNotice false, plus canCreate true. The
        // view assertions below pair these with a shown reminder, a hidden own-announcement mark
        // and a shown edit button.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"canCreate\":true,"
                + "\"groupPartyNoticeDetailModels\":[{\"targetUserId\":\"31\",\"content\":\"Karaoke at nine\","
                + "\"name\":\"Mia\",\"lastCreateTime\":\"2 min ago\",\"selfNotice\":false,\"partyNoticed\":true,"
                + "\"followed\":false}]}}"));
        RoomAnnouncementActivity page = Robolectric.buildActivity(RoomAnnouncementActivity.class).setup().get();
        waitFor(() -> !adapterOf(page).getData().isEmpty());

        // Returns null if no request arrived within 5 seconds, which makes the next line fail.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/group/notice/getPartyNoticeDetail", sent.getRequestUrl().encodedPath());
        AnnouncementListModel.AnnouncementInfo row = adapterOf(page).getData().get(0);
        assertEquals("Karaoke at nine", row.getContent());
        assertEquals("Mia", row.getName());

        RecyclerView list = page.findViewById(R.id.rvAnnouncement);
        AnnouncementAdapter adapter = adapterOf(page);
        // Creates and binds a holder for row 0 directly, so the row's views can be read without
        // depending on the list having laid out any child.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        View shown = holder.itemView;
        assertEquals("Karaoke at nine", ((TextView) shown.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("Mia", ((TextView) shown.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tvReminder).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.tvMyAnnouncement).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnEditAnnouncement).getVisibility());
    }

    @Test
    public void failedLoadShowsAnEmptyListAndNoWriteButton() throws Exception {
        // A reply with code 10002 and no data, which this test expects the page to handle as a
        // failed load.
        server.enqueue(new MockResponse().setBody("{\"code\":10002,\"message\":\"busy\"}"));
        RoomAnnouncementActivity page = Robolectric.buildActivity(RoomAnnouncementActivity.class).setup().get();
        waitFor(() -> page.findViewById(R.id.btnEditAnnouncement).getVisibility() == View.GONE);

        assertTrue(adapterOf(page).getData().isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.btnEditAnnouncement).getVisibility());
    }
}
