/*
 * Static helpers that log campus-square and school-page actions through RingAnalyticsV2. Every
 * helper follows the same path: it creates a new HashMap, puts its arguments under fixed keys, and
 * calls onEvent with an event type ("clk" for the trackClick helpers, "exp" for the trackExpo
 * ones), an event name, and usually the page id and params from IPageParams. The helpers share no
 * state and need no call order. The class also holds four public string constants named as page
 * ids and a source.
 */
package cn.syvefen.android.component.square.school;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class SchoolEventUtils {
    /**
     * These are compile-time constants, so Java copies their values into any class that reads
     * them; changing a value means recompiling those classes too.
     */
    public final static String SCHOOLBAR_PAGEID = "PostSquare_Campus";
    public final static String SCHOOLBAR_SCHOOL_PAGEID = "PostSquare_Campus_School";
    public final static String SCHOOL_PAGEID = "PostSquare_School";
    public final static String SCHOOL_SOURCE = "School_Post";



    //发现-校园Tab

    //点击校列表
    public static void trackClickCampusSquare_SchoolTag(String pId, String sId, IPageParams iPageParams) {
        // A new map is made on every call, so no two events share a map instance.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("sId", sId);
        // iPageParams is dereferenced directly for id() and params(), so a null argument throws
        // NullPointerException before anything is sent. In this class only
        // trackClickCampusSquare_PostAvatar accepts null.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_SchoolTag", iPageParams.id(), iPageParams.params(), params);
    }

    //点击身份设置前往按钮
    public static void trackClickCampusSquare_IdentityGoto(IPageParams iPageParams) {
        // No fields are added; the event name and page context are the whole payload.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_IdentityGoto", iPageParams.id(), iPageParams.params(), params);
    }
    //校列表-点击光环
    public static void trackClickCampusSquare_SSRTag(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_SSRTag", iPageParams.id(), iPageParams.params(), params);
    }

    //点击热门
    public static void trackClickCampusSquare_HotTab(IPageParams iPageParams) {
        // Same empty-payload shape as the other tab helper below; only the event name tells the
        // hot and new tabs apart.
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_HotTab", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickCampusSquare_NewTab(IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_NewTab", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoCampusSquare_IdentityPopup(IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // Exposure events use the "exp" type rather than "clk".
        RingAnalyticsV2.getInstance().onEvent("exp",
                "CampusSquare_IdentityPopup", iPageParams.id(), iPageParams.params(), params);
    }

    //点击BANNER
    public static void trackClickCampusSquare_Banner(int verified, int strategy_id, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // The int arguments are autoboxed to Integer, so this map carries numbers, unlike the
        // string fields in most other helpers. For example, verified = 1 is stored as Integer 1,
        // not "1".
        params.put("verified", verified);
        params.put("strategy_id", strategy_id);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_Banner", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickCampusSquare_JoinButton(String mode, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // mode is stored as given. HashMap accepts a null value, so a null mode is put into the
        // map instead of being rejected here.
        params.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "CampusSquare_JoinButton", iPageParams.id(), iPageParams.params(), params);
    }

    //PostSquare_Campus_School 1\贴子口径 1.点击贴子点赞
    public static void trackClickCampusSquare_PostLike(String pId, String action, String emoji_id, IPageParams iPageParams) {
        // The three fields go under the keys "pId", "action" and "emoji_id", matching the
        // parameter names.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("action", action);
        params.put("emoji_id", emoji_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostLike", iPageParams.id(), iPageParams.params(), params);
    }

    //点击贴子长按点赞
    public static void trackClickCampusSquare_PostPressLike(String pId,IPageParams iPageParams) {
        // Only pId is recorded. A long-press like is reported under its own event name rather than
        // through PostLike with an action value.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostPressLike", iPageParams.id(), iPageParams.params(), params);
    }

    //点击贴子更多
    public static void trackClickCampusSquare_PostMore(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostMore", iPageParams.id(), iPageParams.params(), params);
    }

    /**
     * The payload is the same as PostMore's; the event name is the only difference.
     */
    public static void trackClickCampusSquare_PostMoreFollow(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostMoreFollow", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickCampusSquare_PostMoreChat(String pId, String tUid, IPageParams iPageParams) {
        // tUid is sent next to pId. PostChat below builds the same two fields under a different
        // event name.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostMoreChat", iPageParams.id(), iPageParams.params(), params);
    }

    //点击评论
    public static void trackClickCampusSquare_PostComment(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostComment", iPageParams.id(), iPageParams.params(), params);
    }


    public static void trackClickCampusSquare_PostAvatar(String pId,  IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        // With page context the five-argument onEvent is used. For example, a non-null iPageParams
        // sends its id() and params() along with pId.
        if(iPageParams!=null){
            RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostAvatar", iPageParams.id(), iPageParams.params(), params);
        }else {
            // With a null iPageParams, the overload without page id or params is used, so only pId
            // is sent.
            RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostAvatar",params);
        }
    }

    //点击语音
    public static void trackClickCampusSquare_PostAudio(String audioType, String pId, String mode, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // HashMap keeps no insertion order, so putting pId before audioType, despite the parameter
        // order, makes no difference to the map.
        params.put("pId", pId);
        params.put("mode", mode);
        params.put("audioType", audioType);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostAudio", iPageParams.id(), iPageParams.params(), params);
    }

    //分享
    public static void trackClickCampusSquare_PostShare(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // As with the other pId-only post helpers, callers must pass a non-null iPageParams.
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostShare", iPageParams.id(), iPageParams.params(), params);
    }

    //查看详情
    public static void trackClickCampusSquare_PostDetail(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostDetail", iPageParams.id(), iPageParams.params(), params);
    }

    //点击查看图片
    public static void trackClickCampusSquare_PostImage(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostImage", iPageParams.id(), iPageParams.params(), params);
    }

    //点击视频
    public static void trackClickCampusSquare_PostVideo(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostVideo", iPageParams.id(), iPageParams.params(), params);
    }


    //点击展开
    public static void trackClickCampusSquare_PostUnfold(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // pId is the only field, so it is the only value that tells one unfold from another within
        // a page.
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostUnfold", iPageParams.id(), iPageParams.params(), params);
    }

    //点击点击POI
    public static void trackClickCampusSquare_PostPOI(String pId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostPOI", iPageParams.id(), iPageParams.params(), params);
    }

    //点击贴子顶部话题
    public static void trackClickCampusSquare_PostTag(String tab, String pId, String tId, IPageParams iPageParams) {
        // tab is the first parameter but is put last. Key order does not matter in a HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("tId", tId);
        params.put("tab", tab);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostTag", iPageParams.id(), iPageParams.params(), params);
    }

    //点击配对
    public static void trackClickCampusSquare_PostChat(String pId, String tUid, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("tUid", tUid);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostChat", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickCampusSquare_PostComicEffect(String pId, String activity_id, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        // activity_id is sent as a string under a snake_case key, like filter_id below, while most
        // other keys here are camelCase.
        params.put("activity_id", activity_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostComicEffect", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickCampusSquare_PostFilter(String pId, String filter_id, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("filter_id", filter_id);
        RingAnalyticsV2.getInstance().onEvent("clk", "CampusSquare_PostFilter", iPageParams.id(), iPageParams.params(), params);
    }

    //曝光
    public static void trackExpoCampusSquare_PostWatch(String pId, String vTime, IPageParams iPageParams) {
        // vTime is typed String, so any numeric duration must be formatted by the caller before
        // this is called.
        Map<String, Object> params = new HashMap<>();
        params.put("pId", pId);
        params.put("vTime", vTime);
        // This exposure helper is the only one in the class that sends post fields (pId and vTime)
        // with the "exp" type.
        RingAnalyticsV2.getInstance().onEvent("exp", "CampusSquare_PostWatch", iPageParams.id(), iPageParams.params(), params);
    }


    /**
     * The School_ events use a different name prefix from the CampusSquare_ ones but are built the
     * same way with page context.
     */
    public static void trackExpoSchool_JoinBtnExpo(IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp",
                "School_JoinBtnExpo", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickSchool_JoinBtnClick(String schoolId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // The school id is sent under "schoolId", unlike the "sId" key used by the school-tag
        // click above.
        params.put("schoolId", schoolId);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "School_JoinBtnClick", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackExpoSchool_PostBtnExpo(IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp",
                "School_PostBtnExpo", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickSchool_PostBtnClick(IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // Like the post-button exposure, this click sends no fields of its own.
        RingAnalyticsV2.getInstance().onEvent("clk",
                "School_PostBtnClick", iPageParams.id(), iPageParams.params(), params);
    }

    public static void trackClickSchool_QuitBtnClick(String schoolId, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        // Same payload shape as the join click: one schoolId field plus page context.
        params.put("schoolId", schoolId);
        RingAnalyticsV2.getInstance().onEvent("clk",
                "School_QuitBtnClick", iPageParams.id(), iPageParams.params(), params);
    }
}
