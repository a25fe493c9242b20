/*
 * Sends click ("clk") events from the post-publish topic picker to the analytics singleton. Each
 * method builds a new map and adds the topic under the key tId when there is one. It then fires
 * one event named after the control that was clicked.
 */
package cn.syvefen.android.lib.common.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class PublishTagEventUtils {

    /**
     * 历史话题点击
     */
    public static void trackPostPublish_HistoryTag(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_HistoryTag", map);
    }

    /**
     * 推荐话题点击
     */
    public static void trackPostPublish_RecommendTag(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_RecommendTag", map);
    }

    /**
     * 关联话题点击
     */
    public static void trackPostPublish_AssociativeTag(String tId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_AssociativeTag", map);
    }

    /**
     * 搜索框点击
     */
    public static void trackPostPublish_SearchTag() {
        // This event carries no fields, but an empty map is still passed rather than null.
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_SearchTag", map);

    }

    /**
     * 创建话题点击
     */
    public static void trackPostPublish_CreateTag(String title) {
        Map<String, Object> map = new HashMap<>();
        // The title, not an id, is sent under the tId key. Readers of this event must not treat
        // its value as an id the way they can for the other topic events.
        map.put("tId", title);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_CreateTag", map);

    }

}
