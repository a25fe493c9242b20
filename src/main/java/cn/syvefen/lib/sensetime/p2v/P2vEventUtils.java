package cn.syvefen.lib.sensetime.p2v;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Click events of the photo-to-video result page.
 */
public class P2vEventUtils {

    /** The video was shared; channel names where to (8 = the moments feed, as the page passes it). */
    public static void videoShareClk(int channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        RingAnalyticsV2.getInstance().onEvent("clk", "VideoShare_Clk", map);
    }
}
