/*
 * Turns taps on a post card (avatar, like, long-press like, comment, collect, share, tag, audio,
 * video, "more", chat and others) into analytics events. The event is chosen by the source string
 * of the list that holds the card. Most public methods switch on that source and then either hand
 * the post's fields to a page-specific tracker in a sibling helper class, or build a parameter map
 * here and send it through RingAnalyticsV2 as a "clk" or "exp" event. The only shared state is the
 * static tabName, which the campus tag branch reads. The like trackers read post.liked, so the
 * caller decides by call order whether they see the state before or after a toggle.
 */
package cn.syvefen.android.component.square.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.square.answer.AnswerEventUtils;
import cn.syvefen.android.component.square.recommend.TimeLineEventV2;
import cn.syvefen.android.component.square.school.SchoolEventUtils;
import cn.syvefen.android.component.square.track.HotContentEventUtilsV2;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.LocalCityEventUtilsV2;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.track.SquareBizUtils;
import cn.syvefen.lib_input.bean.Coauthor;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no per-instance data, so callers use it directly and
 * never create an instance.
 */
public class SquareProviderEventUtils {

    /**
     * Tab name passed as the first argument of the campus tag event. It starts as "-100". Because
     * it is public, static and mutable, every later campus tag click in the process reports
     * whatever value a caller last assigned.
     */
    public static String tabName = "-100";
    /**
     * Returns true only when the post has a coauthor object, that object reports isWaitMake(), and
     * its priv field is not 1. For example, isWaitMake() true with priv 0 gives true, and with
     * priv 1 gives false. The null check comes first, so a post with no coauthor returns false
     * instead of throwing. The post itself must be non-null.
     */
    public static boolean isCoauthor(Post item) {
        boolean value = item.coauthor != null && item.coauthor.isWaitMake();
        return value && item.coauthor.priv != 1;
    }

    /**
     * 获取新埋点的pageId
     *
     * @param splitSqureSrc
     * @return
     */
    public static final String pageIdBySource(String splitSqureSrc) {
        // Maps the five main square sources to page ids, such as "MAP_SQUARE" to "PostSquare_Map".
        // Any other source, including "LOCAT_CITY_SQUARE" or "PostSquare_Campus", yields an empty
        // string, so callers must treat "" as "no page id". A null source throws
        // NullPointerException at the string switch, because the switch dereferences its argument.
        String pageId;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                pageId = "PostSquare_Follow";
                break;
            case "RECOMMEND_SQUARE":
                pageId = "PostSquare_Recommend";
                break;
            case "MAP_SQUARE":
                pageId = "PostSquare_Map";
                break;
            case "NEWEST_SQUARE":
                pageId = "PostSquare_Newest";
                break;
            case "TAG_SQUARE":
                pageId = "PostSquare_Tag";
                break;
            default:
                pageId = "";
                break;
        }
        return pageId;
    }
    /**
     * 头像 点击事件
     */
    public static void postAvatarEvent(Post post, String splitSqureSrc, IPageParams pageParams) {
        // A null or empty source returns before the switch. Without this guard a null source would
        // throw NullPointerException at the string switch, and an empty one would just match no
        // case.
        if (TextUtils.isEmpty(splitSqureSrc)) {
            return;
        }
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                // Appending "" turns the post id into its string form for each tracker.
                // isFocusRecommend is encoded as "1" or "0", the same encoding the other
                // follow-feed branches in this class use.
                SquarePostEventUtilsV2.trackClickFollowSquare_PostAvatar(post.id + "", post.authorIdEcpt, post.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostAvatar(post.id + "", post.authorIdEcpt);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickRecommendSquare_PostAvatar(post.id + "", post.algExt, post.authorIdEcpt);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostAvatar(post.id + "");
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostAvatar(post.id + "", post.pSearch);
                break;

            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostAvatar(post.id + "", post.authorIdEcpt, pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostAvatar(post.id + "", post.authorIdEcpt, pageParams);
                break;
            case "SEARCH_RESULT_SQUARE":
                // A null or empty searchId is replaced by "", so this tracker never receives null
                // for it. pSearch is passed through unchanged.
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostAvatar(post.id + "", !TextUtils.isEmpty(post.searchId) ? post.searchId : "", post.pSearch);
                break;
            case "POST_DETAIL":
                // POST_DETAIL branches on extraData.isDetailHeader. When it is true, only the id
                // string goes to the detail avatar event. Otherwise the recommend variant receives
                // algExt, the raw post.id and the author id as a string. extraData must be
                // non-null for this source.
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostAvatar(post.id + "");
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetailRecommend_PostAvatar(post.algExt,post.id, post.authorIdEcpt + "");
                }
                break;
            // These eight content-square sources fall through to one shared tracker that receives
            // only the post id. To add another content square here, add its case label to this
            // group rather than a new call.
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAvatar(post.id + "");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostAvatar(post.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostAvatar(post.id + "", pageParams);
                break;
            default:
                break;
        }
    }


    /**
     * 漫动图
     */
    public static void postComicEffect(Post post, String splitSqureSrc) {
        // This method has no null or empty guard, so splitSqureSrc must be non-null.
        // post.postExtModel must also be non-null for every source that reports, because each of
        // those branches reads getBoundId() from it.
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquareEventV2.trackClickFollowSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "NEWEST_SQUARE":
                SquareEventV2.trackClickNewestSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "SEARCH_RESULT_SQUARE":
                SquareEventV2.trackClickSearchResultSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "RECOMMEND_SQUARE":
                SquareEventV2.trackClickRecommendSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "MAP_SQUARE":
                SquareEventV2.trackClickMapSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "TAG_SQUARE":
                // Of all the comic-effect branches, only the tag square also sends pSearch.
                SquareEventV2.trackClickTagSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "", post.pSearch);
                break;
            case "HOT_CONTENT":
                SquareEventV2.trackClickHotContentSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "LOCAT_CITY_SQUARE":
                SquareEventV2.trackClickLocalCitySquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareEventV2.trackClickAnonymousSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "");
                break;
            case "PostSquare_Campus":
                // This method takes no page params from its caller, so the campus event gets a
                // fresh IPageParams whose id is "PostSquare_Campus" and whose params map is empty.
                // Any page context the caller had is not sent.
                SchoolEventUtils.trackClickCampusSquare_PostComicEffect(post.id + "", post.postExtModel.getBoundId() + "", new IPageParams() {
                    @Override
                    public Map<String, Object> params() {
                        return new HashMap<>();
                    }

                    @Override
                    public String id() {
                        return "PostSquare_Campus";
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     */
    public static void postSquarePostFollow(Post post, String splitSqureSrc) {
        // postId is built once before the switch, and the post must be non-null even for sources
        // that log nothing. Only four sources report a follow click; the rest fall to default. The
        // source must be non-null.
        String postId = "" + post.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostFollow(postId, post.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostMoreFollow(postId);
                break;
            case "RECOMMEND_SQUARE":
                // The recommend-feed follow goes to TimeLineEventV2 rather than
                // SquarePostEventUtilsV2, and it carries algExt.
                TimeLineEventV2.trackClickRecommendSquare_PostFollow(postId, post.algExt);
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostMoreFollow(post.algExt, postId);
                break;
            default:
                break;
        }
    }

    /**
     * 评论框
     */
    public static void postCommentBoxEvent(Post post, String splitSqureSrc) {
        // Only the follow, newest and recommend feeds report a comment-box click. A null source
        // throws at the switch, since this method has no guard.
        String postId = "" + post.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostCommentBox(postId);
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostCommentBox(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostCommentBox(postId, post.algExt);
                break;
            default:
                break;
        }
    }

    /**
     * 帖子收藏
     */
    public static void postSquarePostCollect(Post post, String splitSqureSrc, boolean isCollect, IPageParams pageParams) {
        // A null source returns early. An empty source passes this check but simply matches no
        // case, so nothing is logged.
        if (splitSqureSrc == null) return;
        String postId = "" + post.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                // isCollect is encoded as "1" or "0" in the string branches. The follow feed also
                // sends isFocusRecommend with the same encoding.
                SquarePostEventUtilsV2.trackClickFollowSquarePostCollect(postId, post.isFocusRecommend ? "1" : "0", isCollect ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostCollect(postId, isCollect ? "1" : "0");
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostCollect(postId, post.algExt, isCollect ? "1" : "0");
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostCollect(postId, isCollect ? "1" : "0", post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostCollect(postId, isCollect ? "1" : "0");
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostCollect(postId, isCollect ? "1" : "0");
                break;
            case "POST_DETAIL":
                // The post-detail collect event takes an int 1 or 0 instead of a string, and it
                // receives no post id.
                SquarePostEventUtilsV2.trackClickPostDetail_PostCollect(isCollect ? 1 : 0);
                break;
            // Content squares report only the post id for a collect click; the collect state is
            // not passed in this group.
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostCollect(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostCollect(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                // Only this local-city branch forwards pageParams; every other branch in this
                // method ignores it.
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostCollect(post.id + "", (isCollect ? "1" : "0"), pageParams);
                break;
            default:
                break;
        }

    }

    /**
     * 评论
     */
    public static void postSquarePostComment(String splitSqureSrc, Post post, IPageParams pageParams) {
        // The argument order here is source first, then post, unlike the sibling dispatchers that
        // take the post first. A null source returns early.
        if (splitSqureSrc == null) return;
        String postId = "" + post.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostComment(postId, post.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostComment(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostComment(postId, post.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostComment(postId, post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostComment(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                // Search results send pSearch and searchId unchanged, so a null searchId reaches
                // the tracker. The avatar and image dispatchers replace an empty searchId with ""
                // instead.
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostComment(postId, post.pSearch, post.searchId);
                break;
            case "POST_DETAIL":
                // Detail-page comment clicks go to SquareBizUtils rather than
                // SquarePostEventUtilsV2. In this method they use the recommend variant with
                // algExt and have no split on isDetailHeader.
                SquareBizUtils.trackClickPostDetail_RecommendPostComment(post.algExt,postId);
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostComment(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostComment(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostComment(post.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostComment(post.id + "", pageParams);
                break;
            // "answer_tag" is lower case, unlike most source codes. String switches match
            // case-sensitively, so this exact spelling is what callers must pass.
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostComment(post.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostComment(post.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostComment(post.id + "", pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 帖子图片点击
     */
    public static void postSquarePostImage(Post post, String splitSqureSrc, IPageParams pageParams) {
        // No source guard, so splitSqureSrc must be non-null. For POST_DETAIL, post.extraData must
        // be non-null as well.
        String postId = "" + post.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostImage(postId, post.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostImage(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostImage(postId, post.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostImage(postId, post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostImage(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostImage(postId, !TextUtils.isEmpty(post.searchId) ? post.searchId : "", post.pSearch);
                break;
            case "POST_DETAIL":
                // Header posts send the detail image click with no arguments. Recommended posts
                // send algExt and the raw post.id.
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostImage();
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetailRecommend_PostImage(post.algExt,post.id);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostImage(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostImage(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostImage(post.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostImage(post.id + "", pageParams);
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostImage(post.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostImage(post.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostImage(post.id + "", pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 帖子点赞
     */
    public static void postSquarePostLike(Post post, String splitSqureSrc, IPageParams pageParams) {
        String postId = "" + post.id;
        // action is "1" when post.liked is false and "0" when it is true, read at call time. If
        // the caller flips liked before calling, every branch that uses action reports the
        // opposite value.
        String action = post.liked ? "0" : "1";
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostLike(postId, post.isFocusRecommend ? "1" : "0", action);
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostLike(postId, action);
                break;
            case "RECOMMEND_SQUARE":
                // Among the SquarePostEventUtilsV2 like trackers in this method, only the
                // recommend one also receives pageParams.
                SquarePostEventUtilsV2.trackClickPostLike(postId, post.algExt, action, pageParams);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostLike(postId, action, post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostLike(postId, action);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostLike(postId, action, post.pSearch, post.searchId);
                break;
            case "POST_DETAIL":
                // The detail and content-square branches derive the same value from !post.liked,
                // but as an int 1 or 0 instead of the string action.
                SquarePostEventUtilsV2.trackClickPostDetail_PostLike(!post.liked ? 1 : 0);
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostLike(postId, !post.liked ? 1 : 0);
                break;
            case "NOTICE_LIST":
                // The interacted-list like sends only the post id, with no action value.
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostLike(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostLike(post.id + "", action, pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostLike(post.id + "", action, pageParams);
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostLike(post.id + "", action, pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostLike(post.id + "", action);
                break;
            case "PostSquare_Campus":
                // The campus like passes "" in the slot where trackClick_PostLike passes the emoji
                // id.
                SchoolEventUtils.trackClickCampusSquare_PostLike(postId, action, "", pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 音频点击事件
     */
    public static void postSquareAudioEvent(Post post, String splitSqureSrc, IPageParams pageParams) {

        //是否为合唱
        String isCollaboration = (post.coauthor != null && post.coauthor.isWaitMake()) ? "1" : "0";
        // isCollaboration is "1" when a coauthor exists and isWaitMake() is true, and it ignores
        // priv. The campus branch uses isCoauthor instead, which also requires priv != 1. For
        // example, a waiting coauthor with priv 1 reports "1" to the other collaboration-aware
        // trackers but "0" to the campus tracker.
        String postId = post.id + "";
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                // Most SquarePostEventUtilsV2 audio trackers receive the literal "audio" as an
                // extra string argument. The detail-recommend branch does not receive it.
                SquarePostEventUtilsV2.trackClickFollowSquarePostAudio(postId, post.isFocusRecommend ? "1" : "0", isCollaboration, "audio");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_PostAudio(postId, isCollaboration, "audio");
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostAudio(postId, post.algExt, isCollaboration, "audio");
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostAudio(postId, isCollaboration, "audio", post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostAudio(postId, isCollaboration, "audio");
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostAudio(postId, isCollaboration, "audio", post.pSearch, post.searchId);
                break;
            case "POST_DETAIL":
                // For POST_DETAIL, extraData must be non-null. Header posts send the collaboration
                // flag and "audio"; recommended posts send algExt, the post id and the flag.
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostAudio(isCollaboration,"audio");
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostAudio(post.algExt, postId, isCollaboration);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio(postId, isCollaboration, "audio");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostAudio(postId, isCollaboration, "audio");
                break;
            case "LOCAT_CITY_SQUARE":
                // The local-city and hot-content audio clicks send only the id and pageParams, so
                // the collaboration flag is not reported for them.
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostAudio(post.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostAudio(post.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                // The anonymous-square audio tracker takes "audio" as its first argument, then the
                // id and the flag, so the argument order differs from the other branches.
                SquareBizUtils.trackClickAnonymousSquare_PostAudio("audio", post.id + "", isCollaboration);
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostAudio("audio", postId, isCoauthor(post) ? "1" : "0", pageParams);
                break;
            default:
                break;

        }
    }

    /**
     * 帖子标签点击
     */
    public static void postSquarePostTag(Post post, String splitSqureSrc, Tag tag,IPageParams pageParams) {
        // tid comes from tag.id. The Post_VideoList, MINE_PAGE and city branches read tag.tagId
        // instead. tag must be non-null for every source, because tid is built before the switch.
        String tid = tag.id + "";
        String postId = post.id + "";
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostTag(postId, tid, post.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostTag(postId, tid);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostTag(postId, post.algExt, tid);
                break;
            case "TAG_SQUARE"://列表上post上的标签事件
                SquarePostEventUtilsV2.trackClickTagSquare_PostTag(postId, tid, post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostTag(postId, tid);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostTag(postId, tid, post.pSearch, post.searchId);
                break;
            // The TA home-page and video-list tag events are built by helpers in this class rather
            // than by an external tracker.
            case "HomePage_TAMain":
                trackClickHomeTAMain_PostTag(postId, tid, pageParams);
                break;
            case "Post_VideoList":
                trackClickPostVideoList_PostTag(postId, tag.tagId + "", pageParams);
                break;
            case "POST_DETAIL":
                // For POST_DETAIL, extraData must be non-null. Header posts send only the tag id;
                // recommended posts go to the local helper with algExt and the post id, and the
                // tag id is not sent.
                if (post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostTag(tid);
                } else {
                    trackClickPostDetail_RecommendPostTag(post.algExt, postId);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostTag(postId, tid);
                break;

            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostTag(postId, tid);
                break;
            case "MINE_PAGE":
                // Meta is appended only when pageParams, its params map and a String value under
                // "Meta" all exist; otherwise HomePage_PostTag goes out with just pId and tId.
                // params() is called up to four times, so it must keep returning a map with the
                // same Meta value for the check and the cast to agree.
                if(pageParams!=null && pageParams.params()!=null && pageParams.params().get("Meta")!=null && pageParams.params().get("Meta") instanceof String){
                    PlatformUBTRecorder.onEvent("clk", "HomePage_PostTag", "pId", post.id + "", "tId", tag.tagId+"","Meta",(String)pageParams.params().get("Meta"));
                }else {
                    PlatformUBTRecorder.onEvent("clk", "HomePage_PostTag", "pId", post.id + "", "tId", tag.tagId+"");
                }
                break;

            //同城
            case "city":
                // The city branch needs a non-null pageParams, because
                // trackClickSameCitySquare_PostTag reads its id and params without a check.
                trackClickSameCitySquare_PostTag(post.id + "", tag.tagId + "", pageParams);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostTag(post.id + "", tid, pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostTag(post.id + "", tid, pageParams);
                break;
            case "Post_FullDetail":
                // The full-detail tag click sends no post or tag data.
                SquarePostEventUtilsV2.trackClickPostImmerseTag();
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostTag(post.id + "", tid, pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostTag(post.id + "", tid);
                break;
            case "PostSquare_Campus":
                // This branch reads the shared static tabName, so the value last assigned by any
                // caller is reported, or "-100" if none was set.
                SchoolEventUtils.trackClickCampusSquare_PostTag(SquareProviderEventUtils.tabName, post.id + "", tid, pageParams);
                break;
            default:
                break;
        }
    }

    /***
     * post——视频小图列表 类型标签点击
     */

    public static void trackClickPostVideoList_PostTag(String postId, String tId,IPageParams pageParams) {
        // Puts pId and tId in a fresh map and sends them as a "clk" PostVideoList_PostTag event
        // together with the page id and page params. pageParams is dereferenced without a check,
        // so it must be non-null.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostVideoList_PostTag",
                pageParams.id(),
                pageParams.params(),
                params);
    }

    /****
     * 主页-TA 点击帖子标签
     */
    public static void trackClickHomeTAMain_PostTag(String postId, String tId, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("tId", tId);
        // When the page params contain a non-null "Meta" value, it is copied into the event map
        // whatever its type. The MINE_PAGE branch, by contrast, accepts only a String.
        if(pageParams!=null && pageParams.params()!=null){
            Object meta = pageParams.params().get("Meta");
            if(meta!=null){
                params.put("Meta",meta);

            }
        }
        // With page params, the event carries the page id and params. Without them, the shorter
        // onEvent overload is used, so a null pageParams still logs the event instead of throwing.
        if(pageParams!=null){
            RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "HomeTAMain_PostTag",
                    pageParams.id(),
                    pageParams.params(),
                    params);
        }else{
            RingAnalyticsV2.getInstance().onEvent(
                    "clk",
                    "HomeTAMain_PostTag",
                    params);
        }

    }

    /****
     * 同城页面点击列表帖子上的tag
     */
    public static void trackClickSameCitySquare_PostTag(String postId, String tId, IPageParams pageParams) {
        // Same shape as the video-list helper: pId and tId plus page context. pageParams must be
        // non-null because its id and params are read unguarded.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("tId", tId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "SameCitySquare_PostTag",
                pageParams.id(),
                pageParams.params(),
                params
        );
    }


    /**
     * When the page id is "POST_DETAIL", the click is reported as PostDetail_Recommend_UserTag
     * with algExt, the post id and the author id. On any other page it is reported as
     * PostSquare_Recommend_UserTag, but only if the post has recommendInfo and pageParams is
     * present. A null pageParams fails both conditions, so nothing is sent.
     */
    public static void trackClickRingerTagAvator(Post post, IPageParams pageParams) {
        if (pageParams != null && "POST_DETAIL".equals(pageParams.id())) {
            trackClickPostDetail_Recommend_UserTag(post.algExt, post.id + "", post.authorIdEcpt);
        } else {
            if (post.recommendInfo != null && pageParams != null) {
                //点击用户标签头像
                Map<String, Object> params = new HashMap<>();
                params.put("tId", post.recommendInfo.getTagId());
                params.put("tag", post.recommendInfo.getTagName());
                // pId is stored as post.id itself rather than as a string, unlike the helpers that
                // receive an already formatted id.
                params.put("pId", post.id);
                // An empty or null algExt becomes "-100", the fallback the other helpers in this
                // class also use, so the algExt key is always present in this map.
                params.put("algExt", TextUtils.isEmpty(post.algExt) ? "-100" : post.algExt);
                RingAnalyticsV2.getInstance().onEvent(
                        "clk",
                        "PostSquare_Recommend_UserTag",
                        pageParams.id(),
                        pageParams.params(),
                        params);
            }
        }

    }

    /**
     * Sends PostDetail_Recommend_UserTag without page context. algExt falls back to "-100" when
     * empty, while pId and tuid go through unchanged, so a null tuid is sent as a null value,
     * which HashMap allows.
     */
    public static void trackClickPostDetail_Recommend_UserTag(String algExt, String pId, String tuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("pId", pId);
        params.put("tuid", tuid);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostDetail_Recommend_UserTag",
                params);
    }

    /**
     * Sends PostDetail_RecommendPostTag with algExt (or "-100" when empty) and the post id. The
     * detail branch of postSquarePostTag calls this for non-header posts.
     */
    public static void trackClickPostDetail_RecommendPostTag(String algExt, String pId) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostDetail_RecommendPostTag",
                params);
    }

    /**
     * Exposure counterpart of the tag-avatar click, sent with type "exp". Only posts with
     * recommendInfo log, and in that case pageParams must be non-null because its id and params
     * are read without a check.
     */
    public static void trackExpRingerTagAvator(Post post, IPageParams pageParams) {
        if (post.recommendInfo != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("tId", post.recommendInfo.getTagId());
            params.put("tag", post.recommendInfo.getTagName());
            RingAnalyticsV2.getInstance().onEvent(
                    "exp",
                    "PostSquare_UserTagExpo",
                    pageParams.id(),
                    pageParams.params(),
                    params);
        }
    }

    /**
     * 点赞埋点
     */

    public static void trackClick_PostLike(Post post, String emoji_id,String splitSqureSrc) {
        // A null post returns early, but splitSqureSrc is not checked and must be non-null. The
        // campus branch passes the same four values in the same order.
        if (post == null) {
            return;
        }
        String postId = "" + post.id;
        // Follows the same action rule as postSquarePostLike: the value comes from post.liked as
        // it stands when this method runs.
        String action = post.liked ? "0" : "1";
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                // The follow-feed type here comes from post.followed ("0" when followed, "1" when
                // not), not from isFocusRecommend as in the other follow branches.
                trackClickFollowSquare_PostLike(postId, post.followed ? "0" : "1", action, emoji_id);
                break;
            case "NEWEST_SQUARE":
                trackClickNewestSquare_PostLike(postId, action, emoji_id);
                break;
            case "RECOMMEND_SQUARE":
                trackClickRecommendSquare_PostLike(action, postId, post.algExt, emoji_id);
                break;
            case "TAG_SQUARE":
                trackClickTagSquare_PostLike(postId, action, emoji_id, post.pSearch);
                break;
            case "MAP_SQUARE":
                trackClickMapSquare_PostLike(postId, action, emoji_id);
                break;
            case "SEARCH_RESULT_SQUARE":
                // Search results go to the shared SquarePostEventUtilsV2 tracker, which takes no
                // emoji id, so emoji_id is not reported for this source. The action is recomputed
                // inline with the same rule.
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostLike(postId, post.liked ? "0" : "1", post.pSearch, post.searchId);
                break;
            case "POST_DETAIL":
                // Detail-page likes use the local helper with algExt; emoji_id is not passed.
                trackClickPostDetail_RecommendPostLike(post.algExt, postId, action);
                break;
            case "OFFICIAL_TAG_SQUARE":
                trackClickAnonymousSquare_PostLike(post.id + "", action, emoji_id);
                break;
            case "answer_tag":
                trackClickAnswerHelperSquare_PostLike(post.id + "", action, emoji_id);
                break;
            case "PostSquare_Campus":
                // As in postComicEffect, the campus event gets a fresh IPageParams with id
                // "PostSquare_Campus" and an empty map, because this method takes no page params.
                SchoolEventUtils.trackClickCampusSquare_PostLike(post.id + "",action,emoji_id,new IPageParams() {
                    @Override
                    public Map<String, Object> params() {
                        return new HashMap<>();
                    }

                    @Override
                    public String id() {
                        return "PostSquare_Campus";
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 长按点赞埋点
     */
    public static void trackClick_PostPressLike(Post post, String splitSqureSrc, IPageParams pageParams) {
        // A long-press like carries no action or emoji. A null post returns early, and the source
        // must be non-null. pageParams is forwarded to each branch, but of the helpers in this
        // class only the recommend one reads it.
        if (post == null) {
            return;
        }
        String postId = "" + post.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                trackClickFollowSquare_PostPressLike(postId, pageParams);
                break;
            case "NEWEST_SQUARE":
                trackClickNewestSquare_PostPressLike(postId, pageParams);
                break;
            case "RECOMMEND_SQUARE":
                trackClickRecommendSquare_PostPressLike(postId, post.algExt, pageParams);
                break;
            case "TAG_SQUARE":
                trackClickTagSquare_PostPressLike(postId, post.pSearch, pageParams);
                break;
            case "LOCAT_CITY_SQUARE":
                trackClickMapSquare_PostPressLike(postId, pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                trackClickAnonymousSquare_PostPressLike(postId, pageParams);
                break;
            case "answer_tag":
                trackClickAnswerHelperSquare_PostPressLike(postId, pageParams);
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostPressLike(postId, pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * Builds algExt (or "-100" when empty), pId and action, and sends PostDetail_RecommendPostLike
     * with no page context.
     */
    public static void trackClickPostDetail_RecommendPostLike(String algExt, String pId, String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("pId", pId);
        params.put("action", action);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "PostDetail_RecommendPostLike",
                params);
    }

    /**
     * 标签详情页面 点击列表帖子点赞
     * 按纯埋点2.0规范设计唯一ID为：TagSquare_PostLike
     */

    public static void trackClickTagSquare_PostLike(String pId, String action, String emoji_id, String pSearch) {
        // emoji_id is stored as given, so a null emoji id is sent as a null value. Only pSearch
        // gets the "-100" fallback.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        params.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "TagSquare_PostLike",
                params);
    }

    /**
     * 关注页点赞
     * 按纯埋点2.0规范设计唯一ID为：FollowSquare_PostLike
     */

    public static void trackClickFollowSquare_PostLike(String pId, String type, String action, String emoji_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        // type is the followed-based value that trackClick_PostLike computes before calling here.
        params.put("type", type);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "FollowSquare_PostLike",
                params);
    }


    /**
     * 广场最新页面点赞
     * 按纯埋点2.0规范设计唯一ID为：NewestSquare_PostLike
     */
    public static void trackClickNewestSquare_PostLike(String pId, String action, String emoji_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "NewestSquare_PostLike",
                params);
    }

    /**
     * 推荐页面点赞
     * 按纯埋点2.0规范设计唯一ID为：RecommendSquare_PostLike
     */
    public static void trackClickRecommendSquare_PostLike(String action, String pId, String algExt, String emoji_id) {
        // This helper takes action first, then pId, unlike the other like helpers. Callers must
        // keep that order or the two values are recorded under each other's keys.
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("pId", pId);
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "RecommendSquare_PostLike",
                params);
    }

    /**
     * 地图页面点赞
     * 按纯埋点2.0规范设计唯一ID为：MapSquare_PostLike
     */
    public static void trackClickMapSquare_PostLike(String pId, String action, String emoji_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "MapSquare_PostLike",
                params);
    }

    /**
     * 地图页面 长按点赞
     * 按纯埋点2.0规范设计唯一ID为：MapSquare_PostPressLike
     */
    public static void trackClickMapSquare_PostPressLike(String pid, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        // Press-like helpers other than the recommend one use the lower-case key "pid", while the
        // click-like helpers use "pId". Changing the key changes the parameter name recorded with
        // the event. pageParams is accepted here but not used.
        params.put("pid", pid);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "MapSquare_PostPressLike",
                params);
    }

    /**
     * 标签详情页面 长按点赞 【标签详情/通用】-
     * 按纯埋点2.0规范设计唯一ID为：TagSquare_PostPressLike
     */

    public static void trackClickTagSquare_PostPressLike(String pid, String pSearch, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        // The tag press-like adds pSearch, with "-100" used when it is null or empty.
        params.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "TagSquare_PostPressLike",
                params);
    }

    /**
     * 最新页面 长按点赞【最新页面】
     * 按纯埋点2.0规范设计唯一ID为：NewestSquare_PostPressLike
     */
    public static void trackClickNewestSquare_PostPressLike(String pid, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "NewestSquare_PostPressLike",
                params);
    }

    /**
     * 推荐页面 长按点赞【推荐页面】
     * 按纯埋点2.0规范设计唯一ID为：RecommendSquare_PostPressLike
     */
    public static void trackClickRecommendSquare_PostPressLike(String pId, String algExt, IPageParams pageParams) {
        // This recommend press-like helper attaches page context, unlike the other press-like
        // helpers here. It therefore needs a non-null pageParams, and it uses the key "pId" with
        // an algExt fallback of "-100".
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "RecommendSquare_PostPressLike",
                pageParams.id(),
                pageParams.params(),
                params);
    }

    /**
     * 关注页长按点赞
     * 按纯埋点2.0规范设计唯一ID为：FollowSquare_PostPressLike
     */

    public static void trackClickFollowSquare_PostPressLike(String pid, IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "FollowSquare_PostPressLike",
                params);
    }

    /**
     * 匿名广场 长按点赞
     */
    public static void trackClickAnonymousSquare_PostPressLike(String pid,IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostPressLike",
                params);
    }

    /**
     * Anonymous-square like with pId, action and emoji_id, sent with no page context.
     */
    public static void trackClickAnonymousSquare_PostLike(String pid, String action, String emoji_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pid);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnonymousSquare_PostLike",
                params);
    }
    /**
     * Answer-helper long-press like: only the post id under "pid". pageParams is accepted but not
     * used.
     */
    public static void trackClickAnswerHelperSquare_PostPressLike(String pid,IPageParams pageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnswerHelperSquare_PostPressLike",
                params);
    }
    /**
     * Answer-helper like with pId, action and emoji_id, and no page context.
     */
    public static void trackClickAnswerHelperSquare_PostLike(String pid, String action, String emoji_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pid);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "AnswerHelperSquare_PostLike",
                params);
    }

    /**
     * Sends an "exp" event named post_dynamic_item with an empty parameter map, so only the event
     * name and type are recorded.
     */
    public static void trackExpopost_dynamic_item() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "post_dynamic_item", map);
    }

    /*  点赞事件结束 */

    /**
     * 帖子详情
     */
    public static void postDetailEvent(Post item, String splitSqureSrc, IPageParams pageParams) {

        // The source and item must be non-null. Detail-page clicks here use the recommend variant
        // with algExt, with no isDetailHeader split, so extraData is not read.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostDetail(postId, item.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostDetail(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostDetail(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostDetail(postId, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostDetail(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostDetail(postId, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostDetail(item.algExt, postId);
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostDetail(postId);
                break;

            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostDetail(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostDetail(item.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostDetail(item.id + "", pageParams);
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostDetail(item.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostDetail(item.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostDetail(item.id + "", pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 更多
     */
    public static void postPostMore(Post item, String splitSqureSrc, IPageParams pageParams) {

        // There is no follow-feed case, so a "more" tap in the follow feed logs nothing. For
        // POST_DETAIL, extraData must be non-null.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostMore(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostMore(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostMore(postId, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostMore(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostMore(postId, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                if (item.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickMapSquare_PostMore(postId);
                } else {
                    SquarePostEventUtilsV2.trackClickDetailRecommend_PostMore(postId, item.algExt);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostMore(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostMore(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostMore(item.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostMore(item.id + "", pageParams);
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostMore(postId,pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * Post广场 帖子右侧栏 分享按钮
     */
    public static void postShareEvent(Post item, String splitSqureSrc, IPageParams pageParams) {
        // The source must be non-null. For POST_DETAIL, header posts send the share click with no
        // arguments, and recommended posts send algExt and the raw item.id.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostShare(postId, item.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostShare(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostShare(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostShare(postId, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostShare(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostShare(postId, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                if (item.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostShare();
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetailRecommend_PostShare(item.algExt,item.id);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostShare(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostShare(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostShare(item.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostShare(item.id + "", pageParams);
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostShare(item.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostShare(item.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostShare(postId,pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 私聊
     */
    public static void postSquarePostChat(Post item, String splitSqureSrc, IPageParams pageParams) {

        // A null source returns early. Most branches send the author id; the recommend and
        // post-detail branches send algExt instead.
        if (splitSqureSrc == null) return;
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostChat(postId, item.isFocusRecommend ? "1" : "0", item.authorIdEcpt);
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostChat(postId, item.authorIdEcpt);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostChat(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostChat(postId, item.authorIdEcpt, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostChat(postId, item.authorIdEcpt);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostChat(postId, item.authorIdEcpt, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostChat(item.algExt,postId);
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostChat(postId, item.authorIdEcpt);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostChat(postId, item.authorIdEcpt);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostChat(item.id + "", item.authorIdEcpt, pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostChat(item.id + "", item.authorIdEcpt, pageParams);
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostChat(item.id + "", item.authorIdEcpt, pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 种草词
     */
    public static void postPlantWord(Post item, String splitSqureSrc) {
        // This method takes no page params. The recommend feed and post detail have no case, so
        // they log nothing. Only the follow feed sends a second value, the isFocusRecommend flag.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePlantWord(postId, item.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePlantWord(postId);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PlantWord(postId);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PlantWord(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PlantWord(postId);
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PlantWord(postId);
                break;
            default:
                break;
        }
    }

    /**
     * 帖子位置
     */
    public static void postPostPOIEvent(Post item, String splitSqureSrc, IPageParams pageParams) {
        // The source and item must be non-null. Every branch starts from the same postId string
        // except those that format item.id again, which gives the same text.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostPOI(postId, item.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostPOI(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostPOI(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostPOI(postId, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostPOI(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostPOI(postId, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                // extraData must be non-null for the detail source. Header posts send the POI
                // click with no arguments; recommended posts send algExt and the raw id.
                if (item.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostPOI();
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetailRecommend_PostPOI(item.algExt, item.id);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostPOI(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostPOI(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostPOI(item.id + "", pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostPOI(item.id + "", pageParams);
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostPOI(item.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostPOI(item.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostPOI(postId, pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 学校标签点击
     */
    public static void postSchoolTagClick(Post item, String splitSqureSrc) {
        // params is built before the switch, so item.collegeCircleModel must be non-null even for
        // sources that end up logging nothing. Each source sends the same single-entry map; only
        // the event name changes, for example "TAG_SQUARE" gives TagSquare_SchoolPost.
        Map<String, Object> params = new HashMap<>();
        params.put("schoolId", item.collegeCircleModel.collegeId);
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_SchoolPost", params);
                break;
            case "NEWEST_SQUARE":
                RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_SchoolPost", params);
                break;
            case "RECOMMEND_SQUARE":
                RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_SchoolPost", params);
                break;
            case "TAG_SQUARE":
                RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_SchoolPost", params);
                break;
            case "MAP_SQUARE":
                RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_SchoolPost", params);
                break;
            case "answer_tag":
                RingAnalyticsV2.getInstance().onEvent("clk", "AnswerHelperSquare_SchoolPost", params);
                break;
            case "OFFICIAL_TAG_SQUARE":
                RingAnalyticsV2.getInstance().onEvent("clk", "AnonymousSquare_SchoolPost", params);
                break;
            default:
                break;
        }
    }

    /**
     * SSR标签点击
     */
    public static void postSquare_SSRTag(String ssrTag, Post item, String splitSqureSrc, IPageParams pageParams) {
        // No source guard, so splitSqureSrc must be non-null. Most branches send the SSR tag text.
        // The follow branch also sends isFocusRecommend as "1" or "0" through String.valueOf, and
        // the map branch sends no arguments.
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquare_SSRTag(ssrTag, String.valueOf(item.isFocusRecommend ? 1 : 0));
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickRecommendSquare_SSRTag(ssrTag, item.algExt);
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_SSRTag(ssrTag);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchResultSquare_SSRTag(ssrTag, item.pSearch, item.searchId);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_SSRTag(ssrTag);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_SSRTag();
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_SSRTag(ssrTag);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_SSRTag(ssrTag, pageParams);
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_SSRTag(item.id + "", pageParams);
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_SSRTag(ssrTag, pageParams);
                break;
            // These labels only fall through to default, so SSR tag clicks on content squares and
            // post detail log nothing.
            case "AUDIO_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "PLANET_SQUARE":
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "RINGMATE_SQUARE":
            case "POST_DETAIL":
            default:
                break;
        }
    }

    /**
     * 收起，与展开共用埋点
     */
    public static void postShrinkEvent(Post item, String splitSqureSrc, IPageParams pageParams) {
        // Shrink reuses the unfold dispatcher, so collapsing and expanding a post produce the same
        // event and cannot be told apart from this call.
        postUnFoldEvent(item, splitSqureSrc, pageParams);
    }

    /**
     * 展开
     */
    public static void postUnFoldEvent(Post item, String splitSqureSrc, IPageParams pageParams) {
        // The source must be non-null. POST_DETAIL uses the recommend variant with algExt and no
        // isDetailHeader split.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostUnfold(postId, item.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostUnfold(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostUnfold(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostUnfold(postId, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostUnfold(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostUnfold(postId, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostUnfold(item.algExt, postId);
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostUnfold(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostUnfold(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                // The local-city branch is skipped when pageParams is null. The hot-content,
                // answer and campus branches forward it without that check.
                if (pageParams != null) {
                    LocalCityEventUtilsV2.trackClickLocalCitySquare_PostUnfold(item.id + "", pageParams);
                }
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostUnfold(item.id + "", pageParams);
                break;
            case "answer_tag":
                AnswerEventUtils.trackClickAnswerHelperSquare_PostUnfold(item.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostUnfold(item.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostUnfold(postId, pageParams);
                break;
            default:
                break;
        }
    }

    /**
     * 视频点击
     */
    public static void postVideoEvent(Post item, String splitSqureSrc, IPageParams pageParams) {
        // The source must be non-null. For POST_DETAIL, extraData must also be non-null.
        String postId = "" + item.id;
        switch (splitSqureSrc) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostVideo(postId, item.isFocusRecommend ? "1" : "0");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquarePostVideo(postId);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostVideo(postId, item.algExt);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostVideo(postId, item.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostVideo(postId);
                break;
            case "SEARCH_RESULT_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostVideo(postId, item.pSearch, item.searchId);
                break;
            case "POST_DETAIL":
                // Header posts send the video click with no arguments; recommended posts send
                // algExt and the post id string.
                if (item.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostVideo();
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostVideo(item.algExt, postId);
                }
                break;
            case "TOP_SQUARE":
            case "TXT_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "VIDEO_SQUARE":
            case "RINGMATE_SQUARE":
            case "PLANET_SQUARE":
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostVideo(postId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostVideo(postId);
                break;
            case "LOCAT_CITY_SQUARE":
                // As in the unfold dispatcher, local-city video clicks are dropped when pageParams
                // is null, while the hot-content and campus branches forward it unchecked.
                if (pageParams != null) {
                    LocalCityEventUtilsV2.trackClickLocalCitySquare_PostVideo(item.id + "", pageParams);
                }
                break;
            case "HOT_CONTENT":
                HotContentEventUtilsV2.trackClickHotContentSquare_PostVideo(item.id + "", pageParams);
                break;
            case "OFFICIAL_TAG_SQUARE":
                SquareBizUtils.trackClickAnonymousSquare_PostVideo(item.id + "");
                break;
            case "PostSquare_Campus":
                SchoolEventUtils.trackClickCampusSquare_PostVideo(postId, pageParams);
                break;
            default:
                break;
        }
    }

}
