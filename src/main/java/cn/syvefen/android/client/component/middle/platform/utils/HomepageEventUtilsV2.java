/*
 * Reports click and exposure analytics for home page and ringmate space actions through
 * RingAnalyticsV2. Each method builds a fresh attribute map, adds the post id and extra flags
 * where given, and sends it with type clk or exp and a fixed event name. Methods that take
 * IPageParams use the overload that also carries the page id and page parameters, and use the
 * plain call when it is null. Nothing is kept between calls.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class HomepageEventUtilsV2 {
      public static void trackClickHomePage_SetAuthority() {
        // Sent with an empty attribute map; the event name alone identifies the action.
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SetAuthority", attr);
    }
    public static void trackClickHomePage_LuckyDraw(String postId,IPageParams ipageParams) {
        Map<String, Object> attr = new HashMap<>();
        // postId is stored unchanged as pId, so a null id is sent as a null value.
        attr.put("pId", postId);
        if(ipageParams==null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_LuckyDraw", attr);
        }else{
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_LuckyDraw", ipageParams.id(), ipageParams.params(), attr);
        }
    }
    public static void trackClickHomePage_DeletePost() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_DeletePost", attr);
    }

    public static void trackClickHomePage_SetTop() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_SetTop", attr);
    }
    public static void trackClickHomePage_PostSetting(){
        HashMap<String, Object> arr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostSetting", arr);
    }
     public static void trackClickHomePage_ChatOther(IPageParams ipageParams) {
        HashMap<String, Object> attr = new HashMap<>();
         if (ipageParams == null) {
             // The click and exposure events for the chat entry share the ChatReference prefix and
             // differ only in the _clk or _exp suffix and the event type.
             RingAnalyticsV2.getInstance().onEvent("clk", "ChatReference_clk", attr);
         } else {
             RingAnalyticsV2.getInstance().onEvent("clk", "ChatReference_clk", ipageParams.id(), ipageParams.params(), attr);
         }
    }

    public static void trackExposureHomePage_ChatOther(IPageParams ipageParams) {
        HashMap<String, Object> attr = new HashMap<>();
        if (ipageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "ChatReference_exp", attr);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "ChatReference_exp", ipageParams.id(), ipageParams.params(), attr);
        }
    }
    public static void trackClickHomeTAMain_GiftSending(String postId) {
        Map<String, Object> attr = new HashMap<>();
        attr.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_GiftSending", attr);
    }
    /**
     * Sent with no attributes, unlike the more-comment and more-like events below, which carry the
     * post id.
     */
    public static void trackClickHomeTAMain_PostInteraction() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostInteraction", attr);
    }

    public static void trackHomeTAMain_WipeDust(){
        HashMap<String,Object> attr=new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","HomeTAMain_WipeDust",attr);
    }

    /**
     * RingmateSpace events mirror the HomeTAMain ones (post interaction, more comment, more like)
     * but never carry a post id.
     */
    public static void trackClickRingmateSpace_PostInteraction() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "RingmateSpace_PostInteraction", attr);
    }


    public static void trackClickHomeTAMain_PostMoreComment(String postId) {
        Map<String, Object> attr = new HashMap<>();
        attr.put("pId", postId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostMoreComment", attr);
    }
    public static void trackClickHomeTAMain_PostMoreLike(String postId, int action) {
        Map<String, Object> attr = new HashMap<>();
        attr.put("pId", postId);
        // action is stored as an Integer, while the trackers below that take a long id turn pId
        // into a String.
        attr.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostMoreLike", attr);
    }
    public static void trackClickRingmateSpace_PostMoreComment() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "RingmateSpace_PostMoreComment", attr);
    }
    public static void trackClickRingmateSpace_PostMoreLike() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "RingmateSpace_PostMoreLike", attr);
    }


    public static void trackClickRingmateSpace_PostSetting() {
        HashMap<String, Object> attr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "RingmateSpace_PostSetting", attr);
    }

    /**
     * 点击私密主页点赞  ---帖子
     * @param postId 帖子id
     */
    public static void trackPrivateHomepageLikeClick(long postId) {
        Map<String, Object> properties = new HashMap<>();
        // String.valueOf makes pId a String, the same type the methods taking a String id send.
        properties.put("pId", String.valueOf(postId));
        RingAnalyticsV2.getInstance().onEvent("clk","HomePage_PostLike", properties);
    }

    /**
     * 点击私密主页评论  ---帖子
     * @param postId 帖子id
     */
    public static void trackPrivateHomepageCommentClick(long postId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("pId", String.valueOf(postId));
        RingAnalyticsV2.getInstance().onEvent("clk","HomePage_PostComment", properties);
    }

    /**
     * 点击公开主页点赞  ---帖子
     * @param postId 帖子id
     */
    public static void trackHomepageLikeClick(long postId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("pId", String.valueOf(postId));
        // HomeTAMain_PostLike is the public page counterpart of HomePage_PostLike above; both send
        // only pId.
        RingAnalyticsV2.getInstance().onEvent("clk","HomeTAMain_PostLike", properties);
    }

    /**
     * 点击公开主页评论  ---帖子
     * @param postId 帖子id
     */
    public static void trackHomepageCommentClick(long postId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("pId", String.valueOf(postId));
        RingAnalyticsV2.getInstance().onEvent("clk","HomeTAMain_PostComment", properties);
    }

    /**
     * 公开主页私信  ---帖子
     * @param postId 帖子id
     */
    public static void trackHomepageChatClick(long postId) {

        Map<String, Object> properties = new HashMap<>();
        properties.put("pId", String.valueOf(postId));
        RingAnalyticsV2.getInstance().onEvent("clk","HomeTAMain_PostChat", properties);
    }

    /**
     * 公开主页位置  ---点击帖子位置
     * @param postId 帖子id
     * @param hasMeta 是否上报Meta
     */
    public static void trackHomepagePositionClick(long postId, boolean hasMeta) {

        Map<String, Object> properties = new HashMap<>();
        properties.put("pId", String.valueOf(postId));
        // Meta is added as the string 1 only when hasMeta is true; otherwise the key is absent
        // rather than set to 0.
        if(hasMeta) {
            properties.put("Meta", "1");
        }
        RingAnalyticsV2.getInstance().onEvent("clk","HomeTAMain_PostPOI", properties);
    }
}
