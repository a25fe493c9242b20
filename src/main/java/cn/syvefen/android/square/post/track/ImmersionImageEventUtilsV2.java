/*
 * Sends a single click analytics event for gift sending in the full post detail view, with an
 * empty parameter map and no page parameters.
 */
package cn.syvefen.android.square.post.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class ImmersionImageEventUtilsV2 {
    public static void trackClickPostFullDetail_GiftSending() {
        HashMap<String, Object> mapArr = new HashMap<>();
        // "clk" is the action type used for click events throughout these tracking helpers.
        RingAnalyticsV2.getInstance().onEvent("clk","PostFullDetail_GiftSending",mapArr );
    }
}
