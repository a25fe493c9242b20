/*
 * Turns user actions in the square, circle, post, comment, survey and publish screens into
 * analytics events. Most methods build a fresh map of event fields and pass it, with an event type
 * ("exp", "clk", "pv" or "pef") and a fixed event name, to RingAnalyticsV2.getInstance().onEvent.
 * The two audio-box methods instead go through PlatformUBTRecorder.onExposureEvent. When an
 * IPageParams is supplied, its id() and params() go into the five-argument onEvent so the event
 * carries page context. Many methods fall back to the three-argument form when it is null, but
 * others dereference it unconditionally. The class holds no mutable state, so the methods can be
 * called in any order, and progress and mapData are shared helpers that build field values.
 */
package cn.syvefen.android.component.square.track;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.square.records.Comment;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.api.tag.bean.Circle;
import cn.syvefen.android.square.api.tag.bean.CircleActCreator;
import cn.syvefen.android.square.api.tag.bean.CircleActInfo;
import cn.syvefen.android.square.api.tag.bean.RecCard;
import cn.syvefen.android.square.bean.RecommendPost;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.topic.RecTopic;
import cn.syvefen.android.square.utils.SurveyUtils;
import cn.syvefen.android.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广场事件埋点
 */
public class SquareEventV2 {

    public static final String POST_SIMILAR = "Post_Similar";

    /**
     * 音频播放结束
     *
     * @param type
     * @param mode
     * @param pId
     * @param duration
     * @param time
     */
    public static void mobAudioBoxPlayEnd(String type, int mode, String pId, long duration, long time) {
        // Ends one audio-box play: duration and time are sent as decimal strings, mode stays an
        // int, and the played fraction comes from progress(time, duration). The event goes through
        // PlatformUBTRecorder as an exposure event rather than through RingAnalyticsV2.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("mode", mode);
        params.put("pId", pId);
        params.put("duration", String.valueOf(duration));
        params.put("time", String.valueOf(time));
        // For example, time 4500 and duration 9000 give "0.50", and time 12000 with duration 9000
        // is clamped to "1.00".
        params.put("process", progress(time, duration));
        PlatformUBTRecorder.onExposureEvent("AudioBox_PlayEnd", params);
    }

    /**
     * 音频播放开始
     */
    public static void mobAudioBoxPlayStart(String type, int mode, String pId) {
        // Carries only the three identifying fields, the same keys and values that
        // mobAudioBoxPlayEnd sends, so a start and its end can be matched on type, mode and pId.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("mode", mode);
        params.put("pId", pId);
        PlatformUBTRecorder.onExposureEvent("AudioBox_PlayStart", params);
    }

    /**
     * 播放进度，限制在 0 到 1 之间，保留两位小数
     */
    public static String progress(long time, long duration) {
        // The long duration is promoted to float, so this is floating-point division and a zero
        // duration gives no ArithmeticException. With time 3000 and duration 9000 the quotient is
        // 0.333….
        float progress = (float) time * 1.0f / (duration);
        // Values above 1 are cut to exactly 1. Examples: time 12000 over duration 9000 is 1.333,
        // which becomes 1.0. A positive time over a zero duration is positive infinity, which also
        // lands here.
        if (progress > 1) {
            progress = 1.0f;
        } else if (progress <= 0) {
            progress = 0.0f;
        }
        // "%.2f" rounds to two decimals, so 0.333… becomes "0.33" and the clamped values become
        // "1.00" and "0.00".
        return String.format("%.2f", progress);
    }

    /**
     * 调研埋点公共参数
     */
    public static Map<String, Object> mapData(RecommendPost.Research research) {
        // Builds the shared survey fields used by the Research-based submit, tell-more and expose
        // methods. It returns a new map each time, so a caller may add keys without affecting
        // other calls. research must be non-null because its fields are read directly.
        Map<String, Object> params = new HashMap<>();
        long postId = research.postId;
        // pId is stored as a Long. A post id of zero or below becomes -100L, so postId 0 sends
        // -100 and postId 8812 sends 8812.
        params.put("pId", postId <= 0L ? -100L : postId);
        // TextUtils.isEmpty is true for both null and "", so either sends the string "-100" as
        // searchword. The tag line below applies the same rule with the condition written the
        // other way round.
        params.put("searchword", TextUtils.isEmpty(research.bizText) ? "-100" : research.bizText);
        params.put("tag", !TextUtils.isEmpty(research.tag) ? research.tag : "-100");
        // taskId and scaleStyle are copied with no placeholder, so whatever the Research object
        // holds, null included, is what gets recorded.
        params.put("research_id", research.taskId);
        params.put("research_type", research.scaleStyle);
        // tab is not a raw field: it is derived from research.scene by SurveyUtils.surveyTab.
        params.put("tab", SurveyUtils.surveyTab(research.scene));
        return params;
    }

    /**
     * 快乐按钮展示
     */
    public static void happyExposure() {
        // An exposure event with no fields. The click below sends the same kind of empty map under
        // the "clk" type.
        RingAnalyticsV2.getInstance().onEvent("exp", "LittleHappyIconExp", new HashMap());
    }

    /**
     * 快乐按钮点击
     */
    public static void happyClick() {
        RingAnalyticsV2.getInstance().onEvent("clk", "LittleHappyIconClk", new HashMap());
    }

    /**
     * 曝光：post_Similar
     */
    public static void trackExposimilarity_window_show() {
        // Exposure of the similarity window, sent with an empty field map.
        // trackClicksimilarity_window_click records the matching click the same way.
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "similarity_window_show", params);
    }

    /**
     * 点击：post_similar
     */
    public static void trackClicksimilarity_window_click() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "similarity_window_click", params);
    }

    /**
     * 曝光：input_window
     */
    public static void trackExposimilarity_button_show(String feedId, String type) {
        // The button exposure and click carry the same two fields, feed_id and type, so the two
        // events can be joined on them.
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feedId);
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("exp", "similarity_button_show", params);
    }

    /**
     * 点击：input_window
     */
    public static void trackClicksimilarity_button_click(String feedId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feedId);
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "similarity_button_click", params);
    }

    /**
     * 曝光：post_similar列表
     */
    public static void trackExposimilarity_feed_show(String feedId) {
        // List exposure and list click both carry only feed_id.
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feedId);
        RingAnalyticsV2.getInstance().onEvent("exp", "similarity_feed_show", params);
    }

    /**
     * 点击：post_similar列表
     */
    public static void trackClicksimilarity_feed_click(String feedId) {
        Map<String, Object> params = new HashMap<>();
        params.put("feed_id", feedId);
        RingAnalyticsV2.getInstance().onEvent("clk", "similarity_feed_click", params);
    }

    /**
     * 停留时长：post_similar列表
     */
    public static void trackClicksimilarity_time(String sceneId, String duration_time) {
        // The only "pv" event in this class: the caller passes a dwell duration as a ready-made
        // string, and it is recorded as given, without conversion or checking.
        Map<String, Object> params = new HashMap<>();
        params.put("scene_id", sceneId);
        params.put("duration_time", duration_time);
        RingAnalyticsV2.getInstance().onEvent("pv", "similarity_list_duration", params);
    }

    /**
     * 漫画特效点击-AnonymousSquare
     */
    public static void trackClickAnonymousSquare_PostComicEffect(String pId, String activityId) {
        // One of a family of comic-effect click methods that differ only in event name. The
        // TagSquare variant also adds pSearch, while the PostFullDetail and PostDetail variants
        // omit pId.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnonymousSquare_PostComicEffect", params);
    }

    /**
     * 活动卡片曝光-CircleSquare
     *
     * @param circleId
     */
    public static void trackExpoCircleSquare_ActivityCardExpo(String circleId, RecCard card) {
        // card must be non-null because getBizId and getCardType are called on it directly.
        // circleId is taken as a String here, whereas the click counterpart takes a long.
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("groupId", card.getBizId());
        // Remaps the card type: 1 is sent as 1, 0 is sent as 2, and any other value, 2 included,
        // is sent unchanged. So type 0 and type 2 both record 2, and type 3 records 3.
        if (card.getCardType() == 1) {
            params.put("type", card.getCardType());
        } else if (card.getCardType() == 0) {
            params.put("type", 2);
        } else {
            params.put("type", card.getCardType());
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "CircleSquare_ActivityCardExpo", params);
    }

    /**
     * 活动卡片点击-CircleSquare
     */
    public static void trackCircleCardClick(long circleId, RecCard card) {
        // Uses the same card-type remapping as the exposure method: cardType 0 becomes 2, and
        // every other value passes through. Here circleId is a long.
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        if (card.getCardType() == 1) {
            params.put("type", card.getCardType());
        } else if (card.getCardType() == 0) {
            params.put("type", 2);
        } else {
            params.put("type", card.getCardType());
        }
        params.put("groupId", card.getBizId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_ActivityCardClk", params);
    }

    /**
     * 漫画特效点击-PostFullDetail
     */
    public static void trackClickPostFullDetail_PostComicEffect(String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostFullDetail_PostComicEffect", params);
    }

    /**
     * 漫画特效点击-PostDetail
     */
    public static void trackClickPostDetail_PostComicEffect(String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_PostComicEffect", params);
    }

    /**
     * 全部动态-FollowSquare
     * @param pId
     * @param activityId
     */
    public static void trackClickFollowSquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_PostComicEffect", params);
    }

    /**
     * 搜索结果-SearchResultSquare
     * @param pId
     * @param activityId
     */
    public static void trackClickSearchResultSquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PostComicEffect", params);
    }

    /**
     * 全部动态-TagSquare
     * @param pId
     * @param activityId
     */
    public static void trackClickTagSquare_PostComicEffect(String pId, String activityId, String pSearch) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        // An empty or null search text is recorded as "-100". pId and activity_id are sent as
        // given.
        params.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostComicEffect", params);
    }

    /**
     * 全部动态-LocalCitySquare
     * @param pId
     * @param activityId
     */
    public static void trackClickLocalCitySquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "LocalCitySquare_PostComicEffect", params);
    }

    /**
     * 全部动态-MapSquare
     * @param pId
     * @param activityId
     */
    public static void trackClickMapSquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_PostComicEffect", params);
    }

    /**
     * 全部动态-HotContentSquare
     *
     * @param pId
     * @param activityId
     */
    public static void trackClickHotContentSquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "HotContentSquare_PostComicEffect", params);
    }

    /**
     * 全部动态-NewestSquare
     *
     * @param pId
     * @param activityId
     */
    public static void trackClickNewestSquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_PostComicEffect", params);
    }

    /**
     * 全部动态-RecommendSquare
     *
     * @param pId
     * @param activityId
     */
    public static void trackClickRecommendSquare_PostComicEffect(String pId, String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("activity_id", activityId);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostComicEffect", params);
    }

    /**
     * 创建活动-CircleSquare
     *
     * @param circleId
     */
    public static void trackClickCircleCreateAct(String circleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        // The event name is spelled "CreatActivityClk" and must stay as written to match existing
        // data.
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_CreatActivityClk", params);
    }

    /**
     * 活动卡片-CircleSquare
     *
     * @param circleActInfo
     */
    public static void trackClickCircleActCardClk(CircleActInfo circleActInfo) {
        Map<String, Object> params = new HashMap<>();
        // circleActInfo must be non-null: unlike the exposure method below, there is no guard
        // here.
        params.put("activityId", circleActInfo.getActivityId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_ActivityEntryClk", params);
    }

    /**
     * 活动卡片曝光-CircleSquare
     *
     * @param circleActInfo
     */
    public static void trackClickCircleActCardExpo(CircleActInfo circleActInfo) {
        // Everything is inside try/catch, so any exception, such as a null circleActInfo, is
        // swallowed and the exposure is simply not recorded. It is the only method in this class
        // that suppresses failures.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("activityId", circleActInfo.getActivityId());
            RingAnalyticsV2.getInstance().onEvent("exp", "CircleSquare_ActivityEntryExpo", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * 活动作者点关注-CircleSquare
     *
     * @param circleActInfo
     * @param owner
     */
    public static void trackClickCircleActOwnerClk(CircleActInfo circleActInfo, CircleActCreator owner) {
        Map<String, Object> params = new HashMap<>();
        // A follow state of 1 or 2 counts as already following. Any other value, including 0,
        // counts as not following.
        boolean isFollow = owner.getFollowState() == 1 || owner.getFollowState() == 2;
        // Recorded inversely: followState 1 or 2 sends followType 0, and followState 0 sends
        // followType 1.
        params.put("followType", isFollow ? 0 : 1);
        params.put("activityId", circleActInfo.getActivityId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_OwnerFollowClk", params);
    }

    /**
     * 活动报名-CircleSquare
     *
     * @param circleActInfo
     */
    public static void trackClickCircleActJoin(CircleActInfo circleActInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", circleActInfo.getActivityId());
        // An already-joined activity records joinType 0 and a not-yet-joined one records 1, so the
        // value is the state before the click, not after it.
        params.put("joinType", circleActInfo.getJoined() ? 0 : 1);
        // Only a schedule status of 0 keeps actStatus 0. Every other status, for example 1 or 2,
        // collapses to 1.
        params.put("actStatus", circleActInfo.getScheduleStatus() == 0 ? 0 : 1);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_JoinActivityClk", params);
    }

    /**
     * 进入活动群聊-CircleSquare
     *
     * @param circleActInfo
     */
    public static void trackClickCircleActEnter(CircleActInfo circleActInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", circleActInfo.getActivityId());
        // groupId here comes from the activity's text group id, not from a RecCard biz id as in
        // the card events above.
        params.put("groupId", circleActInfo.getTextGroupId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_EnterGroupChat", params);
    }

    /**
     * 活动删除-CircleHome
     *
     * @param circleActInfo
     */
    public static void trackClickCircleActDel(CircleActInfo circleActInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", circleActInfo.getActivityId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_DeleteActivityClk", params);
    }

    /**
     * 活动删除弹窗确定-CircleHome
     *
     * @param circleActInfo
     */
    public static void trackClickCircleActDelConfirm(CircleActInfo circleActInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", circleActInfo.getActivityId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_DeleteActivityConfirm", params);
    }

    /**
     * 活动举报-CircleHome
     *
     * @param circleActInfo
     */
    public static void trackCircleActReport(CircleActInfo circleActInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", circleActInfo.getActivityId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleActivity_ReportActivityClk", params);
    }

    /**
     * 关注圈子入口点击
     *
     * @param circle
     */
    public static void trackClickCircleClk(Circle circle) {
        Map<String, Object> params = new HashMap<>();
        // circle must be non-null. Only its id is sent, and the matching exposure below sends the
        // same key.
        params.put("circleId", circle.getCircleId());
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowCircle_EntryClk", params);
    }

    /**
     * 关注圈子入口曝光
     *
     * @param circle
     */
    public static void trackCircleExp(Circle circle) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circle.getCircleId());
        RingAnalyticsV2.getInstance().onEvent("exp", "FollowCircle_EntryExpo", params);
    }

    /**
     * 圈子更多点击
     */
    public static void trackCircleMoreClick() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowCircle_MoreClk", params);
    }

    /**
     * 圈子更多曝光
     */
    public static void trackCircleMoreExp() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "FollowCircle_MoreExp", params);
    }

    /**
     * 圈子首页Tab点击-CircleSquare
     *
     * @param circleId
     * @param tabName
     */
    public static void trackClickCircleSquare_TabClk(String circleId, String tabName) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        params.put("tabName", tabName);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_TabClk", params);
    }

    /**
     * 圈子首页搜索按钮点击-CircleSquare
     *
     * @param circleId
     */
    public static void trackClickCircleSquare_SearchClk(String circleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_SearchClk", params);
    }

    /**
     * 我的活动入口点击-CircleSquare
     *
     * @param circleId
     */
    public static void trackClickCircleMyActClk(String circleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_MyActivityClk", params);
    }

    /**
     * CircleAlertDialog-JoinClick
     */
    public static void trackCircleAlertJoinClick(long circleId, int option) {
        // option is recorded as the raw int chosen in the join dialog, with no mapping.
        Map<String, Object> params = new HashMap<>();
        params.put("option", option);
        params.put("circleId", circleId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_JoinAlertClick", params);
    }

    /**
     * CircleAlertDialog-JoinExpo
     */
    public static void trackCircleJoinAlertExp() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "CircleSquare_JoinAlertExp", params);
    }

    /**
     * 点击埋点
     *
     * @param comment
     */
    public static void trackClickCommentClk(Comment comment) {
        Map<String, Object> params = new HashMap<>();
        // Comment events key the comment by "cid" from comment.getId(), so comment must be
        // non-null.
        params.put("cid", comment.getId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CommentClk", params);
    }

    /**
     * 点击埋点
     *
     * @param comment
     */
    public static void trackClickCommentReply(Comment comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", comment.getId());
        RingAnalyticsV2.getInstance().onEvent("clk", "CommentReply", params);
    }

    /**
     * 曝光埋点
     *
     * @param comment
     */
    public static void trackExpoCommentExpo(Comment comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", comment.getId());
        // commenttab and special_comments are always the fixed string "-100" in this event; no
        // argument feeds them.
        params.put("commenttab", "-100");
        params.put("special_comments", "-100");
        RingAnalyticsV2.getInstance().onEvent("exp", "CommentExpo", params);
    }

    /**
     * The page-context form: iPageParams is dereferenced without a check, so it must be non-null.
     * The key is spelled "useId" and the other FollowSquare user events below share that spelling.
     */
    public static void trackClickFollowSquare_UserClk(String useId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("useId", useId);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_UserClk", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoFollowSquare_UserExp(String useId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("useId", useId);
        RingAnalyticsV2.getInstance().onEvent("exp", "FollowSquare_UserExp", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickFollowSquare_UserFollow(String useId, String type, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("useId", useId);
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_UserFollow", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * Sends an empty field map, so the event carries only the page id and page params. iPageParams
     * must be non-null.
     */
    public static void trackClickFollowSquare_UserChange(IPageParams iPageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_UserChange", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickFollowSquare_MorePostClk(String type, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_MorePostClk", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoFollowSquare_MorePostExp(String type, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("exp", "FollowSquare_MorePostExp", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * 成员头像点击-CircleSquare
     *
     * @param circleId
     */
    public static void trackCircleMemberClick(long circleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_MemberAvatarClick", params);
    }

    /**
     * 更多成员点击-CircleSquare
     *
     * @param circleId
     */
    public static void trackCircleMemberMoreClick(long circleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleId", circleId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_MoreMemberClick", params);
    }

    /**
     * 加入圈子点击
     *
     * @param from
     */
    public static void trackCircleJoinClick(int from) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        RingAnalyticsV2.getInstance().onEvent("clk", "CircleSquare_Join", params);
    }

    /**
     * Tab展示
     */
    public static void trackSmomentTabShow() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "Smoment_tab_show", map);
    }

    /**
     * Tab点击
     */
    public static void trackSmomentTabClick() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "Smoment_tab_clk", map);
    }

    /**
     * 弹窗展示
     */
    public static void trackSmomentPopShow() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "Smoment_pop_show", map);
    }

    /**
     * Chooses the overload by null check: with page params the event carries their id and params,
     * and without them the same fields go through the three-argument form.
     */
    public static void trackClickPost_ShareButton_clkfail(String algExt, String post_type, String pId, String post_status, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", algExt);
        params.put("post_type", post_type);
        params.put("pId", pId);
        params.put("post_status", post_status);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Post_ShareButton_clkfail", iPageParams.id(),
                    iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "Post_ShareButton_clkfail", params);
        }
    }

    /**
     * post must be non-null because algExt and id are read from it. ChoicenessTagFrom_clk records
     * the screen where the tag was clicked, derived from the page id.
     */
    public static void trackClickSquare_Choicenesstag(Post post, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", (TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt));
        params.put("pId", post.id);
        // 1 is the value for a null iPageParams. In the else branch it is replaced by the switch
        // result.
        params.put("ChoicenessTagFrom_clk", 1);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", params);
        } else {
            // Page ids map as follows: "HomePage_Main" gives 2, "HomePage_TAMain" gives 3 and
            // "Post_Detail" gives 4. Any other id, such as "PostSquare_Recommend", keeps 1.
            int position = 1;
            switch (iPageParams.id()) {
                case "HomePage_Main":
                    position = 2;
                    break;
                case "HomePage_TAMain":
                    position = 3;
                    break;
                case "Post_Detail":
                    position = 4;
                    break;
            }
            // Map.put replaces the 1 stored earlier, so only one ChoicenessTagFrom_clk value is
            // ever sent.
            params.put("ChoicenessTagFrom_clk", position);
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag",
                    iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * Records the same "Square_Choicenesstag" event as trackClickSquare_Choicenesstag, but without
     * the ChoicenessTagFrom_clk field.
     */
    public static void trackClickHomePage_Choicenesstag(Post post, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", (TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt));
        params.put("pId", post.id);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * The three RingDaily events send empty field maps and call iPageParams.id() without a null
     * check, so a page context is required.
     */
    public static void trackExpoPostSquare_Recommend_RingDaily_Expose(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_Recommend_RingDaily_Expose",
                iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickPostSquare_Recommend_RingDaily_Click(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_Recommend_RingDaily_Click",
                iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickPostSquare_Recommend_RingDaily_RingOfficial_Click(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_Recommend_RingDaily_RingOfficial_Click",
                iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * Writes into the caller's map instead of a new one. pId, algExt and vTime overwrite any
     * existing keys of those names, and the caller sees the changes after the call. The event name
     * is supplied by the caller rather than fixed here.
     */
    public static void trackExpo_Postvaildwatch(HashMap<String, Object> params, String eventName, String pId, String algExt, String vTime, IPageParams iPageParams) {
        params.put("pId", pId);
        // Only algExt gets the "-100" placeholder for empty input. pId and vTime are stored as
        // passed.
        params.put("algExt", (TextUtils.isEmpty(algExt) ? "-100" : algExt));
        params.put("vTime", vTime);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("exp", eventName, iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", eventName, params);
        }
    }

    /**
     * Uses all-lowercase keys pid, vtime and posttype, unlike the pId and vTime keys of
     * trackExpo_Postvaildwatch, so the two events are not field-compatible.
     */
    public static void trackExpoAllSquare_PostWatch(String pid, String vtime, String postType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("vtime", vtime);
        params.put("posttype", postType);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "AllSquare_PostWatch", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "AllSquare_PostWatch", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickPostSquare_TopTagClick(String tab, String tId, IPageParams iPageParams) {
        // An empty or null tab sends nothing at all. Only when a tab is present is iPageParams
        // dereferenced.
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        params.put("tId", tId);
        // iPageParams is used without a null check, so a non-empty tab with null page params
        // throws.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_TopTagClick", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoPostSquare_TopTagExpo(String tag, String tIds, IPageParams iPageParams) {
        // As with the click above, an empty tag skips the event entirely before any map is built.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tag", tag);
        params.put("tIds", tIds);
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_TopTagExpo", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoPostSquare_Recommend_TagIconWatch(String tid, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        // Tolerates a missing page context by passing an empty page id and an empty raw HashMap
        // instead of dereferencing null.
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_Recommend_TagIconWatch", iPageParams == null ? "" : iPageParams.id(),
                iPageParams == null ? new HashMap() : iPageParams.params(), params);
    }

    public static void trackClickPostSquare_Recommend_TagIcon(String tId, String tag, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        params.put("tag", tag);
        // Unlike the watch event above, this click requires a non-null iPageParams.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_Recommend_TagIcon", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoProgress_bar(Post post, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap();
        params.put("algExt", (TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt));
        params.put("pId", post.id);
        // Progress values under 10 are replaced by -100: an exposureProgress of 7 sends -100 and
        // 45 sends 45.
        params.put("progress_bar", (post.exposureProgress < 10 ? -100 : post.exposureProgress));
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "Progress_bar", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "Progress_bar", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickSR_listClk(Post post, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // post.medalRankModel must be non-null because rank and verticalName are read from it
        // directly. The exposure method below has the same requirement.
        params.put("Rank", post.medalRankModel.rank);
        params.put("classify", post.medalRankModel.verticalName);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "SR_listClk", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "SR_listClk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackExpoSR_listExp(Post post, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Rank", post.medalRankModel.rank);
        params.put("classify", post.medalRankModel.verticalName);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "SR_listExp", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "SR_listExp", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * The PostLabel, TagEntry and PostSquareTag methods that follow are parameterless and send
     * empty maps with no page context; each differs only in event type and name.
     */
    public static void trackClickPostLabel_Album() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostLabel_Album", map);
    }

    public static void trackClickPostLabel_MorePhoto() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostLabel_MorePhoto", map);
    }

    public static void trackClickPostLabel_RecommendPhoto() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostLabel_RecommendPhoto", map);
    }

    public static void trackHomePageLabelMain_PostLabel() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "HomePageLabelMain_PostLabel", map);
    }

    public static void trackClickTagEntry_Submit() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "TagEntry_Submit", map);
    }

    public static void trackExposureTagEntry_SubmitExpo() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "TagEntry_SubmitExpo", map);
    }

    public static void trackClickPostSquareTag_PostLabel() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquareTag_PostLabel", map);
    }

    public static void trackClickPlantPost_ChatRoomBannerClk(IPageParams iPageParams) {
        HashMap<String, Object> map = new HashMap<>();
        // Both chat-room banner events require a non-null iPageParams and send no fields of their
        // own.
        RingAnalyticsV2.getInstance().onEvent("clk", "PlantPost_ChatRoomBannerClk", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackExpoPlantPost_ChatRoomBannerExp(IPageParams iPageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "PlantPost_ChatRoomBannerExp", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickDiscoverySquare_ChatRoomLive() {
        HashMap<String, Object> map = new HashMap<>();
        // The page id is fixed to "PostSquare_Discovery" and null is passed as page params, so the
        // event does not depend on any caller-provided context.
        RingAnalyticsV2.getInstance().onEvent("clk", "DiscoverySquare_ChatRoomLive", "PostSquare_Discovery", null, map);
    }

    public static void trackSuperVIPClick() {
        Map<String, Object> params = new HashMap();
        // Membership is read from DataCenter.getVIP() at call time and sent as the string "1" or
        // "0", not as a boolean.
        params.put("Member", (DataCenter.getVIP() ? "1" : "0"));
        RingAnalyticsV2.getInstance().onEvent("clk", "vip_plate_postcomment", params );
    }

    public static void trackClickSquare_LinkClk(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap();
        params.put("pId", pId);
        // The link-click events on the square and in post detail take the same fields and fall
        // back to the three-argument form when no page context exists.
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_LinkClk", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_LinkClk", params);
        }
    }

    public static void trackClickPostDetail_LinkClk(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_LinkClk", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_LinkClk", params);
        }
    }

    public static void trackClickgallary_default_moment_linkclick(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "gallary_default_moment_linkclick", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "gallary_default_moment_linkclick", params);
        }
    }

    /**
     * Records the shared "Square_Choicenesstag" event with no fields at all, neither algExt, pId
     * nor ChoicenessTagFrom_clk.
     */
    public static void trackClickPost_Detail_Choicenesstag(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "Square_Choicenesstag", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * The L3 notice exposure and the review-speedup click both require a non-null iPageParams and
     * carry no fields.
     */
    public static void trackExposurePostDetail_L3Notice(IPageParams iPageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "PostDetail_L3Notice", iPageParams.id(), iPageParams.params(), map);
    }

    public static void trackClickPostDetail_reviewSpeedup(IPageParams iPageParams) {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_reviewSpeedup", iPageParams.id(), iPageParams.params(), map);
    }

    /**
     * The MultiTab drop-down click records which tab type was chosen. The two MultiTab exposures
     * below have no fields.
     */
    public static void trackClickPostSquare_MultiTab_DropDownBox_Clk(String tabtype) {
        Map<String, Object> params = new HashMap<>();
        params.put("tabtype", tabtype);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_MultiTab_DropDownBox_Clk", params);
    }

    public static void trackExpoPostSquare_MultiTab_RemindBubble_Exp() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_MultiTab_RemindBubble_Exp", params);
    }

    public static void trackExpoPostSquare_MultiTab_DropDownBox_Exp() {
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "PostSquare_MultiTab_DropDownBox_Exp", params);
    }

    public static void trackClickPostSquare_VideoTab(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_VideoTab", params);
    }

    public static void trackClickTagRecCard_Follow(RecTopic recTopic, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // action is 1 when the topic is followed and 0 otherwise, taken from the topic's current
        // followed flag when the method runs.
        boolean isSubscribe = recTopic.getFollowed();
        params.put("action", (isSubscribe ? 1 : 0));
        params.put("tId", recTopic.getTagId());
        // tag_type is 1 for a hot topic and 0 for any other, and the card-click event below reuses
        // the same rule.
        params.put("tag_type", (recTopic.isHot() ? 1 : 0));
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Follow", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Follow", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackExpoTagRecCard_Exp(RecTopic recTopic, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // The exposure and click use the key "tagid", while the follow event uses "tId" for the
        // same getTagId() value.
        params.put("tagid", recTopic.getTagId());
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagRecCard_Exp", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagRecCard_Exp", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickTagRecCard_Clk(RecTopic recTopic, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagid", recTopic.getTagId());
        params.put("tag_type", (recTopic.isHot() ? 1 : 0));
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Clk", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Clk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickTagRecCard_DelN(IPageParams iPageParams) {
        HashMap<String, Object> params = new HashMap<>();
        if (iPageParams == null) {
            // The method name ends in "DelN", but the recorded event name is "TagRecCard_Del".
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Del", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagRecCard_Del", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackExpoTagSquare_TagPostWatch(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagSquare_TagPostWatch", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagSquare_TagPostWatch", params);
        }
    }

    /**
     * Sends nothing when iPageParams is null, because the whole event is inside the non-null
     * branch. The event name is chosen from the page id.
     */
    public static void trackExpoRecommendSquare_VideoPlayOneEnd(String pId, String algExt, String duration, String type, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("duration", duration);
        params.put("type", type);
        if (iPageParams != null) {
            // Unknown page ids keep the name "-100". For example, "PostSquare_Recommend" gives
            // "RecommendSquare_VideoPlayOneEnd", while a page id such as "HomePage_Main" sends an
            // event literally named "-100".
            String eventName = "-100";
            switch (iPageParams.id()) {
                case "PostSquare_Recommend":
                    eventName = "RecommendSquare_VideoPlayOneEnd";
                    break;
                case "PostSquare_Follow":
                    eventName = "FollowSquare_VideoPlayOneEnd";
                    break;
                case "PostSquare_Tag":
                    eventName = "TagSquare_VideoPlayOneEnd";
                    break;
                case "Post_VideoList":
                    eventName = "PostVideoList_PlayOneEnd";
                    break;
            }
            // The fields built above are used only here. A null iPageParams therefore discards
            // them silently.
            RingAnalyticsV2.getInstance().onEvent("exp", eventName, iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * Both fields are passed through unchanged, with no placeholder for empty values.
     */
    public static void trackClickTagSquare_CardClk(String type, String cardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("card_id", cardId);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CardClk", params);
    }

    public static void trackExpoTagLeadCard_Exp(String tId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("tId", tId);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagLeadCard_Exp", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "TagLeadCard_Exp", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickTagSquare_CreateButtonClk(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_CreateButtonClk", params);
    }

    /**
     * action and position arrive as strings and are recorded as given. Null page params fall back
     * to the context-free overload.
     */
    public static void trackClickTagSquare_TagFollow(String action, String position, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("position", position);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_TagFollow", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_TagFollow", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickHomePage_PostAudio(Post post, String meta, String audioType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("audioType", audioType);
        params.put("pId", post.id);
        // mode is always the string "0" here, and Meta is recorded as passed, without the "-100"
        // substitution used by the image, POI, tag and video events.
        params.put("mode", "0");
        params.put("Meta", meta);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostAudio", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostAudio", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickHomePage_PostComment(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostComment", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostComment", params);
        }
    }

    public static void trackClickHomePage_PostImage(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // The HomePage and HomeTAMain image, POI, tag, video and vote events all swap an empty
        // Meta for "-100". pId comes from post.id, so post must be non-null.
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostImage", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostImage", params);
        }
    }

    public static void trackClickHomePage_PostLike(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostLike", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostLike", params);
        }
    }

    /**
     * mode is the caller's int, unlike the fixed "0" string of the audio event.
     */
    public static void trackClickHomePage_PostMusic(Post post, int mode, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);
        params.put("mode", mode);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostMusic", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostMusic", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickHomePage_PostPOI(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostPOI", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostPOI", params);
        }
    }

    public static void trackClickHomePage_PostTag(Post post, String tId, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);
        params.put("tId", tId);
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostTag", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostTag", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickHomePage_PostVideo(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostVideo", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_PostVideo", params);
        }
    }

    /**
     * The HomeTAMain methods mirror the HomePage ones with the same fields and null fallback; only
     * the event-name prefix differs.
     */
    public static void trackClickHomeTAMain_GiftSending(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_GiftSending", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_GiftSending", params);
        }
    }

    public static void trackClickHomeTAMain_PostComment(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostComment", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostComment", params);
        }
    }

    public static void trackClickHomeTAMain_PostImage(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostImage", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostImage", params);
        }
    }

    public static void trackClickHomeTAMain_PostLike(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostLike", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostLike", params);
        }
    }

    public static void trackClickHomeTAMain_PostPOI(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostPOI", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostPOI", params);
        }
    }

    public static void trackClickHomeTAMain_PostTag(Post post, String tId, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", post.id);
        params.put("tId", tId);
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostTag", params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostTag", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickHomeTAMain_PostVideo(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostVideo", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostVideo", params);
        }
    }

    /**
     * Only the HomeTAMain family has a vote event. It follows the same Meta placeholder and pId
     * rules as its image event.
     */
    public static void trackClickHomeTAMain_PostVote(Post post, String meta, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("Meta", TextUtils.isEmpty(meta) ? "-100" : meta);
        params.put("pId", post.id);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostVote", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostVote", params);
        }
    }

    public static void trackClickHomeTAMain_Postshare(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_Postshare", iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_Postshare", params);
        }
    }

    /**
     * 打开相机
     */
    public static void trackClickPostSquare_OpenCamera(String id, String type) {
        // The id argument is recorded under the key reach_strategy_id, alongside the given type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("reach_strategy_id", id);
        map.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostSquare_OpenCamera", map);
    }

    /**
     * 学校卡片点击-MapSquare
     */
    public static void trackClickMapSquare_schoolCardClick(String schoolId, IPageParams params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        // The IPageParams argument is named params here and must be non-null. The school-post
        // click below has the same requirement.
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_schoolCardClick", params.id(), params.params(), map);
    }

    /**
     * 学校帖子点击-FollowSquare
     */
    public static void trackClickFollowSquare_SchoolPost(String schoolId, IPageParams params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_SchoolPost", params.id(), params.params(), map);
    }

    /**
     * A string-based research cancel that records the three values as passed. The Research-based
     * overload further down adds pId, searchword, tag and tab.
     */
    public static void trackClickRecommendSquare_ResearchCancelClk(String researchId, String researchType, String closeScene, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("research_id", researchId);
        params.put("research_type", researchType);
        params.put("research_close_scene", closeScene);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchCancelClk", params);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "RecommendSquare_ResearchCancelClk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * Requires a non-null iPageParams, unlike the Research-based overload, which falls back to the
     * context-free form.
     */
    public static void trackClickRecommendSquare_ResearchClk(String researchId, String researchType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("research_id", researchId);
        params.put("research_type", researchType);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchClk", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * This string overload never carries a page context. The Research-based overload can.
     */
    public static void trackClickRecommendSquare_ResearchSubmitClk(String researchId, String researchType) {
        Map<String, Object> params = new HashMap<>();
        params.put("research_id", researchId);
        params.put("research_type", researchType);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchSubmitClk", params);
    }

    public static void trackClickRecommendSquare_ResearchTellMoreClk(String researchId, String researchType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("research_id", researchId);
        params.put("research_type", researchType);
        RingAnalyticsV2.getInstance()
                .onEvent("clk", "RecommendSquare_ResearchTellMoreClk", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoRecommendSquare_ResearchExp(String researchId, String researchType, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("research_id", researchId);
        params.put("research_type", researchType);
        RingAnalyticsV2.getInstance().onEvent("exp", "RecommendSquare_ResearchExp", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * Builds the survey fields itself instead of calling mapData, so pId here is a String: postId
     * 8812 becomes "8812" and postId 0 becomes "-100", while mapData stores Long values.
     */
    public static void trackClickRecommendSquare_ResearchClk(RecommendPost.Research research, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchword", TextUtils.isEmpty(research.bizText) ? "-100" : research.bizText);
        params.put("tag", TextUtils.isEmpty(research.tag) ? "-100" : research.tag);
        params.put("research_id", research.taskId);
        params.put("research_type", research.scaleStyle);
        params.put("tab", SurveyUtils.surveyTab(research.scene));
        params.put("pId", research.postId > 0L ? "" + research.postId : "-100");
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchClk", params);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "RecommendSquare_ResearchClk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickRecommendSquare_ResearchSubmitClk(RecommendPost.Research research, IPageParams iPageParams) {
        // Uses the mapData fields unchanged; the tell-more click and the exposure below do the
        // same.
        Map<String, Object> params = mapData(research);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchSubmitClk", params);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "RecommendSquare_ResearchSubmitClk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackClickRecommendSquare_ResearchTellMoreClk(RecommendPost.Research research, IPageParams iPageParams) {
        Map<String, Object> params = mapData(research);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchTellMoreClk", params);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "RecommendSquare_ResearchTellMoreClk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    public static void trackExpoRecommendSquare_ResearchExp(RecommendPost.Research research, IPageParams iPageParams) {
        Map<String, Object> params = mapData(research);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "RecommendSquare_ResearchExp", params);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("exp", "RecommendSquare_ResearchExp", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * pId comes from the pId argument as a string with a "-100" placeholder, not from
     * research.postId. research_close_scene is added to the other survey fields, which are built
     * inline rather than through mapData.
     */
    public static void trackClickRecommendSquare_ResearchCancelClk(String pId, String closeScene, RecommendPost.Research research,
            IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", TextUtils.isEmpty(pId) ? "-100" : pId);
        params.put("searchword", TextUtils.isEmpty(research.bizText) ? "-100" : research.bizText);
        params.put("tag", !TextUtils.isEmpty(research.tag) ? research.tag : "-100");
        params.put("research_id", research.taskId);
        params.put("research_type", research.scaleStyle);
        params.put("tab", SurveyUtils.surveyTab(research.scene));
        params.put("research_close_scene", closeScene);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_ResearchCancelClk", params);
        } else {
            RingAnalyticsV2.getInstance()
                    .onEvent("clk", "RecommendSquare_ResearchCancelClk", iPageParams.id(), iPageParams.params(), params);
        }
    }

    /**
     * Logs the map through LogUtil and then records it as a "pef" event. publish_id takes the
     * inputId argument.
     */
    public static void trackOssCostTime(long costTime, long inputId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cost_time", costTime);
        map.put("publish_id", inputId);
        LogUtil.log("trackOssCostTime: " + map);
        RingAnalyticsV2.getInstance().onEvent("pef", "PostPublish_Ossupload_costtime", map);
    }

    /**
     * Same shape as the upload-time event, under the video-merge event name.
     */
    public static void trackVideoCostTime(long costTime, long inputId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cost_time", costTime);
        map.put("publish_id", inputId);
        LogUtil.log("trackVideoCostTime: " + map);
        RingAnalyticsV2.getInstance().onEvent("pef", "PostPublish_Videomerge_costtime", map);
    }
}
