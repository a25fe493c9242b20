/*
 * Reports replies to a chat-detail game invite as clk events: re-invite, accept and reject. Each
 * sends an empty values map through the shared RingAnalyticsV2 instance, and no method keeps
 * state.
 */
package cn.syvefen.android.component.tracks;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class GameEventUtilsV2 {

    /**
     *
     * 再次邀玩
     * clk#ChatDetail_DGReInvite
     */
    public static void trackDGReInvite(){
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_DGReInvite", values);
    }

    public static void trackDGAcceptInvite() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_DGAcceptInvite", values);

    }

    /**
     * 拒绝邀玩
     * clk#ChatDetail_DGRejectInvite
     */
    public static void trackDGRejectInvite() {
        HashMap<String, Object> values = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_DGRejectInvite", values);
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time wherever it is applied; its
     * three strings repeat the event names that the methods above pass as literals.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EventName {
        String ChatDetail_DGReInvite = "ChatDetail_DGReInvite";
        String ChatDetail_DGAcceptInvite = "ChatDetail_DGAcceptInvite";
        String ChatDetail_DGRejectInvite = "ChatDetail_DGRejectInvite";
    }
}
