/*
 * Reports a click on the chat detail follow-back invite as a clk event named
 * ChatDetail_InviteFollow, with an empty values map.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class FollowBackEventUtilsV2 {


    /**
     * 邀请用户回关行为
     */
    public static void trackChatFollowBackClick() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_InviteFollow", values);
    }

}
