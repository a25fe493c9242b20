/*
 * Sends match analytics through the shared RingAnalyticsV2 instance, each with an empty values map
 * and no page data. These are a clk and exp pair for new_special_match and clicks for
 * PlantMain_RingMatchCard and ChatList_RingMatchLink.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class MatchEventV2Utils {
    public static void trackHomePageLineClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "new_special_match_click", values);
    }

    public static void trackHomePageLineShow() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "new_special_match_show", values);
    }

    /**
     * clk#PlantMain_RingMatchCard
     */
    public static void trackRingMatchCard() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PlantMain_RingMatchCard", values);
    }

    public static void trackChatList_RingMatchLink() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatList_RingMatchLink", values);
    }
}
