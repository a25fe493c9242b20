/*
 * Records one click event through the RingAnalyticsV2 singleton and checks the row that would be
 * uploaded. setOnEventStore routes each stored BaseTable into a list. The event may be stored off
 * the test thread, so waitFor polls that list by eid. The test then checks the type, the uid set
 * beforehand, and the event params.
 */
package cn.syvefen.android.lib.analyticsV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.lib.analyticsV2.business.base.BaseTable;

/** What the person does (a tap, a page shown) is recorded as an event for the analytics upload. */
@RunWith(RobolectricTestRunner.class)
public class RingAnalyticsV2Test {

    /**
     * CopyOnWriteArrayList lets waitFor iterate the list while another thread appends to it.
     */
    private final List<BaseTable> stored = new CopyOnWriteArrayList<>();

    private BaseTable waitFor(String eid) throws Exception {
        // Polls up to 200 rounds of 25 ms plus a main-looper idle, about 5 s. It returns null when
        // no event matches, which makes the caller's assertNotNull fail.
        for (int i = 0; i < 200; i++) {
            for (BaseTable table : stored) {
                if (eid.equals(table.jsonData.optString("eid"))) {
                    return table;
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void tapIsRecordedWithWhoAndWhat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RingAnalyticsV2 analytics = RingAnalyticsV2.getInstance();
        analytics.setOnEventStore(stored::add);
        analytics.initialize(app, "10000003", "ring", "1.0.0", "100", "device-1", "test", false, true);
        // setUid comes before onEvent, so the stored event carries this uid in its uid field.
        analytics.setUid("u-ecpt-7");

        Map<String, Object> params = new HashMap<>();
        params.put("count", 3);
        analytics.onEvent(Const.EventType.CLICK, "ChatDetail_Send", params);

        BaseTable event = waitFor("ChatDetail_Send");
        assertNotNull(event);
        assertEquals("clk", event.type);
        assertEquals("clk", event.jsonData.getString("typ"));
        assertEquals("u-ecpt-7", event.jsonData.getString("uid"));
        JSONObject epa = event.jsonData.getJSONObject("epa");
        // The Integer 3 put in the params comes back under epa as the string "3".
        assertEquals("3", epa.get("count"));
    }
}
