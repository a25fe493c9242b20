package cn.syvefen.android.square.share;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 埋点事件
 */
public class ShareTrackUtils {

    /**
     * 点击分享失败埋点
     *
     * @param algExt      algExt
     * @param postId      post_type
     * @param content     pId
     * @param postStatus  post_status
     * @param pageParams  页面参数
     */
    public static void trackClickPost_ShareButton_clkfail(String algExt, String postId, String content, String postStatus, IPageParams pageParams) {
        // Keys are the event field names. The value is stored under each key exactly as passed in.
        Map<String, Object> map = new HashMap<>();
        map.put("algExt", algExt);
        map.put("post_type", postId);
        map.put("pId", content);
        map.put("post_status", postStatus);

        if (pageParams != null) {
            // With page parameters, the event is tied to that page id. Without them, it is sent
            // with the field map only.
            RingAnalyticsV2.getInstance().onEvent("clk", "Post_ShareButton_clkfail", pageParams.id(), pageParams.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "Post_ShareButton_clkfail", map);
        }
    }

    /**
     * 点击发表时追新样式点击分享按钮埋点（分享）
     * @param channel
     * @param content
     * @param postId
     * @param shareLadderExtra
     */
    public static void trackClickShareItemClk(String channel, String content, String postId, String shareLadderExtra) {
        // postId is sent under the "Type" key.
        Map<String, Object> map = new HashMap<>();
        map.put("Channel", channel);
        map.put("Content", content);
        map.put("Type", postId);
        map.put("Source", shareLadderExtra);
        RingAnalyticsV2.getInstance().onEvent("clk", "ShareItemClk", map);
    }


    /**
     * 点击发表时追新样式点击分享按钮曝光（分享）
     * @param content
     * @param postId
     * @param shareLadderExtra
     */
    public static void trackExpoShareItemExp(String content, String postId, String shareLadderExtra) {
        // Exposure event. content is sent under "Type" and postId under "Content".
        Map<String, Object> map = new HashMap<>();
        map.put("Type", content);
        map.put("Content", postId);
        map.put("Source", shareLadderExtra);
        RingAnalyticsV2.getInstance().onEvent("exp", "ShareItemExp", map);
    }


    /**
     * 点击发表时追新样式点击分享按钮埋点（分享）
     * @param channel 点击分享方式
     * @param content 内容ID
     * @param type  内容类型
     * @param source 按钮来源
     * @param scenesType  页面场景
     */
    public static void trackClickShareItemClk(String channel, String content, String type, String source,String scenesType) {
        // Overload that adds scenesType. Same event name as the four-argument version, so both
        // feed the same "ShareItemClk" event.
        Map<String, Object> map = new HashMap<>();
        map.put("Channel", channel);
        map.put("Content", content);
        map.put("Type", type);
        map.put("Source", source);
        map.put("scenesType", scenesType);
        RingAnalyticsV2.getInstance().onEvent("clk", "ShareItemClk", map);
    }
}
