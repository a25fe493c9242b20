/*
 * Static helpers that each send one click event, with action "clk", to RingAnalyticsV2 under a
 * fixed event name from the chat detail page, passing a fresh empty parameter map so no extra
 * fields are attached.
 */
package cn.syvefen.lib_input.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class EventTrackUtil {
    /**
     * 音律
     */
    //发起聊天页更多-音律点击
    public static void trackChatDetailMoreMusicClick() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_MoreMusic",map);
    }

    //发起聊天页更多my小助理点击
    public static void trackChatDetail_MoreiAssistant() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_MoreiAssistant",map);
    }

    public static void trackClickChatDetail_MoreMakeAvatar(){
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","ChatDetail_MoreMakeAvatar",map);
    }
    /**
     *个性商店点击
     */
    public static final String CHAT_DETAIL_SEND_AVATAR = "ChatDetail_SendAvatar";
    /**
     * The event name comes from the public constant CHAT_DETAIL_SEND_AVATAR rather than an inline
     * literal, so other code can send or match the same string.
     */
    public static void trackPersonalizeShop() {
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",CHAT_DETAIL_SEND_AVATAR,map);
    }
    /**
     *你画我猜
     */
    public static final String CHAT_DETAIL_MORE_DRAW_GUESS =  "ChatDetail_MoreDrawGuess";
    public static void trackMoreDrawGuess(){
        Map<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",CHAT_DETAIL_MORE_DRAW_GUESS,map);
    }
}
