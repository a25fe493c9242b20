/*
 * Builds and sends click and exposure analytics events for music posts, music story screens and
 * the music add and publish flows, each through one call to RingAnalyticsV2.getInstance().onEvent.
 * Every method is static and independent: it fills a new map with its arguments and sends it under
 * a fixed event type and event id. No state is shared between calls, and no call order is
 * required. Most post-id fields are sent as strings, and some methods replace an id of 0 or an
 * empty text with "-100" before sending.
 */
package cn.syvefen.android.square.track;

import android.text.TextUtils;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless holder of static helpers. Each method builds its own map, so events never share or
 * leak parameters between calls, and callers may invoke them from anywhere in any order.
 */
@ClassExposed
public class MusicStoryTrackEvent {

    // 主页音乐动态组件点击事件
    public static void trackHomeMusicClick(long postId, int action) {
        // A fresh map per call lets the analytics call keep the reference without later calls
        // changing it.
        Map<String, Object> eventMap = new HashMap<>();
        // An id of 0 is swapped for -100 before conversion, so postId 0 is sent as "-100" and
        // postId 12345 as "12345"; pId is always a non-empty string here.
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        // mode stays an int in the map, unlike pId, which is converted to a string.
        eventMap.put("mode", action);
        // The "clk" type marks a click event; only the event id distinguishes this from the
        // profile-card and space variants below, which send the same pId and mode payload.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeMain_PostMusic", eventMap);
    }

    // 他人资料卡动态组件点击事件
    public static void trackOtherHomeMusicClick(long postId, int action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        eventMap.put("mode", action);
        // Same payload rules as trackHomeMusicClick, including the 0 to -100 swap; only the event
        // id differs.
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostMusic", eventMap);
    }

    /**
     * Same pId and mode payload as the two methods above, sent under the event id
     * RingmateSpace_PostMusic.
     */
    public static void trackRingmateSpaceMusicClick(long postId, int action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        eventMap.put("mode", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "RingmateSpace_PostMusic", eventMap);
    }

    //沉浸态广场帖子音乐点赞
    public static void trackImmerseMusicLike(long postId, boolean action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        // The boolean is encoded as the int 1 for true and 0 for false under the "action" key.
        eventMap.put("action", action ? 1 : 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_MusicLike", eventMap);
    }

    //沉浸态广场帖子音乐气泡搜索点击
    public static void trackImmerseToSelectClick(String action) {
        Map<String, Object> eventMap = new HashMap<>();
        // Concatenating with "" turns a null argument into the text "null", so the qq_song_mid key
        // is always present with a non-null string value.
        eventMap.put("qq_song_mid", "" + action);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_SelectedStory", eventMap);
    }

    /**
     * Only the long argument is written to the event, as pId with 0 swapped for -100.
     */
    public static void trackImmerseAvatarClick(long values, String str) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(values == 0 ? -100 : values));
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_Avatar", eventMap);
    }

    //沉浸态广场帖子音乐气泡更多点击
    public static void trackImmerseMoreClick(long action) {
        Map<String, Object> eventMap = new HashMap<>();
        // The long parameter, whatever its name, is sent as the post id, so 0 becomes "-100".
        eventMap.put("pId", String.valueOf(action == 0 ? -100 : action));
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_More", eventMap);
    }

    //沉浸态广场帖子音乐气泡举报点击
    public static void trackImmerseMoreReportClick(long action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(action == 0 ? -100 : action));
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_MoreReport", eventMap);
    }

    // 主页上滑转发点击事件
    public static void trackImmerseMoreForwardClick(long postId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_MoreShare", eventMap);
    }

    // 沉浸态广场帖子点击评论
    public static void trackImmerseMusicStoryList_PostComments(long postId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_PostComments", eventMap);
    }

    // 沉浸态音乐动态列表发送评论
    public static void trackImmerseMusicStoryList_SendComment(long action) {
        Map<String, Object> eventMap = new HashMap<>();
        // Same pId rule as the other list events: 0 is sent as "-100".
        eventMap.put("pId", String.valueOf(action == 0 ? -100 : action));
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_SendComment", eventMap);
    }

    // 沉浸态点击发表评论
    public static void trackImmersePostSendComment(long postId, String action) {
        Map eventMap = new HashMap();
        // Two fields are sent: pId with the 0 swap, and qq_song_mid built by concatenation, so a
        // null mid is sent as "null".
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        eventMap.put("qq_song_mid", "" + action);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_SendComment", eventMap);
    }

    // 沉浸态点击评论
    public static void trackImmersePostComment(long action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(action == 0 ? -100 : action));
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_PostComment", eventMap);
    }

    // 沉浸态点击分享
    public static void trackImmersePostShare(long action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(action == 0 ? -100 : action));
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_PostShare", eventMap);
    }

    // 沉浸态音乐动态中音乐点击
    public static void trackClickPostMusicStory_MusicPlayer(String action) {
        Map eventMap = new HashMap();
        // Only the song mid is sent, with no post id, under the music player event id.
        eventMap.put("qq_song_mid", "" + action);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_MusicPlayer", eventMap);
    }

    //沉浸态广场帖子音乐气泡点赞
    public static void trackClickPostMusicStory_MusicLike(String playType,String qqSongMid) {
        Map eventMap = new HashMap();
        // The action text is stored as given, possibly null. The event id matches
        // trackImmerseMusicLike, which instead sends a pId and an int 1 or 0 action, so the same
        // event id can arrive with either payload shape.
        eventMap.put("action", playType);
        eventMap.put("qq_song_mid", "" + qqSongMid);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_MusicLike", eventMap);
    }

    //音乐动态广场精选开启权限
    public static void trackSelectedMusicStoryQQMusicOpen() {
        HashMap<String, Object> map = new HashMap<>();
        // The map is empty, so the event carries only its type and id.
        RingAnalyticsV2.getInstance().onEvent("clk", "SelectedMusicStory_QQMusicOpen", map);
    }

    //音乐动态广场精选开启确认
    public static void trackSelectedMusicStoryQQMusicOpenAllow() {
        HashMap<String, Object> map = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "SelectedMusicStory_QQMusicOpenAllow", map);
    }

    //音乐动态广场精选帖子音乐气泡聊天点击
    public static void trackClickPostMusicStory_PostMoreChat(long action) {
        Map eventMap = new HashMap();
        // Unlike the methods above, no 0 to -100 swap happens here: a post id of 0 is sent as "0",
        // and 987 as "987".
        eventMap.put("pId", "" + action);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_PostMoreChat", eventMap);
    }

    //音乐动态广场精选帖子音乐气泡点赞
    public static void trackClickPostMusicStory_PostLike(String value, long action) {
        Map eventMap = new HashMap();
        // pId is built by plain concatenation, so 0 stays "0", while the action text is stored
        // unchanged.
        eventMap.put("pId", "" + action);
        eventMap.put("action", value);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_PostLike", eventMap);
    }

    //音乐动态广场精选帖子音乐气泡举报点击
    public static void trackClickPostMusicStory_PostMoreReport(long values) {
        Map eventMap = new HashMap();
        // pId is built by concatenation with no 0 swap, which holds for every PostMore and
        // MusicStoryList method down to the NextTrack one.
        eventMap.put("pId", "" + values);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_PostMoreReport", eventMap);
    }

    //音乐动态广场精选帖子音乐气泡关注点击
    public static void trackClickPostMusicStory_PostMoreFollow(long values) {
        Map eventMap = new HashMap();
        eventMap.put("pId", "" + values);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_PostMoreFollow", eventMap);
    }

    //音乐动态广场全部帖子音乐气泡聊天点击
    public static void trackClickMusicStoryList_PostMoreChat(long values) {
        Map eventMap = new HashMap();
        eventMap.put("pId", "" + values);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_PostMoreChat", eventMap);
    }

    //音乐动态广场全部帖子音乐气泡点赞
    public static void trackClickMusicStoryList_PostLike(String value, long values) {
        Map eventMap = new HashMap();
        // The long argument becomes pId by concatenation and the String argument is stored as
        // action; the argument order is the reverse of the key order in the map.
        eventMap.put("pId", "" + values);
        eventMap.put("action", value);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_PostLike", eventMap);
    }

    //音乐动态广场全部帖子音乐气泡举报
    public static void trackClickMusicStoryList_PostMoreReport(long values) {
        Map eventMap = new HashMap();
        eventMap.put("pId", "" + values);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_PostMoreReport", eventMap);
    }

    //音乐动态广场全部帖子音乐气泡关注
    public static void trackClickMusicStoryList_PostMoreFollow(long values) {
        Map eventMap = new HashMap();
        eventMap.put("pId", "" + values);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_PostMoreFollow", eventMap);
    }

    //音乐动态精选帖子下一首点击
    public static void trackClickPostMusicStory_NextTrack(String qq_song_mid) {
        Map eventMap = new HashMap();
        // Only the song mid is sent; a null mid becomes the text "null".
        eventMap.put("qq_song_mid", "" + qq_song_mid);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_NextTrack", eventMap);
    }

    //分享音乐动态精选帖子到状态
    public static void trackClickPostMusicStory_Share(String qq_song_mid) {
        Map eventMap = new HashMap();
        eventMap.put("qq_song_mid", "" + qq_song_mid);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_Share", eventMap);
    }

    //分享音乐动态精选帖子到渠道
    public static void trackClickPostMusicStory_ShareItem(String channel,String qq_song_mid) {
        Map eventMap = new HashMap();
        eventMap.put("qq_song_mid", "" + qq_song_mid);
        // The channel text is stored as given; a null channel is kept as a null value in the
        // HashMap.
        eventMap.put("channel", channel);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_ShareItem", eventMap);
    }

    //沉浸态音乐头像
    public static void trackMusicStoryList_Avatar(long values) {
        Map<String, Object> eventMap = new HashMap<>();
        // pId uses the 0 to -100 swap, like the other immersive-view methods near the top.
        eventMap.put("pId", String.valueOf(values == 0 ? -100 : values));
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_Avatar", eventMap);
    }

    /**
     * 广场(星球)-推荐
     */
    public static void trackRecommendPostMusicClick(long postId, int action, String algExt) {
        Map<String, Object> eventMap = new HashMap<>();
        // The square variants convert the id directly, so postId 0 is sent as "0" rather than
        // "-100".
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        // TextUtils.isEmpty treats null and "" alike, so both are sent as "-100"; any other text
        // is sent unchanged.
        eventMap.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-关注
     */
    public static void trackFollowPostMusicClick(long postId, int action, int idDetail) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        // The extra int is sent under the key "type".
        eventMap.put("type", idDetail);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-推荐
     */
    public static void trackContentPostMusicClick(long postId, int action) {
        Map<String, Object> eventMap = new HashMap<>();
        // The payload matches the other square variants; only the event id tells the sources
        // apart.
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "ContentSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-全部动态
     */
    public static void trackNewestPostMusicClick(long postId, int action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-搜索结果
     */
    public static void trackSearchResultPostMusicClick(long postId, int action, String pSearch, String searchId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        // Both search fields get the same empty-to-"-100" fallback on their own, so an empty
        // pSearch with a searchId of "s1" sends "-100" and "s1".
        eventMap.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        eventMap.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-发现同好
     */
    public static void trackInteractedPostMusicClick(long postId, int action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "InteractedSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-视频
     */
    public static void trackMapPostMusicClick(long postId, int action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_PostMusic", eventMap);
    }

    /**
     * 广场(星球)-搜索-帖子-Tab
     */
    public static void trackTagPostMusicClick(long postId, int action, String pSearch) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId));
        eventMap.put("mode", action);
        // Only pSearch gets the empty fallback here; there is no searchId field.
        eventMap.put("pSearch", TextUtils.isEmpty(pSearch) ? "-100" : pSearch);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostMusic", eventMap);
    }

    /**
     * 跳转到音乐状态发表页点击
     * @param tab 来源tab
     * @param tag 标签
     */
    public static void trackToMusicStoryClick(int tab, String tag) {
        Map<String, Object> eventMap = new HashMap<>();
        // tab is sent as an int and tag as given, with no fallback, so a null tag is stored as a
        // null value.
        eventMap.put("tab", tab);
        eventMap.put("tag", tag);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicAddLayer_ToMusicStory", eventMap);
    }

    /**
     * 添加音乐并发表
     * @param tab 来源tab
     * @param tag 标签
     * @param qqSongId 歌曲ID
     */
    public static void trackMusicSendAddClick(int tab, String tag, String qqSongId) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("tab", tab);
        eventMap.put("tag", tag);
        // The song id is put directly and not through concatenation, so null stays null here
        // instead of becoming "null".
        eventMap.put("qq_song_mid", qqSongId);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicAddLayer_AddSend", eventMap);
    }

    /**
     * 发表页打开选择音乐内容输入框点击
     */
    public static void trackPostPublishMusicInputClick() {
        HashMap<String, Object> eventMap = new HashMap<>();
        // No parameters; only the event type and id identify this click.
        RingAnalyticsV2.getInstance().onEvent("clk", "PostPublish_MusicInput", eventMap);
    }

    /**
     * 沉浸态音乐曝光
     */
    public static void trackPostMusicStory_MusicWatch(String qq_song_id) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("qq_song_id", qq_song_id);
        // The only "exp" (exposure) event in this class. Its key is "qq_song_id", not the
        // "qq_song_mid" used by the other methods.
        RingAnalyticsV2.getInstance().onEvent("exp", "PostMusicStory_MusicWatch", eventMap);
    }

    /**
     * 沉浸态音乐头像
     */
    public static void trackClickMusicStoryUserList_Avatar(String value) {
        Map<String, Object> eventMap = new HashMap<>();
        // The user id text is sent unchanged under "tUid"; the follow and chat button events below
        // use the same shape.
        eventMap.put("tUid", value);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryUserList_Avatar", eventMap);
    }
    /**
     * 沉浸态音乐follow按钮
     */
    public static void trackClickMusicStoryUserList_FollowButton(String value) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("tUid", value);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryUserList_FollowButton", eventMap);
    }
    /**
     * 沉浸态音乐聊天按钮
     */
    public static void trackClickMusicStoryUserList_ChatButton(String value) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("tUid", value);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryUserList_ChatButton", eventMap);
    }
    /**
     * 匿名广场帖子音乐气泡点击
     */
    public static void trackClickAnonymousSquare_PostMusic(String pid, String value) {
        Map<String, Object> eventMap = new HashMap<>();
        // Both values arrive as strings and are stored as given, with no 0 or empty substitution.
        eventMap.put("pId", pid);
        eventMap.put("mode", value);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnonymousSquare_PostMusic", eventMap);
    }

    // 音乐动态列表发布帖子
    public static void trackClickMusicStoryList_SendPost(long postId, String qqSongMid) {
        Map<String, Object> eventMap = new HashMap<>();
        // pId gets the 0 to -100 swap and the song mid is concatenated, so a null mid is sent as
        // "null".
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        eventMap.put("qq_song_mid", "" + qqSongMid);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_SendPost", eventMap);
    }

    // 沉浸态音乐动态发布帖子
    public static void trackClickPostMusicStory_SendPost(long postId, String qqSongMid) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        eventMap.put("qq_song_mid", "" + qqSongMid);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_SendPost", eventMap);
    }

    // 音乐动态列表评论点赞
    public static void trackClickMusicStoryList_CommentLike(long postId, String action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        // The action text is stored as given, unlike trackImmerseMusicLike, which encodes a
        // boolean as 1 or 0.
        eventMap.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_CommentLike", eventMap);
    }

    // 沉浸态音乐动态评论点赞
    public static void trackClickPostMusicStory_CommentLike(long postId, String action) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("pId", String.valueOf(postId == 0 ? -100 : postId));
        // Same fields as the list variant above; only the event id differs.
        eventMap.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_CommentLike", eventMap);
    }
}
