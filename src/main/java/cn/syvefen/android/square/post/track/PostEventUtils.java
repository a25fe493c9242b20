/*
 * Maps share platforms to analytics labels and sends fixed-name click and exposure events through
 * the RingAnalyticsV2 singleton. Two lookups, getShareType and getShareTypeNew, turn a
 * SharePlatform into lowercase or capitalized labels, with a fallback for null and unlisted
 * platforms. Each track method builds a fresh parameter map, sometimes adds one value, and calls
 * onEvent with an event kind ("clk" for clicks, "exp" for exposures) and an id from the nested
 * EventName constants. No state is kept between calls, so the methods can be called in any order.
 * The nested Source constants hold plain string identifiers, each labelled by its comment with a
 * screen or entry point.
 */
package cn.syvefen.android.square.post.track;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.share.bean.SharePlatform;

import java.util.HashMap;
import java.util.Map;

public class PostEventUtils {

    // shareType
    public static String getShareType(SharePlatform platform) {
        // The null check has to come before the switch, because switching on a null enum throws
        // NullPointerException; a null platform gets the same "ringer" as any unlisted platform.
        if (platform == null) {
            return "ringer";
        }
        // Each listed platform has its own lowercase label, e.g. WEIXIN_CIRCLE becomes "timeline";
        // any other constant falls to default.
        switch (platform) {
            case WEIXIN:
                return "wechat";
            case WEIXIN_CIRCLE:
                return "timeline";
            case QQ:
                return "qq";
            case SINA:
                return "weibo";
            case QZONE:
                return "qzone";
            default:
                return "ringer";
        }
    }

    // shareType
    public static String getShareTypeNew(SharePlatform platform) {
        // Same mapping as getShareType but with capitalized labels, and WEIXIN_CIRCLE is reported
        // as "Moments" rather than "timeline"; the null guard is needed for the same reason, and
        // null yields "Ringer".
        if (platform == null) {
            return "Ringer";
        }
        switch (platform) {
            case WEIXIN:
                return "Wechat";
            case WEIXIN_CIRCLE:
                return "Moments";
            case QQ:
                return "QQ";
            case SINA:
                return "Weibo";
            case QZONE:
                return "QZone";
            default:
                return "Ringer";
        }
    }

    /**
     * Annotation type used only as a namespace for strings: fields declared in an annotation are
     * implicitly public static final, so EventName.X is a compile-time constant that is passed
     * straight to onEvent.
     */
    @interface EventName {
        /**
         * 点击「发现-消息」里的扫聊天子 tab
         */
        String MyMessage_DustWipeChat = "MyMessage_DustWipeChat";

        /**
         * 点击「发现-消息」里的扫聊天子-扫到的空人头像
         */
        String MyMessage_DustWipeBackChat = "MyMessage_DustWipeBackChat";

        /**
         * 点击「发现-消息」里的扫消息子 tab
         */
        String MyMessage_DustWipeMsg = "MyMessage_DustWipeMsg";

        /**
         * 点击「发现-消息」里的扫消息子-扫到的空人头像
         */
        String MyMessage_DustWipeBackMsg = "MyMessage_DustWipeBackMsg";

        /**
         * 切换Tab的时候上报
         */
        String MyMessage_TabShow = "MyMessage_TabShow";

        /**
         * These ids carry no description; each is sent by the track method with the same suffix,
         * e.g. WipeDustList_Message by trackClickWipeDustList_Message.
         */
        String WipeDustList_Message = "WipeDustList_Message";
        String WipeDustList_ChatButton = "WipeDustList_ChatButton";
        String MyMessage_DustWipeLook = "MyMessage_DustWipeLook";
        String HomeTAMain_DustWipeBubble = "HomeTAMain_DustWipeBubble";
        String PostSquareMyMessage_ThankYou = "PostSquareMyMessage_ThankYou";
    }

    /**
     * 点击「发现-消息」里的扫聊天子 tab
     */
    public static void trackClickMyMessage_DustWipeChat() {
        // The raw new HashMap() compiles with an unchecked warning; the map stays empty, so the
        // event carries only its kind and id.
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MyMessage_DustWipeChat, params);
    }

    /**
     * 点击「发现-消息」里的扫聊天子-扫到的空人头像
     */
    public static void trackClickMyMessage_DustWipeBackChat() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MyMessage_DustWipeBackChat, params);
    }


    /**
     * 点击「发现-消息」里的扫消息子 tab
     */
    public static void trackClickMyMessage_DustWipeMsg() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MyMessage_DustWipeMsg, params);
    }

    /**
     * 点击「发现-消息」里的扫消息子-扫到的空人头像
     */
    public static void trackClickMyMessage_DustWipeBackMsg() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MyMessage_DustWipeBackMsg, params);
    }

    /**
     * 切换Tab的时候上报
     */
    public static void trackNewNoticebelStart(int tab) {
        // The int is autoboxed to an Integer under the key "tab", so the exposure records which
        // tab index was switched to; the kind here is "exp", not "clk".
        Map<String, Object> params = new HashMap();
        params.put("tab", tab);
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.MyMessage_TabShow, params);
    }

    public static void trackClickWipeDustList_Message() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.WipeDustList_Message, params);
    }

    public static void trackClickWipeDustList_ChatButton() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.WipeDustList_ChatButton, params);
    }

    public static void trackClickMyMessage_DustWipeLook() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.MyMessage_DustWipeLook, params);
    }


    /**
     * Reported as an exposure ("exp"), unlike the neighbouring click methods, so it is meant to be
     * called when the bubble is shown rather than when it is tapped.
     */
    public static void trackExpoHomeTAMain_DustWipeBubble() {
        Map<String, Object> params = new HashMap();
        RingAnalyticsV2.getInstance().onEvent("exp", EventName.HomeTAMain_DustWipeBubble, params);
    }

    /**
     * Uses the five-argument onEvent overload, which adds the fixed string "PostSquare_MyMessage"
     * and a null before the attributes; is_new is stored exactly as given, and a null value is
     * kept because HashMap accepts null values.
     */
    public static void trackClickPostSquareMyMessage_ThankYou(String is_new) {
        Map<String, Object> attrs = new HashMap();
        attrs.put("is_new", is_new);
        RingAnalyticsV2.getInstance().onEvent("clk", EventName.PostSquareMyMessage_ThankYou, "PostSquare_MyMessage", null, attrs);
    }

    /**
     * Public counterpart of EventName for source identifiers. Most values equal their constant
     * name, but several do not, e.g. SEARCH is "search" and PUBLISH is "publish", so any
     * comparison has to use the value rather than the name.
     */
    public @interface Source {
        /***
         * 动态主页-关注tab
         */
        String FOLLOW_SQUARE = "FOLLOW_SQUARE";

        /***
         * 动态主页-关注-推荐
         */
        String FOLLOW_SQUARE_REC = "FOLLOW_SQUARE_REC";

        /***
         * 模版详情-动态
         */
        String SQUARE_MODULE = "SQUARE_MODULE";

        /***
         * 动态主页-相关话题
         */
        String RELATED_TAG = "RELATED_TAG";

        /***
         * 活动-话题介绍-动态列表
         */
        String TAG_INTRO = "TAG_INTRO";

        /***
         * 个人主页-动态tab
         */
        String USER_HOME = "USER_HOME";

        /***
         * 我的-发布tab
         */
        String MINE_PAGE = "MINE_PAGE";

        /***
         * 发现页-第二页-全部动态-全部
         */
        String DISCOVER_SQUARE = "DISCOVER_SQUARE";

        /***
         * 搜索结果页-动态
         */
        String SEARCH = "search";

        /***
         * 动态主页-话题tab
         */
        String TAG_SQUARE = "TAG_SQUARE";

        /***
         * 搜索结果页-视频
         */
        String VIDEO_SQUARE = "VIDEO_SQUARE";

        /***
         * 搜索结果页-图片
         */
        String IMG_SQUARE = "IMG_SQUARE";

        /***
         * 搜索结果页-文字
         */
        String TXT_SQUARE = "TXT_SQUARE";

        /***
         * 动态主页-地图
         */
        String MAP_SQUARE = "MAP_SQUARE";

        /***
         * 动态主页-我的收藏
         */
        String USER_COLLECT = "USER_COLLECT";

        /***
         * 动态总入口
         */
        String POST_DETAIL = "POST_DETAIL";

        /***
         * 深度链接
         */
        String DeepLink = "DeepLink";

        /**
         * PUSH and H5 carry no description; their values match their names.
         */
        String PUSH = "PUSH";

        /***
         * tag阵营
         */
        String OFFICIAL_TAG_SQUARE = "OFFICIAL_TAG_SQUARE";

        String H5 = "H5";

        /***
         * message tip
         */
        String MESSAGE_TIP = "MESSAGE_TIP";

        /***
         * 视频播放器
         */
        String VIDEO_PLAY_SQUARE = "VIDEO_PLAY_SQUARE";

        /**
         * 通知详情页
         */
        String NOTICE_LIST = "NOTICE_LIST";

        /**
         * 搜索页
         */
        String SEARCH_SQUARE = "SEARCH_SQUARE";

        /**
         * 搜索结果页
         */
        String SEARCH_RESULT_SQUARE = "SEARCH_RESULT_SQUARE";

        /**
         * 搜索结果页-最新
         */
        String NEWEST_SQUARE = "NEWEST_SQUARE";

        /**
         * 搜索结果页-附近市
         */
        String LOCAT_CITY_SQUARE = "LOCAT_CITY_SQUARE";

        /**
         * 动态主页-附近
         */
        String PLANET_SQUARE = "PLANET_SQUARE";

        /**
         * 动态主页-星球
         */
        String PLANET = "PLANET";

        /**
         * 动态主页-推荐
         */
        String TOP_SQUARE = "TOP_SQUARE";

        /**
         * 热门内容
         */
        String HOT_CONTENT = "HOT_CONTENT";

        /**
         * 热门话题
         */
        String HOT_TAG = "HOT_TAG";

        /**
         * 背景音乐故事的动态列表页
         */
        String MUSIC_STORY_LIST = "MUSIC_STORY_LIST";

        /**
         * 创作页面的推荐动态卡片
         */
        String MUSIC_STORY_PREVIEW = "MUSIC_STORY_PREVIEW";


        /**
         * 动态推荐页面
         */
        String RECOMMEND_SQUARE = "RECOMMEND_SQUARE";

        /**
         * 继续聊聊
         */
        String CREATE_MUSIC_SQUARE = "CREATE_MUSIC_SQUARE";

        /**
         * 原创音乐
         */
        String ORI_MUSIC = "ORI_MUSIC";

        String AUDIO_SQUARE = "AUDIO_SQUARE";

        /**
         * 动态-全部的铃友tab
         */
        String RINGMATE_SQUARE = "RINGMATE_SQUARE";

        /**
         * 音乐库
         */
        String MUSIC_LIB = "MUSIC_LIB";

        /**
         * 评论页
         */
        String POST_DETAIL_COMMENT = "POST_DETAIL_COMMENT";

        /**
         * 聊天
         */
        String CHAT = "CHAT";


        /**
         * 专辑图动态预览
         */
        String MEDIA_PREVIEW = "MEDIA_PREVIEW";

        /**
         * 铃友 tab
         */
        String RINGMATE_SPACE = "search";

        /**
         *  系统时间发布
         */
        String PUBLISH = "publish";

        /**
         * 测匹配弹窗
         */
        String FLOAT_MATCH_DIALOG = "search";
    }
}
