/*
 * Static helpers that report click events for the answer-helper square through the RingAnalyticsV2
 * singleton. Each method builds a fresh map of event-specific fields: a post id, topic id,
 * channel, action, or nothing. It then calls onEvent with type "clk", a fixed event name, and the
 * page id and params read from the given IPageParams. No state is kept between calls, so the
 * methods can be called in any order. The caller must pass a non-null IPageParams, because id()
 * and params() are called on it directly.
 */
package cn.syvefen.android.component.square.answer;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class AnswerEventUtils {

    /**
     * 最新tab点击事件
     *
     * @param iPageParams pageParams
     */
    public static void trackClickAnswerHelperSquare_NewestTab(IPageParams iPageParams) {
        // An empty map is still built and passed, so this event carries nothing beyond the page id
        // and page params.
        HashMap<String, Object> data = new HashMap<>();
        // Arguments to onEvent are event type, event name, page id, page params, then extra data;
        // every method in this class uses this same order.
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_NewestTab", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 推荐tab点击事件
     *
     * @param iPageParams pageParams
     */
    public static void trackClickAnswerHelperSquare_RecommendTab(IPageParams iPageParams) {
        HashMap<String, Object> data = new HashMap<>();
        // Same shape as the newest-tab event, so the two tabs are told apart only by event name.
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_RecommendTab", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 关注取关
     *
     * @param action 关注/取关
     */
    public static void trackClickAnswerHelperSquare_TagFollow(String action, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        // The action string is stored as given with no check, so the follow and unfollow values
        // come entirely from the caller.
        data.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_TagFollow", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 分享渠道点击事件
     *
     * @param channel 分享渠道
     */
    public static void trackClickAnswerHelperSquare_ShareItem(String channel, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        // channel is recorded as passed; HashMap accepts null values, so a null channel becomes a
        // null entry here instead of failing.
        data.put("channel", channel);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_ShareItem", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 分享点击事件
     */
    public static void trackClickAnswerHelperSquare_TagShare(IPageParams iPageParams) {
        HashMap<String, Object> data = new HashMap<>();
        // Sent with an empty data map, like the tab clicks.
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_TagShare", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 点击回答帖子的图片时打点
     *
     * @param pId postId
     */
    public static void trackClickAnswerHelperSquare_PostImage(String pId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        // Every post-level method in this class stores the post id under the same key "pId".
        data.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostImage", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 回答列表里分享帖子时打点
     *
     * @param pId postId
     */
    public static void trackClickAnswerHelperSquare_PostShare(String pId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostShare", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 回答列表里点击展开文字时打点
     *
     * @param pId postId
     */
    public static void trackClickAnswerHelperSquare_PostUnfold(String pId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostUnfold", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 点击分享页面的分享item时打点
     *
     * @param pId     postId
     * @param channel 分享渠道
     */
    public static void trackClickAnswerHelperSquare_PostShareItem(String pId, String channel, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        // Both fields go into one map; for example, pId "123" with channel "c1" sends data
        // {pId=123, channel=c1}.
        data.put("channel", channel);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostShareItem", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 回答列表里点击关联的topic时打点
     *
     * @param pId postId
     * @param tId topicId
     */
    public static void trackClickAnswerHelperSquare_PostTag(String pId, String tId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        // tId is stored next to pId, so one event records both the clicked topic and the post it
        // belongs to.
        data.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostTag", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 回答列表里点击poi时打点
     *
     * @param pId postId
     */
    public static void trackClickAnswerHelperSquare_PostPOI(String pId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostPOI", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 点击进入详情页时打点
     *
     * @param pId postId
     */
    public static void trackClickAnswerHelperSquare_PostDetail(String pId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostDetail", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 点击添加评论时打点
     *
     * @param pId postId
     */
    public static void trackClickAnswerHelperSquare_PostComment(String pId, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        // Only the post id is sent; the comment text itself is not part of this event.
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostComment", iPageParams.id(), iPageParams.params(), data);
    }

    /**
     * 点击like时打点
     *
     * @param pId    postId
     * @param action like/取消
     */
    public static void trackClickAnswerHelperSquare_PostLike(String pId, String action, IPageParams iPageParams) {
        Map<String, Object> data = new HashMap<>();
        data.put("pId", pId);
        // action rides along with pId, so liking and cancelling share the PostLike event name and
        // differ only in this field.
        data.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_PostLike", iPageParams.id(), iPageParams.params(), data);
    }
}
