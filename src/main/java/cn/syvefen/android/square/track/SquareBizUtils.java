/*
 * Static helpers that send square and post-detail analytics events through the RingAnalyticsV2
 * singleton. Each one builds a new map of identifiers such as pId, tId, mid or action and pairs it
 * with an event type and name. The IPageParams variants also attach the page id and page params. A
 * set of public string constants holds exposure event names. Separately,
 * jumpToRecommendDestination turns a RecommendPictureBean into a RingRouter navigation chosen by
 * its address type. The methods keep no state between calls.
 */
package cn.syvefen.android.square.track;

import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.bean.RecommendPictureBean;

import java.util.HashMap;
import java.util.Map;
import logging.Logger2;


public class SquareBizUtils {

    //页面曝光事件
    public static final String EXPOSURE_POSTSQUARE_RADOMMUSICPOPUP = "PostSquare_RadomMusicPopup";
    public static final String EXPOSURE_RECOMMENDSQUARE_POSTWATCH = "RecommendSquare_PostWatch";
    public static final String EXPOSURE_SEARCHRESSULTSQUARE_POSTWATCH = "SearchRessultSquare_PostWatch";
    public static final String EXPOSURE_ANONYMOUS_SQUARE_POSTWATCH = "AnonymousSquare_PostWatch";
    public static final String EXPOSURE_POSTSQUARE_TOPTAGEXPO = "PostSquare_TopTagExpo";
    public static final String EXPOSURE_POSTSQUARE_CARDTAGEXPO = "PostSquare_CardTagExpo";
    public static final String EXPOSURE_SEARCHRESSULTSQUARE_RELATETAGEXPO = "SearchRessultSquare_RelateTagExpo";
    public static final String EXPOSURE_POSTSEARCH_HOTTAGEXPO = "PostSearch_HotTagExpo";
    public static final String EXPOSURE_CAMPUSSQUARE_POSTWATCH = "CampusSquare_PostWatch";
    public static final String EXPOSURE_CONTENTSQUARE_POSTWATCH = "ContentSquare_PostWatch";
    public static final String EXPOSURE_FOLLOWSQUARE_POSTWATCH = "FollowSquare_PostWatch";
    public static final String EXPOSURE_NEWESTSQUARE_POSTWATCH = "NewestSquare_PostWatch";
    public static final String EXPOSURE_MAPSQUARE_POSTWATCH = "MapSquare_PostWatch";
    public static final String EXPOSURE_TAGSQUARE_POSTWATCH = "TagSquare_PostWatch";
    public static final String EXPOSURE_RECOMMENDSQUARE_SEARCHBOXWORDEXPO = "RecommendSquare_SearchBoxWordExpo";
    /**
     * Unlike the others, this constant is named with the event name itself and has no EXPOSURE_
     * prefix.
     */
    public static final String PostDetail_RecommendPostWatch = "PostDetail_RecommendPostWatch";


    /**
     * 【匿名广场】tab区-点击-推荐
     */
    public static void trackClickAnonymousSquare_RecommendTab(IPageParams ipage) {
        // No event parameters are sent, and the empty map fills the last argument of the
        // page-aware onEvent overload. ipage must be non-null, since id() and params() are called
        // on it.
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_RecommendTab",
                ipage.id(),
                ipage.params(),
                params);
    }

    /**
     * 【匿名广场】tab区-点击-最新
     */

    public static void trackClickAnonymousSquare_NewestTab(IPageParams ipage) {
        // This has the same shape as the recommend-tab tracker and differs only in the event name.
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_NewestTab",
                ipage.id(),
                ipage.params(),
                params);
    }

    /**
     * 帖子区-点击-简图
     */
    public static void trackClickAnonymousSquare_PostImage(String pId) {
        // Only the post id is sent; a null pId is stored as a null value rather than omitted.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostImage",
                params);
    }

    /**
     * 帖子区-点击-视频
     */
    public static void trackClickAnonymousSquare_PostVideo(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostVideo",
                params);
    }

    /**
     * 帖子区-点击-音频
     */
    public static void trackClickAnonymousSquare_PostAudio(String value_audioType, String pId, String value_mode) {
        // The values go under pId, mode and audioType. The argument order (type, id, mode) differs
        // from the put order, which a HashMap does not keep anyway.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("mode", value_mode);
        params.put("audioType", value_audioType);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostAudio",
                params);
    }

    /**
     * 帖子区-点击-点赞
     */
    public static void trackClickAnonymousSquare_PostLike(String pId, String action) {
        Map<String, Object> params = new HashMap<>();
        // action is forwarded unchanged, so the caller decides how the action value is encoded.
        params.put("pId", pId);
        params.put("action", action);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostLike",
                params);
    }

    /**
     * 帖子区-点击-评论
     */
    public static void trackClickAnonymousSquare_PostComment(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostComment",
                params);
    }

    /**
     * 帖子区-点击-分享
     */
    public static void trackClickAnonymousSquare_PostShare(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostShare",
                params);
    }

    /**
     * 帖子区-点击-查看详情
     */

    public static void trackClickAnonymousSquare_PostDetail(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostDetail",
                params);
    }

    /**
     * 帖子区-点击-全文展开
     */
    public static void trackClickAnonymousSquare_PostUnfold(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostUnfold",
                params);
    }

    /**
     * 帖子区-点击-瞬间tag
     */
    public static void trackClickAnonymousSquare_PostTag(String pId, String tId) {
        // The post id and the tag id are sent together as one click.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostTag",
                params);
    }

    /**
     * 帖子区-点击-定位信息
     */
    public static void trackClickAnonymousSquare_PostPOI(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostPOI",
                params
        );
    }

    /**
     * tab区-点击-关注
     */
    public static void trackClickAnonymousSquare_TagFollow(String action, IPageParams ipage) {
        // The action goes in the event map, while the page context comes from ipage, so the same
        // action string can be told apart by page.
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_TagFollow",
                ipage.id(),
                ipage.params(),
                params);

    }


    /**
     * tab区-点击-分享
     */
    public static void trackClickAnonymousSquare_TagShare(IPageParams ipage) {

        // This sends an empty map plus page context, like the tab clicks above.
        HashMap params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_TagShare",
                ipage.id(),
                ipage.params(),
                params);

    }

    /**
     * 发现页瞬间-曝光
     */
    public static void trackExpoDiscoverySquare_PostWatch(String value_type, String value_mid, String value_iTime, String value_show_tag, String value_tab_id, IPageParams jsonObject) {
        // The value_iTime argument is written under the key vTime, not iTime. The five values go
        // in the event map, while jsonObject, an IPageParams, supplies the page id and params.
        Map<String, Object> params = new HashMap<>();
        params.put("type", value_type);
        params.put("mid", value_mid);
        params.put("vTime", value_iTime);
        params.put("show_tag", value_show_tag);
        params.put("tab_id", value_tab_id);
        RingAnalyticsV2.getInstance().onEvent(
                "exp",
                "DiscoverySquare_PostWatch",
                jsonObject.id(),
                jsonObject.params(),
                params);
    }


    /**
     * 标签广场-广告banner-点击
     */
    public static void trackClickSquarePhotoClick(String adId, int adOrder, IPageParams jsonObject) {
        Map<String, Object> params = new HashMap<>();
        // adOrder is boxed to Integer and reported under pic_order, next to ad_id.
        params.put("ad_id", adId);
        params.put("pic_order", adOrder);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "TagSquare_AdBanner",
                jsonObject.id(),
                jsonObject.params(),
                params);

    }

    /**
     * 标签广场-广告banner-曝光
     */
    public static void trackExpoSquarePhotoShow(String adIds, IPageParams jsonObject) {
        Map<String, Object> params = new HashMap<>();
        // adIds is a single string sent under ad_ids; any joining the caller applied is passed
        // through as is.
        params.put("ad_ids", adIds);
        RingAnalyticsV2.getInstance().onEvent(
                "exp",
                "TagSquare_AdBannerExpo",
                jsonObject.id(),
                jsonObject.params(),
                params);
    }

    /**
     * 发现页瞬间-点击
     */
    public static void trackClickDiscoverySquare_PostPic(String value_type, String value_mid, String value_show_tag, String value_tab_id) {
        // This is the click counterpart of the exposure tracker, but it sends no time value and no
        // page context, so it uses the three-argument onEvent.
        Map<String, Object> params = new HashMap<>();
        params.put("type", value_type);
        params.put("mid", value_mid);
        params.put("show_tag", value_show_tag);
        params.put("tab_id", value_tab_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_PostPic",
                params);
    }

    /**
     * 发现页瞬间-点赞
     */
    public static void trackClickDiscoverySquare_PostLike(String value_mid, String value_type, String value_action) {
        // The parameter order is mid, type, action, which differs from the type-first order of the
        // picture-click tracker, so callers must match each signature.
        Map<String, Object> params = new HashMap<>();
        params.put("mid", value_mid);
        params.put("type", value_type);
        params.put("action", value_action);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_PostLike",
                params);
    }

    /**
     * 发现页瞬间-tag点击
     */
    public static void trackClickDiscoverySquare_PostTag(String pId, String tId) {
        // This sends the same pId/tId pair as the anonymous-square tag tracker, under the
        // discovery-square event name.
        Map<String, Object> params = new HashMap<>();

        params.put("pId", pId);
        params.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_PostTag",
                params);
    }

    /**
     * 发现页瞬间-定位信息点击
     */
    public static void trackClickDiscoverySquare_PostPOI(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_PostPOI",
                params);
    }

    /**
     * 发现页瞬间更多-关注
     */
    public static void trackClickDiscoverySquare_MoreFollow(String pId) {
        // This and the following More-menu trackers each send only pId and differ only in event
        // name.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_MoreFollow",
                params);
    }

    /**
     * 发现页瞬间更多-不感兴趣
     */
    public static void trackClickDiscoverySquare_MoreDislikeContent(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_MoreDislikeContent",
                params);
    }

    /**
     * 发现页瞬间更多-拉黑
     */
    public static void trackClickDiscoverySquare_MoreDislikeAuther(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_MoreDislikeAuther",
                params);
    }

    /**
     * 发现页瞬间更多-举报
     */
    public static void trackClickDiscoverySquare_MoreReport(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_MoreReport",
                params);
    }

    /**
     * 发现页瞬间更多-反馈
     */
    public static void trackClickDiscoverySquare_MoreFeedback(String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "DiscoverySquare_MoreFeedback",
                params);
    }
    /**
     * 【引导发帖】弹框引导发布-点击
     */
    public static void trackPublishDialogClick(int num) {
        // num is boxed and sent under the "clk" type.
        Map<String, Object> params = new HashMap<>(2);
        params.put("num", num);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PublishFirstPost", params);
    }

    /**
     * 【引导发帖】弹框引导发布曝光
     */
    public static void trackPublishDialogShow(int num) {
        // This sends the same num key under the "exp" type, so the click event and this exposure
        // carry matching values.
        Map<String, Object> params = new HashMap<>(2);
        params.put("num", num);
        RingAnalyticsV2.getInstance().onEvent("exp", "RecommendSquare_PublishFirstPostPopup", params);
    }

    /**
     * [PostDetail]-推荐帖子评论区-点击[clk]
     */
    public static void trackClickPostDetail_RecommendPostComment( String algExt, String pId) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so either one becomes the fixed
        // string "-100"; a non-empty algExt such as "abc" passes through unchanged.
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostDetail_RecommendPostComment",
                params);
    }

    //跳转运营位
    public static void jumpToRecommendDestination(RecommendPictureBean item) {
        // A null item is ignored, so the switch never calls getters on null.
        if (item == null) return;
        // The whole dispatch runs inside a try, so a malformed address (for example a non-numeric
        // post id) or a routing exception is logged instead of propagating to the caller.
        try {
            switch (item.getAddressType()) {
                // Type 1 opens the H5 route, with the address passed through H5Helper.buildUrl
                // together with an empty extra-parameter map.
                case 1:
                    //H5
                    RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(item.getAddress(), new HashMap<>())).navigate();
                    break;
                // Type 2 parses the address as a post id: "12345" becomes 12345L under
                // KEY_POST_ID, while "abc" throws NumberFormatException, which the catch below
                // handles. source is sent as an empty string.
                case 2:
                    //瞬间详情
                    RingRouter.instance().route("/post/postDetailActivity")
                            .withLong("KEY_POST_ID", Long.valueOf(item.getAddress()))
                            .withString("source", "").navigate();
                    break;
                // Type 3 prefixes "#" to the address, so "music" is routed as the topic "#music".
                case 3:
                    //话题
                    RingRouter.instance().route("/square/tagSquareActivity").withString("topic", "#" + item.getAddress()).navigate();
                    break;
                // Type 4 passes the address unparsed under KEY_USER_ID_ECPT, with an empty
                // KEY_SOURCE and sourceType squareRecommend.
                case 4:
                    //用户
                    RingRouter.instance().route("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", item.getAddress())
                            .withString("KEY_SOURCE", "")
                            .withString("sourceType", "squareRecommend")
                            .navigate();
                    break;
                // Any other address type falls through with no navigation and no log.
                default:
                    break;
            }
        } catch (Exception e) {
            // The exception is logged with an empty message and not rethrown, so the caller gets
            // no signal that navigation did not happen.
            Logger2.e(e, "");
        }
    }

    public static void trackClickTagSquareActivityBanner(String bannerId) {
        // bannerId is forwarded unchanged with the click type and no page context.
        Map<String, Object> params = new HashMap<>();
        params.put("bannerId",bannerId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "TagSquare_ActivityBanner",
                params);
    }
}
