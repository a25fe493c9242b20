/*
 * Static helpers that send audio-post and music-square analytics events through the
 * RingAnalyticsV2 singleton. track_PostAudio chooses its click event name from a page key and adds
 * fields read from the Post for some pages. Each other method fills a small map from its arguments
 * and sends one "clk" or "exp" event. Numeric arguments are turned into strings before they enter
 * a map. No state is shared, so the calls can be made in any order.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;

import java.util.HashMap;
import java.util.Map;

/**
 * explain : 音频帖埋点打点
 */
public class AudioAnalytics {
    /**
     * 音频帖音乐播放
     *
     * @param post         帖子
     * @param postId       帖子id
     * @param algExt       算法扩展信息
     * @param mode         展示形式
     * @param audioType    音频类型
     * @param getPageParam 页面标识
     */
    public static void track_PostAudio(Post post, String postId, String algExt, String mode, String audioType, String getPageParam) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        // TextUtils.isEmpty is true for both null and "", so either case is recorded as "-100" and
        // the algExt field is always present.
        params.put("algExt", TextUtils.isEmpty(algExt) ? "-100" : algExt);
        params.put("mode", mode);
        params.put("audioType", audioType);
        // The fallback keeps a null key out of the switch, since switching on a null String
        // throws. An empty key takes the "Post_Detail" branch below.
        String page = TextUtils.isEmpty(getPageParam) ? "Post_Detail" : getPageParam;
        // 未知页面时事件名为 "-100"
        String evenId = "-100";
        // Matching is exact and case-sensitive. Any key not listed reaches default and keeps the
        // "-100" event name set above.
        switch (page) {
            case "NEWEST_SQUARE":
                evenId = "NewestSquare_PostAudio";
                break;
            case "TOP_SQUARE":
            // Nine page keys share one event name; for example, "TXT_SQUARE" and "PLANET_SQUARE"
            // both send "RingmateSpace_PostAudio".
            case "RINGMATE_SQUARE":
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "TXT_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "PLANET_SQUARE":
            case "RingmateSpace_Main":
                evenId = "RingmateSpace_PostAudio";
                break;
            case "RECOMMEND_SQUARE":
                evenId = "RecommendSquare_PostAudio";
                break;
            case "FOLLOW_SQUARE":
                evenId = "FollowSquare_PostAudio";
                // post must be non-null in this branch and in the tag, detail and search branches.
                // The other branches never read post. type is "1" when isFocusRecommend is true,
                // else "0".
                params.put("type", post.isFocusRecommend?"1":"0");
                break;
            case "MAP_SQUARE":
                evenId = "MapSquare_PostAudio";
                break;
            case "TAG_SQUARE":
                evenId = "TagSquare_PostAudio";
                params.put("pSearch", TextUtils.isEmpty(post.pSearch) ? "-100" : post.pSearch);
                break;
            case "PostSquare_Campus":
                evenId = "CampusSquare_PostAudio";
                break;
            case "POST_DETAIL":
            case "Post_Detail":
                // post.extraData must also be non-null here. The header post of a detail page
                // sends PostDetail_PostAudio, and any other post on that page sends
                // PostDetail_RecommendPostAudio.
                if (post.extraData.isDetailHeader) {
                    evenId = "PostDetail_PostAudio";
                } else {
                    evenId = "PostDetail_RecommendPostAudio";
                }
                break;
            case "SEARCH_RESULT_SQUARE":
                evenId = "SearchResultSquare_PostAudio";
                params.put("pSearch", TextUtils.isEmpty(post.pSearch) ? "-100" : post.pSearch);
                // Both search fields fall back to "-100" when empty, matching the algExt rule.
                params.put("searchId", TextUtils.isEmpty(post.searchId) ? "-100" : post.searchId);
                break;
            case "HomePage_TAMain":
                evenId = "HomeTAMain_PostAudio";
                break;
            case "HomePage_Main":
                evenId = "HomePage_PostAudio";
                break;
            case "NOTICE_LIST":
                evenId = "InteractedSquare_PostAudio";
                break;
            case "OFFICIAL_TAG_SQUARE":
                //巡听匿名广场
                evenId = "AnonymousSquare_PostAudio";
                break;
            default:
                break;
        }
        // This uses the three-argument onEvent, so no page id or page params are attached. The
        // event is sent even when the name is still "-100".
        RingAnalyticsV2.getInstance().onEvent("clk", evenId, params);

    }

    /**
     * 音乐广场音乐列表曝光
     *
     * @param type  参数 playListType
     */
    public static void trackExpoAudioPlaylistAll(int type) {
        Map<String, Object> p = new HashMap<>();
        // Concatenating with "" turns the int into a string, so type 3 is sent as "3".
        p.put("playListType", type + "");
        RingAnalyticsV2.getInstance().onEvent("exp", "AudioPlaylistAll", p);
    }

    /**
     * 音乐广场列表某条音乐曝光
     *
     * @param pId           帖子id
     * @param expId         列表类型
     * @param name          音乐名称
     */
    public static void trackExpoAudioExpose(String pId, String expId, String name) {
        Map<String, Object> p = new HashMap<>();
        p.put("postId", pId);
        p.put("playListType", expId);
        p.put("audioName", name);
        RingAnalyticsV2.getInstance().onEvent("exp", "AudioExpose", p);
    }

    /**
     * 音乐广场点击播放暂停
     *
     * @param code  播放控制类型
     */
    public static void trackClickAudioBox_PlayCtrl(int code) {
        Map<String, Object> p = new HashMap<>();
        // The int code is sent as a string under "type", in the same way as playListType above.
        p.put("type", "" + code);
        RingAnalyticsV2.getInstance().onEvent("clk", "AudioBox_PlayCtrl", p);
    }

    /**
     * 音乐广场点专辑
     *
     * @param playlistName 专辑名称
     */
    public static void trackClickAudioBox_Playlist(String playlistName) {
        Map<String, Object> p = new HashMap<>();
        p.put("PlaylistName", playlistName);
        RingAnalyticsV2.getInstance().onEvent("clk", "AudioBox_Playlist", p);
    }

    /**
     * 音乐本地发布帖子点击音乐
     */
    public static void trackClickAudioPostNew_Click(String audioType, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("audioType", audioType);
        // This is the five-argument overload: name goes in the page-id position with an empty
        // params map, and only audioType is in the data map.
        RingAnalyticsV2.getInstance().onEvent("clk", "AudioPostNew_Click", name, new HashMap<>(), map);
    }

    /**
     * 切歌
     */
    public static void trackClickChangePlaylist() {
        Map<String, Object> p = new HashMap<>();
        // The map is empty, so the event carries only its name.
        RingAnalyticsV2.getInstance().onEvent("clk", "ChangePlaylist", p);
    }

    /**
     * 播放列表页面点击关注->页面关注
     *
     * @param audioAuthust  是否关注
     * @param userIdAuthust 是否联系人
     * @param userId        被关注用户ID(加密)
     */
    public static void trackClickPlaylistAuthorFollow(String audioAuthust, String userIdAuthust, String userId) {
        Map<String, Object> map = new HashMap<>();
        // Map keys differ from parameter names: audioAuthust is sent as "follow" and userIdAuthust
        // as "chat".
        map.put("follow", audioAuthust);
        map.put("chat", userIdAuthust);
        map.put("uid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PlaylistAuthorFollow", map);
    }

    /**
     * 播放列表页面点击仅看作者
     *
     * @param userId 用户ID(加密)
     */
    public static void trackClickPlaylistAuthorOnly(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        RingAnalyticsV2.getInstance().onEvent("clk", "PlaylistAuthorOnly", map);
    }

    /**
     * 播放列表页点击返回
     */
    public static void trackClickPlaylistBack(String playlistname) {
        Map<String, Object> map = new HashMap<>();
        // This uses the key "playlistname", while trackClickAudioBox_Playlist uses "PlaylistName".
        // Keys are case-sensitive, so the two are separate fields.
        map.put("playlistname", playlistname);
        RingAnalyticsV2.getInstance().onEvent("clk", "PlaylistBack", map);
    }

    /**
     * 切换playList
     */
    public static void trackClickPlaylistShuffle_Change() {
        Map<String, Object> p = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "PlaylistShuffle_Change", p);
    }

    /*点击相似专辑*/
    public static void trackClickPlaylistSimilarOnly(String playlistName) {
        Map<String, Object> p = new HashMap<>();
        p.put("playlistname", playlistName);
        RingAnalyticsV2.getInstance().onEvent("clk", "PlaylistSimilarOnly", p);
    }

    /*点击音乐*/
    public static void trackClickPlaylistAudioClick(String audionName) {
        Map<String, Object> p = new HashMap<>();
        // The key "AudioName" differs in case from the "audioName" used in trackExpoAudioExpose,
        // so the two events store the name under different fields.
        p.put("AudioName", audionName);
        RingAnalyticsV2.getInstance().onEvent("clk", "PlaylistAudioClick", p);
    }
}
