/*
 * Analytics helpers for the post detail screen. Click helpers send fixed "clk" events. Exposure
 * helpers send "exp" CommentExpo events, one per comment. trackExpoFloorCommentExpo reports a
 * top-level comment and then a limited number of its replies through trackExpoCommentExpoV1, which
 * handles null page parameters. Every other helper here that takes pageParams dereferences it
 * without a check.
 */
package cn.syvefen.android.square.post.track;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.comment.bean.CommentInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailEventUtilsV2 {

    public static void trackClickPostDetail_AvatarGiftSending() {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_AvatarGiftSending", mapArr);
    }
    public static void trackClickPostDetail_AvatarIcon() {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_AvatarIcon", mapArr);
    }
    public static void trackClickPostDetail_GiftFire(String mode) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_GiftFire", mapArr);
    }
    /**
     * pageParams must be non-null.
     */
    public static void trackClickPostDetail_GiftSending(IPageParams pageParams) {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PostDetail_GiftSending", pageParams.id(), pageParams.params(), mapArr);
    }
    public static void trackClickPostDetail_NoGiftSending() {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","PostDetail_NoGiftSending",mapArr);
    }
    /**
     * pageParams must be non-null, as in the other PostMore helpers below.
     */
    public static void trackClickPostDetail_PostMoreChat(IPageParams pageParams) {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","PostDetail_PostMoreChat", pageParams.id(), pageParams.params(), mapArr);
    }
    public static void trackClickPostDetail_PostMoreFollow(IPageParams pageParams) {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","PostDetail_PostMoreFollow", pageParams.id(), pageParams.params(), mapArr);
    }
    public static void trackClickPostDetail_PostMoreUnlike(IPageParams pageParams) {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk","PostDetail_PostMoreUnlike", pageParams.id(), pageParams.params(), mapArr);
    }


    /**
     * special_comments is boxed to an Integer in the map. A null pageParams sends the event
     * without page data.
     */
    public static void trackExpoCommentExpoV1(String cid, String commenttab, int special_comments, IPageParams pageParams) {
        Map<String, Object> mapArr = new HashMap<>();
        mapArr.put("cid", cid);
        mapArr.put("commenttab", commenttab);
        mapArr.put("special_comments", special_comments);
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "CommentExpo", mapArr);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "CommentExpo", pageParams.id(), pageParams.params(), mapArr);
        }

    }

    /**
     * Reports the parent comment, then at most maxReplyCount replies in list order. The limit
     * counts list positions, including null entries. For example, maxReplyCount=2 with replies [a,
     * null, b] reports the parent and a only: index 1 is skipped as null, and index 2 hits the
     * limit. A null comment sends nothing.
     */
    public static void trackExpoFloorCommentExpo(CommentInfo commentInfo, int maxReplyCount, String commentTab, IPageParams pageParams) {
        if (commentInfo == null) {
            return;
        }

        // The comment id is sent as a string, and the comment's tonalityType becomes
        // special_comments.
        trackExpoCommentExpoV1(String.valueOf(commentInfo.id), commentTab, commentInfo.tonalityType, pageParams);
        // A zero or negative limit reports only the top-level comment.
        if (maxReplyCount > 0) {
            List<CommentInfo> subComments = commentInfo.subComments;
            if (subComments != null && subComments.size() > 0) {
                for (int i = 0; i < commentInfo.subComments.size(); i++) {
                    CommentInfo comment = commentInfo.subComments.get(i);
                    if (comment != null) {
                        if (i >= maxReplyCount) {
                            break;
                        }
                        trackExpoCommentExpoV1(String.valueOf(comment.id), commentTab, comment.tonalityType, pageParams);
                    }
                }
            }
        }

        Map mapArr = new HashMap();
        mapArr.put("cid", commentInfo.id);
        if (commentTab != null) {
            mapArr.put("commenttab", commentTab);
        }
    }

    /**
     * pageParams must be non-null.
     */
    public static void trackExpoPostDetail_PostTipPoppup(IPageParams pageParams) {
        HashMap<String, Object> mapArr = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "PostDetail_PostTipPoppup", pageParams.id(), pageParams.params(), mapArr);
    }


}
