/*
 * Click analytics helpers for the local-city square. Each method puts its arguments into a fresh
 * map under fixed keys and sends a "clk" event through the RingAnalyticsV2 singleton. When page
 * parameters are passed, their id and params go to the page-aware onEvent overload. Only
 * checkPageParamsTrack and the methods that route through it or check for null themselves accept
 * null page parameters. The rest dereference pageParams directly.
 */
package cn.syvefen.android.square.post.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class LocalCityEventUtilsV2 {

    /**
     * Picks the onEvent overload by pageParams: page id and params when present, the map alone
     * when null. Null is therefore allowed here.
     */
    public static void checkPageParamsTrack(IPageParams pageParams,String actionType , String actionEventCode, Map<String, Object> map) {
        if (pageParams != null) {
            RingAnalyticsV2.getInstance().onEvent(actionType, actionEventCode, pageParams.id(), pageParams.params(), map);
        } else {
            RingAnalyticsV2.getInstance().onEvent(actionType, actionEventCode, map);
        }
    }

    /**
     * Sends the post id and sticker id. pageParams must be non-null or a NullPointerException is
     * thrown.
     */
    public static void trackClickLocalCitySquare_PostARSticker(String pId,String ARSticker_id,IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        mapArr.put("ARSticker_id",ARSticker_id);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostARSticker", pageParams.id(), pageParams.params(), mapArr);
    }

    /**
     * Sends only the post id; pageParams must be non-null.
     */
    public static void trackClickLocalCitySquare_PostAudio(String pId,IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostAudio", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Checks pageParams itself, so a null value falls back to the event without page data.
     */
    public static void trackClickLocalCitySquare_PostAvatar(String pId, String tUid, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId", pId);
        mapArr.put("tUid", tUid);
        if (pageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostAvatar", pageParams.id(), pageParams.params(), mapArr);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostAvatar", mapArr);
        }
    }
    /**
     * Sends post id and target user id; pageParams must be non-null.
     */
    public static void trackClickLocalCitySquare_PostChat(String pId, String tUid, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId", pId);
        mapArr.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostChat", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * action is passed through as given; pageParams must be non-null.
     */
    public static void trackClickLocalCitySquare_PostCollect(String pId, String action, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId", pId);
        mapArr.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostCollect", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostComment(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostComment", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostDetail(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostDetail", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends post id and filter id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostFilter(String pId, String filter_id, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        mapArr.put("filter_id",filter_id);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostFilter", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostImage(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostImage", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * action is passed through as given; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostLike(String pId, String action, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        mapArr.put("action",action);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostLike", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostMore(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostMore", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends post id and target user id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostMoreChat(String pId, String tUid, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        mapArr.put("tUid",tUid);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostMoreChat", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostMoreFollow(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);

        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostMoreFollow", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostMoreUnlike(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostMoreUnlike", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Takes no page parameters, so the event never carries page id or params.
     */
    public static void trackClickLocalCitySquare_PostMusic(String pId) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostMusic",mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostPOI(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostPOI", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostShare(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostShare", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Records the chosen share channel with the post id, without page data.
     */
    public static void trackClickLocalCitySquare_PostShareItem(String pId,String channel) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        mapArr.put("channel",channel);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostShareItem",mapArr );
    }
    /**
     * Sends post id and tag id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostTag(String pId, String tId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        mapArr.put("tId",tId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostTag", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostUnfold(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostUnfold", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_PostVideo(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_PostVideo", pageParams.id(), pageParams.params(), mapArr);
    }
    /**
     * Routes through checkPageParamsTrack, so pageParams may be null here.
     */
    public static void trackClickLocalCitySquare_PostVote(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId", pId);
        checkPageParamsTrack(pageParams,"clk", "LocalCitySquare_PostVote", mapArr);
    }

    /**
     * Sends the post id; requires non-null pageParams.
     */
    public static void trackClickLocalCitySquare_SSRTag(String pId, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("pId",pId);
        RingAnalyticsV2.getInstance().onEvent("clk","LocalCitySquare_SSRTag", pageParams.id(), pageParams.params(), mapArr);
    }

    /**
     * Sends an empty map and no page data.
     */
    public static void trackClickPostSquare_LocalCityTab() {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","PostSquare_LocalCityTab",mapArr );
    }
}
