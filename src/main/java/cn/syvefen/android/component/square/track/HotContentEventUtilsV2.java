/*
 * Reports clicks and one exposure on the hot-content square to RingAnalyticsV2. Each static method
 * builds a fresh HashMap of string ids, then makes a single onEvent call. That call carries an
 * event type ("clk" for clicks, "exp" for the watch exposure), a fixed event name and, when given,
 * the page id and params taken from IPageParams. The methods share no state and can be called in
 * any order. Every method that takes IPageParams, except trackClickHotContentSquare_PostAvatar,
 * calls id() and params() on it without a null check, so callers must pass a non-null one.
 */
package cn.syvefen.android.component.square.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so each call is independent of earlier ones.
 */
public class HotContentEventUtilsV2 {

    /**
     * The page_id argument is stored under the same "pId" key the other methods use for a post id,
     * next to "ARSticker_id"; e.g. ("p1", "s9") yields {pId=p1, ARSticker_id=s9}.
     */
    public static void trackClickHotContentSquare_PostARSticker(String page_id, String ARSticker_id, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", page_id);
        map.put("ARSticker_id", ARSticker_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostARSticker", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostAudio(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostAudio", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostAvatar(String postId, String tUid, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        map.put("tUid", tUid);
        // Only this method accepts a null iPageParams: with one, the event carries the page id and
        // params; without, it falls back to the three-argument onEvent that sends just the type,
        // name and map.
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostAvatar", iPageParams.id(), iPageParams.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostAvatar", map);
        }

    }

    /**
     * Sends both the post id and the target user id under the keys pId and tUid, the same pair the
     * avatar click uses.
     */
    public static void trackClickHotContentSquare_PostChat(String post_id, String tUid, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        map.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostChat", iPageParams.id(), iPageParams.params(), map);

    }

    public static void trackClickHotContentSquare_PostComment(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostComment", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostDetail(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostDetail", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * The parameter is named post_id here, but the id still lands under "pId"; the filter id keeps
     * its own name as its key.
     */
    public static void trackClickHotContentSquare_PostFilter(String post_id, String filter_id, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        map.put("filter_id", filter_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostFilter", iPageParams.id(), iPageParams.params(), map);

    }

    public static void trackClickHotContentSquare_PostImage(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostImage", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * action is stored as passed, with no check of its value, under "action" alongside pId.
     */
    public static void trackClickHotContentSquare_PostLike(String post_id, String action, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        map.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostLike", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * This and the three PostMore methods below send the same {pId} map and differ only in event
     * name.
     */
    public static void trackClickHotContentSquare_PostMore(String post_id, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostMore", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostMoreChat(String post_id, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostMoreChat", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostMoreFollow( String post_id, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostMoreFollow", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostMoreUnlike( String post_id, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", post_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostMoreUnlike", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostPOI(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostPOI", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostShare(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostShare", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostTag(String postId, String tid, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        map.put("tId", tid);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostTag", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostUnfold(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostUnfold", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_PostVideo(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostVideo", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickHotContentSquare_SSRTag(String postId, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_SSRTag", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * Takes no arguments: it sends an empty map through the three-argument onEvent, so no page id
     * or params are attached.
     */
    public static void trackClickPostSquare_HotContentTab() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_HotContentTab", map);
    }

    /**
     * The only method here that sends the "exp" event type; vTime is a String stored unchanged,
     * with no parsing or unit conversion.
     */
    public static void trackExpoHotContentSquare_PostWatch(String postId, String vTime, IPageParams iPageParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("pId", postId);
        map.put("vTime", vTime);
        RingAnalyticsV2.getInstance().onEvent("exp", "HotContentSquare_PostWatch", iPageParams.id(), iPageParams.params(), map);
    }
}
