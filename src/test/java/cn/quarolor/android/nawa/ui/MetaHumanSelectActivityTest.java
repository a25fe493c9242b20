/*
 * Drives the template picker screen against a MockWebServer whose queued responses answer requests
 * in order: the first answers the template query, the next answers the save or the retry. setUp
 * marks the device online and points the app's API at the server before any screen is built.
 * settle then lets network callbacks reach the main thread before each check. One test walks
 * through picking and entering, the other through a failed load and a retry.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.sensetime.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Starting the meta world with a ready-made avatar ("/meta/prefab"): pick one of the templates and enter. */
@RunWith(RobolectricTestRunner.class)
public class MetaHumanSelectActivityTest {

    /**
     * Two templates, t1 and t2, with empty icon and animation fields; the list is expected to show
     * exactly these two rows.
     */
    private static final String TEMPLATES = "{\"code\":10001,\"message\":\"ok\",\"data\":["
            + "{\"templateId\":\"t1\",\"avatarIcon\":\"\",\"avatarAnima\":\"\"},"
            + "{\"templateId\":\"t2\",\"avatarIcon\":\"\",\"avatarAnima\":\"\"}]}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network gets the internet capability, so a connectivity check through
        // Robolectric's ConnectivityManager finds the device online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        RingNet.reset(DomainsManager.getDomainMap(0));
        // Calls made through ApiConstants.APIA now go to the mock server's root address.
        ApiConstants.APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Each test instance has its own server, and shutting it frees its port.
        server.shutdown();
    }

    /**
     * Twenty rounds of a 30 ms sleep followed by running every due main-looper task, about 600 ms
     * in all, so responses that arrive on background threads are posted to and handled on the main
     * thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the visibility of the vBg view in the row at that position; the row must already be
     * laid out, otherwise findViewHolderForAdapterPosition gives null and this throws.
     */
    private static int marked(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.vBg).getVisibility();
    }

    @Test
    public void thePickedTemplateIsSavedAndTheMetaWorldOpens() throws Exception {
        // The template list answers the first request and the empty data object answers the save.
        server.enqueue(new MockResponse().setBody(TEMPLATES));
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{}}"));

        MetaHumanSelectActivity screen = Robolectric.buildActivity(MetaHumanSelectActivity.class).setup().get();
        settle();
        // takeRequest hands requests back in arrival order, so the first must be the template
        // query.
        assertEquals("/meta/queryTemplate", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        RecyclerView list = screen.findViewById(R.id.rvHumanTemplate);
        assertEquals(2, list.getAdapter().getItemCount());
        // On opening, the first template is marked and the second is not.
        assertEquals(View.VISIBLE, marked(list, 0));
        assertEquals(View.GONE, marked(list, 1));

        // Tapping row 1 moves the mark from t1 to t2.
        Tap.on(list.findViewHolderForAdapterPosition(1).itemView);
        settle();
        assertEquals(View.GONE, marked(list, 0));
        assertEquals(View.VISIBLE, marked(list, 1));
        Tap.on(screen.findViewById(R.id.tvEnter));
        settle();

        RecordedRequest save = server.takeRequest(1, TimeUnit.SECONDS);
        // The save carries the picked template's id as a query parameter, t2 here.
        assertEquals("/meta/saveTemplateAvatar?templateId=t2", save.getPath());
        // After the save the screen finishes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryingShowsTheTemplates() throws Exception {
        // The 500 makes the first load fail; the queued templates answer the retry.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(TEMPLATES));

        MetaHumanSelectActivity screen = Robolectric.buildActivity(MetaHumanSelectActivity.class).setup().get();
        settle();
        // After the failure the empty view shows and the core view is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.coreView).getVisibility());

        // The empty view's button loads again, which takes the second queued response.
        Tap.on(screen.findViewById(R.id.tvEmptyBtn));
        settle();

        assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());
        assertEquals(2, screen.<RecyclerView>findViewById(R.id.rvHumanTemplate).getAdapter().getItemCount());
    }
}
