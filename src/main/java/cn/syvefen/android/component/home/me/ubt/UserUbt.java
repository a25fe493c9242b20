/*
 * Static helpers that report click ("clk") and exposure ("exp") events to RingAnalyticsV2. Each
 * helper builds a fresh property map and passes it with a fixed event name. Several like-related
 * events add a Member code that is read from DataCenter at call time. Red-dot flags are sent as
 * the strings "1" or "0" rather than as booleans.
 */
package cn.syvefen.android.component.home.me.ubt;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class UserUbt {

    public static void trackClickHomeMain_EpetClk(boolean hasRedDots) {
        Map<String, Object> map = new HashMap<>();
        map.put("IsRed", hasRedDots ? "1" : "0");
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeMain_EpetClk", map);
    }

    public static void trackClickHomeMain_EpetClkNew(boolean hasRedDots) {
        Map<String, Object> map = new HashMap<>();
        map.put("IsRed", hasRedDots ? "1" : "0");
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeMain_EpetClkNew", map);
    }

    public static void trackClickHomeTAMain_ChatButton(boolean meta) {
        Map<String, Object> map = new HashMap<>();
        // Meta is added only when the flag is true, so with false the event is sent with an empty
        // property map.
        if (meta){
            map.put("Meta","1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatButton", map);
    }

    public static void trackClickHomeTAMain_ChatRoom(String roomId, String isTop ,String tUid) {
        Map<String, Object> properties = new HashMap<>();
        // HashMap accepts null values, so a null roomId, isTop or tUid is stored as a null
        // property instead of being dropped.
        properties.put("room_id", roomId);
        properties.put("IsTop", isTop);
        properties.put("tUid", tUid);
        // tUid is sent with room_id and IsTop.
        Map<String, String> map = new HashMap<>();
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatRoom", properties);
    }

    public static void trackClickHomeTAMain_ContinueLike() {
        Map<String, Object> map = new HashMap<>();
        // VIP takes precedence and gives 1, a fly package without VIP gives 2, and neither gives
        // 0. For example, a VIP user who also has a fly package is sent as 1.
        map.put("Member", DataCenter.getVIP() ? 1 : DataCenter.getHasFlyPackage() ? 2 : 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ContinueLike", map);
    }

    public static void trackClickHomeTAMain_LikeBackground(int likeState) {
        Map<String, Object> map = new HashMap<>();
        map.put("Member", DataCenter.getVIP() ? 1 : DataCenter.getHasFlyPackage() ? 2 : 0);
        // LikeState is passed through unchanged as an int, alongside the same Member code the
        // other like events use.
        map.put("LikeState", likeState);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeBackground", map);
    }

    public static void trackClickHomeTAMain_LikeCancel() {
        Map<String, Object> map = new HashMap<>();
        map.put("Member", DataCenter.getVIP() ? 1 : DataCenter.getHasFlyPackage() ? 2 : 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeCancel", map);
    }

    public static void trackClickHomeTAMain_LikeIcon(int likeState) {
        Map<String, Object> map = new HashMap<>();
        map.put("Member", DataCenter.getVIP() ? 1 : DataCenter.getHasFlyPackage() ? 2 : 0);
        map.put("LikeState", likeState);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeIcon", map);
    }

    public static void trackClickHomePage_InteractiveDecoration() {
        // Sent with an empty map, so the event carries no properties of its own.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_InteractiveDecoration", new HashMap<>());
    }

    public static void trackExpoHomeMain_EpetExp(boolean hasRedDots) {
        Map<String, Object> map = new HashMap<>();
        map.put("IsRed", hasRedDots ? "1" : "0");
        RingAnalyticsV2.getInstance().onEvent("exp", "HomeMain_EpetExp", map);
    }

    public static void trackExpoHomeTAMain_BrandExpo() {
        RingAnalyticsV2.getInstance().onEvent("exp", "HomeTAMain_BrandExpo", new HashMap<>());
    }
}
