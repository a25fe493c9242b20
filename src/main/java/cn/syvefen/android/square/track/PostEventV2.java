/*
 * Sends post-area analytics events whose common fields are read from a Post and its optional page
 * context. postMap extracts the shared post fields into a new map, and each public method adds its
 * own keys. Each one then routes through clickEvent or exposureEvent into event, which sends
 * nothing unless the config value "new_content_event" is exactly "1". A non-null IPageParams adds
 * its page id and params to the call. The two comment-box methods build their own map and call the
 * analytics client directly, so the config value does not gate them.
 */
package cn.syvefen.android.square.track;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static methods and no fields, so calls share no state and need no setup.
 */
public class PostEventV2 {
    /**
     * 处理点击事件
     */
    private static void clickEvent(String eventName, Map<String, Object> eventValues, final IPageParams pageParams) {
        // Tags the event as "clk" and defers gating and dispatch to event.
        event("clk", eventName, eventValues, pageParams);
    }

    /**
     * 处理曝光事件
     */
    private static void exposureEvent(String eventName, Map<String, Object> eventValues, final IPageParams pageParams) {
        // Same path as clickEvent, but with the "exp" exposure type.
        event("exp", eventName, eventValues, pageParams);
    }

    private static void event(String eventType, String eventName, Map<String, Object> eventValues, final IPageParams pageParams) {
        // "1".equals is null-safe, so a missing config value, or any value other than "1", drops
        // the event without sending it.
        if (!"1".equals(RingConfigCenter.INSTANCE.getString("new_content_event"))) {
            return;
        }
        // Without page context the three-argument overload is used; otherwise the page id and page
        // params are read from IPageParams and passed along.
        if (pageParams == null) {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventName, eventValues);
        } else {
            RingAnalyticsV2.getInstance().onEvent(eventType, eventName, pageParams.id(), pageParams.params(), eventValues);
        }
    }

    private static Map<String, Object> postMap(Post post) {
        // Each call gets its own map, so callers can add event-specific keys without affecting
        // other events.
        Map<String, Object> map = new HashMap<>();
        // Any exception while reading the post, such as a null post, is printed and swallowed. The
        // keys put before the failure stay: if trackType throws, pId and tuid are kept but
        // post_type and algExt are missing.
        try {
            // Concatenation turns the id into text, so id 42 becomes "42" and a null author id
            // becomes "null".
            map.put("pId", "" + post.id);
            map.put("tuid", "" + post.authorIdEcpt);
            map.put("post_type", post.trackType());
            map.put("algExt", post.trackAlgExt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 帖子区域-发帖人区域点击（头像和昵称）
     *
     * @param post
     */
    public static void trackClickPost_Avatar_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_Avatar_clk", postMap(post), iPageParams);
    }
    public static void trackClickPost_Follow_clk(Post post,String postOprSource, IPageParams iPageParams) {
        // The common post fields come first, then the operation source is added on top of that
        // map.
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        clickEvent("Post_Follow_clk", map, iPageParams);
    }

    /**
     * 帖子区域-私聊点击
     */
    public static void trackClickPost_Chat_clk(Post post, String postOprSource, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        clickEvent("Post_Chat_clk", map, iPageParams);
    }

    /**
     * 帖子区域-发帖人区域点击（用户昵称）
     *
     * @param post
     */
    public static void trackClickPost_Nickname_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_Nickname_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-图像组件-点击
     *
     * @param post
     */
    public static void trackClickPost_Image_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_Image_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-头像全屏-曝光
     *
     * @param post
     */
    public static void trackExpoPostWatch_AvatarFull_exp(Post post, String vtime, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("vtime", vtime);

        exposureEvent("PostWatch_AvatarFull_exp", map, iPageParams);
    }

    /**
     * 帖子区域-帖子文案-全部展示
     *
     * @param post
     */
    public static void trackExpoPostWatch_PostFull_exp(Post post, String vtime, String choicenessTag, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("vtime", vtime);
        map.put("Choicenesstag", choicenessTag);
        exposureEvent("PostWatch_PostFull_exp", map, iPageParams);
    }

    /**
     * 帖子区域-帖子视频-点击
     *
     * @param post
     */
    public static void trackClickPost_Video_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_Video_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-音频-点击
     *
     * @param post
     */
    public static void trackClickPost_Audio_clk(Post post, IPageParams iPageParams) {
        // The defaults are "2" for the report source and "3" for the audio type; they are changed
        // only by the checks below.
        String audioReportSource = "2";
        String audioType = "3";
        // The post is dereferenced here, outside postMap's try block, so a null post throws
        // instead of being swallowed.
        Attachment firstAttachment = post.getFirstAttachment();
        // A first attachment with audioNameExist set switches the report source to "1"; a missing
        // attachment keeps "2".
        if (firstAttachment != null && firstAttachment.audioNameExist) {
            audioReportSource = "1";
        }

        // No coauthor gives "2", a coauthor with isWaitMake true gives "1", and any other coauthor
        // keeps the default "3".
        if (post.coauthor == null) {
            audioType = "2";
        } else if (post.coauthor.isWaitMake()) {
            audioType = "1";
        }

        Map<String, Object> map = postMap(post);
        map.put("audio_type", audioType);
        map.put("audio_report_soure", audioReportSource);
        clickEvent("Post_Audio_clk", map, iPageParams);
    }

    /**
     * 帖子区域-共创图标-点击
     *
     * @param post
     */
    public static void trackClickPost_CocreIcon_clk(Post post, String audioCocreateType, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("audio_cocreate_type", audioCocreateType);
        clickEvent("Post_CocreIcon_clk", map, iPageParams);
    }

    /**
     * 帖子区域-会员图标-点击
     *
     * @param post
     */
    public static void trackClickPost_MemberIcon_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_MemberIcon_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-SSR图标-点击
     *
     * @param post
     */
    public static void trackClickPost_SSRIcon_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_SSRIcon_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-投票区域-点击
     *
     * @param post
     */
    public static void trackClickPost_VoteArea_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_VoteArea_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-同款滤镜-点击
     *
     * @param post
     */
    public static void trackClickPost_SameFilter_clk(Post post, String filterId, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("Filter_id", filterId);
        clickEvent("Post_SameFilter_clk", map, iPageParams);
    }

    /**
     * 帖子区域-同款贴纸-点击
     *
     * @param post
     */
    public static void trackClickPost_SameSticker_clk(Post post, String stickerId, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("Sticker_id", stickerId);
        clickEvent("Post_SameSticker_clk", map, iPageParams);
    }

    /**
     * 帖子区域-举报点击
     *
     * @param post              当前帖子
     * @param postOprSource     帖子操作来源
     * @param postReportType    帖子举报类型
     * @param iPageParams
     */
    public static void trackClickPost_Report_clk(Post post, String postOprSource, String postReportType, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        map.put("post_report_type", postReportType);
        clickEvent("Post_Report_clk", map, iPageParams);
    }

    /**
     * 帖子区域-不感兴趣点击
     *
     * @param post              当前帖子
     * @param postOprSource     帖子操作来源
     * @param postShieldLabel   屏蔽标签
     * @param postDislikeType   不喜欢类型
     * @param iPageParams
     */
    public static void trackClickPost_Dislike_clk(Post post, String postOprSource,
                                                  String postShieldLabel,
                                                  String postDislikeType, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        map.put("post_shield_label", postShieldLabel);
        map.put("post_dislike_type", postDislikeType);
        clickEvent("Post_Dislike_clk", map, iPageParams);
    }

    /**
     * 帖子区域-分享点击
     *
     * @param post
     */
    public static void trackClickPost_ShareButton_clk(final Post post, IPageParams iPageParams) {
        clickEvent("Post_ShareButton_clk", postMap(post), iPageParams);
    }


    /**
     * 帖子区域-复制链接点击
     *
     * @param post
     */
    public static void trackClickPost_CopyLink_clk(Post post, String postOprSource, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        clickEvent("Post_CopyLink_clk", map, iPageParams);
    }

    /**
     * 帖子区域-点赞
     *
     * @param post
     */
    public static void trackClickPost_Like_clk(Post post, String postLikeStatus, String emojiId, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_like_status", postLikeStatus);
        map.put("emoji_id", emojiId);
        clickEvent("Post_Like_clk", map, iPageParams);
    }

    /**
     * 帖子区域-帖子评论数点击
     *
     * @param post
     */
    public static void trackClickPost_CommentButton_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_CommentButton_clk", postMap(post), iPageParams);
    }

    public static void trackClickPost_ccRinger_clk(Post post,String postCcType, String postCcUid, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_cc_type", postCcType);
        map.put("post_cc_uid", postCcUid);
        clickEvent("Post_ccRinger_clk", map, iPageParams);
    }


    /**
     * 帖子区域-更多按钮点击，事件
     *
     * @param post
     */
    public static void trackClickPost_MoreButton_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_MoreButton_clk", postMap(post), iPageParams);
    }

    /**
     * 帖子区域-标签组件-点击
     *
     * @param post
     */
    public static void trackClickPost_Tag_clk(Post post, String tagPostion, String tagId, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("tag_postion", tagPostion);
        map.put("tagid", tagId);
        clickEvent("Post_Tag_clk", map, iPageParams);
    }


    /**
     * 帖子区域-地址组件-点击
     *
     * @param post
     */
    public static void trackClickPost_Position_clk(Post post, String positionName, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("position_name", positionName);
        clickEvent("Post_Position_clk", map, iPageParams);
    }

    /**
     * 帖子区域-非固钉标签组件-点击
     *
     * @param post
     */
    public static void trackClickPost_UnindependentTag_clk(Post post, String postOprSource, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        // recommendInfo is read outside postMap's try block, so it must be non-null; the tag id is
        // converted to text by concatenation.
        map.put("post_unindependentTagid", "" + post.recommendInfo.getTagId());
        clickEvent("Post_UnindependentTag_clk", map, iPageParams);
    }

    /**
     * 帖子区域-音乐故事组件-点击
     *
     * @param post
     */
    public static void trackClickPost_MusicStory_clk(Post post, String musicStoryPlayMode, IPageParams iPageParams) {
        Map<String, Object> map = postMap(post);
        map.put("music_story_play_mode", musicStoryPlayMode);
        clickEvent("Post_MusicStory_clk", map, iPageParams);
    }

    /**
     * 帖子区域-视频播放
     *
     * @param post
     */
    public static void trackClickPost_Video_Play(Post post, String playTime, String isCompletedPlay, IPageParams iPageParams) {
        Attachment firstAttachment = post.getFirstAttachment();

        // With no first attachment, media_time is sent as an empty string; otherwise it is the
        // attachment's fileDuration as text.
        String media_time = "";
        if (firstAttachment != null) {
            media_time = "" + firstAttachment.fileDuration;
        }
        Map<String, Object> map = postMap(post);
        map.put("play_time", playTime);
        map.put("media_time", media_time);
        map.put("is_completed_play", isCompletedPlay);
        // Although the method name says click, the event goes through exposureEvent and is sent
        // with the "exp" type.
        exposureEvent("Post_Video_Play", map, iPageParams);
    }

    /**
     * 帖子区域-详情点击
     *
     * @param post
     */
    public static void trackClickPost_Detail_clk(Post post, IPageParams iPageParams) {
        clickEvent("Post_Detail_clk", postMap(post), iPageParams);
    }


    /**
     * 帖子区域-评论框曝光
     *
     * @param post
     */
    public static void trackExpoCommentBoxExp(Post post, IPageParams iPageParams) {
        Map<String, Object> eventMap = new HashMap<>();
        // pId is stored as the raw id value, not as text as in postMap. This method calls the
        // analytics client directly, so the "new_content_event" config value does not gate it.
        eventMap.put("pId", post.id);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("exp", "CommentBoxExp", eventMap);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "CommentBoxExp", iPageParams.id(), iPageParams.params(), eventMap);
        }
    }

    /**
     * 帖子区域-评论框点击
     *
     * @param post
     */
    public static void trackClickCommentBoxClk(Post post, IPageParams iPageParams) {
        Map<String, Object> eventMap = new HashMap<>();
        // Same direct path as trackExpoCommentBoxExp: raw id value, no config gate, with page
        // context used only when present.
        eventMap.put("pId", post.id);
        if (iPageParams == null) {
            RingAnalyticsV2.getInstance().onEvent("clk", "CommentBoxClk", eventMap);
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "CommentBoxClk", iPageParams.id(), iPageParams.params(), eventMap);
        }
    }

    /**
     * 分享成功
     */
    public static void trackClickPost_ShareSuccess(Post post, String postOprSource, String shareChannel, String sharetoGroupId, String sharetoUserId, IPageParams iPageParams) {
        // Share success is recorded as a click event, with the channel and target group and user
        // ids stored as given.
        Map<String, Object> map = postMap(post);
        map.put("post_opr_source", postOprSource);
        map.put("share_channel", shareChannel);
        map.put("shareto_group_id", sharetoGroupId);
        map.put("shareto_user_id", sharetoUserId);
        clickEvent("Post_ShareSuccess", map, iPageParams);
    }

}
