/*
 * Holds the base addresses of the app's web pages and rewrites page URLs for the build environment
 * chosen at runtime. refreshBaseUrl reads an environment code from RingMMKV, points the shared
 * static BASE_H5_URL at that environment's host, and swaps the production host prefix in the given
 * URL for it. The nested H5URL annotation type is a table of page addresses, most of them built by
 * appending a route to BASE_H5_URL or BASE_GAME_URL. Those concatenated fields are set once, when
 * H5URL is initialized by the first use of one of its non-constant fields, so they keep whatever
 * BASE_H5_URL held at that moment. The order between refreshBaseUrl calls and that first use
 * therefore decides which host they carry.
 */
package cn.syvefen.android.client.component.middle.platform.cons.h5;

import android.text.TextUtils;

import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.brarilio.android.util.DomainsManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * h5地址
 */
public class Const {

    /**
     * Pre-release host; the switch in refreshBaseUrl uses it both as the new BASE_H5_URL and as
     * the replacement prefix for code 1 and for every unlisted code.
     */
    public static final String BASE_H5_URL_PRE_ENV = "http://pre-app.h5host.example/";
    /**
     * Mutable: each refreshBaseUrl call that reaches the switch overwrites it, while H5URL entries
     * built from it copy its value only once, at H5URL initialization.
     */
    public static String BASE_H5_URL = "https://app.h5host.example/";
    /**
     * refreshBaseUrl never changes this value, so ringgame and nativetest in H5URL always use it
     * as it stood when H5URL was initialized.
     */
    public static String BASE_GAME_URL = "https://game.h5host.example/";
    /**
     * One-shot bypass: while true, the next refreshBaseUrl call with addPrefix set returns the URL
     * untouched, leaves BASE_H5_URL as it is, and clears the flag.
     */
    public static boolean isUseOriUrl = false;
    public static String h5Ip;

    public static String refreshBaseUrl(String url, boolean addPrefix) {
        // A null or empty url returns before the flag or environment is read, so a pending
        // isUseOriUrl stays set for a later call.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String newUrl = url;

        // With addPrefix false the URL, isUseOriUrl and BASE_H5_URL are all left as they are.
        if (!addPrefix) {
            return newUrl;
        }

        if (isUseOriUrl) {
            // Clearing the flag here limits the bypass to one call; the following call goes
            // through the environment lookup again.
            isUseOriUrl = false;
            return newUrl;
        }

        // A missing key yields 0, the production case. Code 2 and any value outside 0, 1, 3, 4 and
        // 5 fall through to the default branch.
        int envAddr = RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0);

        // 按环境类型替换h5域名，未知类型走预发环境
        switch (envAddr) {
            // Production only resets BASE_H5_URL to the production host, undoing an earlier switch
            // to another environment; the URL already uses that host and is returned as given.
            case 0:
                BASE_H5_URL = "https://app.h5host.example/";
                break;
            case 1:
                BASE_H5_URL = BASE_H5_URL_PRE_ENV;
                newUrl = newUrl.replace("https://app.h5host.example/", BASE_H5_URL_PRE_ENV);
                break;
            case 3:
                // The test domain comes from DomainsManager and is fetched twice, once for the
                // field and once for the replacement.
                BASE_H5_URL = DomainsManager.getH5TestDomain();
                newUrl = newUrl.replace("https://app.h5host.example/", DomainsManager.getH5TestDomain());
                break;
            case 4:
                BASE_H5_URL = "https://test-app.h5host.example/brarilio-";
                newUrl = newUrl.replace("https://app.h5host.example/", "https://test-app.h5host.example/brarilio-");
                break;
            case 5:
                BASE_H5_URL = "http://" + SPUtils.getString("sp_key_local_test_ip") + "/";
                newUrl = newUrl.replace("https://app.h5host.example/", BASE_H5_URL);
                break;
            // Same result as code 1: both the field and the URL move to the pre-release host.
            default:
                BASE_H5_URL = BASE_H5_URL_PRE_ENV;
                newUrl = newUrl.replace("https://app.h5host.example/", BASE_H5_URL_PRE_ENV);
        }
        // Under code 0 this is the input string itself, unchanged.
        return newUrl;
    }

    /**
     * h5地址
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface H5URL {
        // 应用下载
        String APP_DOWNLOAD_URL = "https://m.h5host.example";
        // 智能回复
        String AUTOREPLY_SETTING = BASE_H5_URL + "setting/#/intelligent";
        // 基本信息
        String INTEREST = BASE_H5_URL + "question/#/interest";
        // 答题
        String QUESTION_TEST = BASE_H5_URL + "webview/#/question?type=test";
        //新性格测试
        String QUESTION_TEST_DETAIL = "#/question";
        // 新版本功能介绍
        String VERSION = BASE_H5_URL + "webview/#/feature";
        // 用户协议
        String AGREEMENT = BASE_H5_URL + "account/#/protocol/user";
        // 反诈骗
        String ANTI_FRAUD = BASE_H5_URL + "account/#/beautiful/anti-fraud?viewport=cover&fullScreen=true";
        // 捏脸入口
        String AVATAR = BASE_H5_URL + "avatar/#/preset";
        //星球来电，更多
        String METTING = "https://test-app.h5host.example/brarilio-star-meeting/#/entry";
        // 举报页面
        String REPORT = BASE_H5_URL + "webview/#/report";
        // 修改手机
        String UPDATE_PHONE = BASE_H5_URL + "account/#/update/phone2";
        // 账号安全
        String ACCOUNT_SAFE = BASE_H5_URL + "account/#/account";
        //反馈2
        String FEEDBACK_SELECT = BASE_H5_URL + "webview/#/feedback/entry";
        //Fallback反馈
        String FEEDBACK_FALLBACK = BASE_H5_URL + "webview/#/feedback?type=FALLBACK";
        // 反馈
        String FEEDBACK = BASE_H5_URL + "webview/#/feedback/entry";
        // 未登录用户反馈
        String NOTLOGIN = BASE_H5_URL + "webview/#/feedback";
        //号码无法使用
        String NUMNOUSE = BASE_H5_URL + "account/#/update/phone2";
        // 绑定邮箱
        String BIND_EMAIL = BASE_H5_URL + "account/#/update/email";
        //合拍页面
        String HEPAI_RESULT = BASE_H5_URL + "app/#/hepai/hepai-result";
        //我的个人合拍项目
        String HEPAI_RANK = BASE_H5_URL + "account/#/hepai/own/result";
        //合拍新链接
        String HEPAI_RESULT_NEW = BASE_H5_URL + "account/#/hepai/result";
        //用户查看他人合拍消息列表
        String HEPAI_RANK_OTHER = BASE_H5_URL + "account/#/hepai/others";
        /**
         * The _DETAIL entries hold only the hash route, without host or module path, unlike the
         * full address beside them. As plain literals they are compile-time constants, inlined at
         * each use, and reading them does not trigger H5URL initialization.
         */
        String HEPAI_RANK_OTHER_DETAIL = "#/hepai2/others";
        //用户查看自己合拍消息列表
        String HEPAI_RANK_OWN = BASE_H5_URL + "account/#/hepai/own";
        /**
         * Route-only counterpart of HEPAI_RANK_OWN, under the "hepai2" route instead of "hepai".
         */
        String HEPAI_RANK_OWN_DETAIL = "#/hepai2/own";
        // 绑定&更新手机号
        String UPDATE_BIND_PHONE = BASE_H5_URL + "account/#/update/phone";
        //交友建议
        String PROTOCOL_EXPRESSION = BASE_H5_URL + "webview/#/expression";
        //新版通话举报页面
        String CALL_SCORE = BASE_H5_URL + "webview/#/complaints";
        // 视频匹配通话举报
        String VIDEOMATCH_CALL_SCORE = BASE_H5_URL + "webview/#/feedback/accusation";
        //进入充值页道具反馈
        String TOPUP_FEEDBACK = BASE_H5_URL + "webview/#/recharge/question";
        //自定义头像详情
        String CUSTOM_AVATAR = BASE_H5_URL + "avatar/#/own/create";
        /**
         * Route-only form of CUSTOM_AVATAR, without the "avatar/" module segment.
         */
        String CUSTOM_AVATAR_DETAIL = "#/own/create";
        //捏脸图片赠送记录目录
        String GIVE_KNEAD_FACE_IMAGE = BASE_H5_URL + "avatar/#/ta/create";
        //捏脸图片直接使用记录目录
        String GIVE_KNEAD_FACE_IMAGE_IMMEDIATE_USE = BASE_H5_URL + "avatar/#/ta/pay";
        /**
         * The DIR_URL entries carry the module path but no host, while the _DETAIL entries below
         * them drop the module path as well.
         */
        String GIVE_KNEAD_FACE_IMAGE_DIR_URL = "avatar/#/ta/create";
        String GIVE_KNEAD_FACE_IMAGE_DIR_URL_DETAIL = "#/ta/create";
        String GIVE_KNEAD_FACE_IMAGE_IMMEDIATE_USE_DIR_URL = "avatar/#/ta/pay";
        String GIVE_KNEAD_FACE_IMAGE_IMMEDIATE_USE_DIR_URL_DETAIL = "#/ta/pay";
        //捏脸图片购买记录
        String AVATAR_PAY_DETAIL = "#/avatar/pay";
        String AVATAR_SAVE_DETAIL = "#/avatar/save";
        String AVATAR_GIFT_SAVE_DETAIL = "avator/#/avatar/gift/save";
        // 我的币
        String MINE_RINGB = BASE_H5_URL + "account/#/coin";
        /**
         * Route-only form of MINE_RINGB, without host or "account/" segment.
         */
        String MINE_RINGB_DETAIL = "#/coin";
        // 属性设置
        String MY_ATTRIBUTE = BASE_H5_URL + "question/#/interest/card";
        //赞墙
        String PRAISE_WALL = BASE_H5_URL + "awesome/#/own";
        /**
         * Differs from PRAISE_WALL only in the last route segment, "ta" instead of "own".
         */
        String PRAISE_WALL_OTHER = BASE_H5_URL + "awesome/#/ta";
        // 用户协议
        String USER_PROTOCOL = BASE_H5_URL + "webview/#/agreement";
        // 隐私政策
        String PRIVACY_POLICY = BASE_H5_URL + "account/#/protocol/privacy";
        // ID行为规范
        String RULE_BEHAVIOR = BASE_H5_URL + "webview/#/behavior";
        // 开源许可
        String RULE_LICENSE = BASE_H5_URL + "webview/#/license";

        //房间举报
        String ROOM_REPORT = BASE_H5_URL + "chatroom/#/report/room";
        //群聊举报
        String ROOM_REPORT_ROOM = BASE_H5_URL + "chatroom/#/report/textGroup";
        //新版的房间举报
        String ROOM_REPORT_NEW = BASE_H5_URL + "chatroom/#/report";
        //实名认证
        String VERIFY_REAL_NAME = BASE_H5_URL + "account/#/verified";
        //监护人认证
        String VERIFY_GUARDIAN = BASE_H5_URL + "account/#/verified/custody";
        //聊天室房主认证
        String VERIFY_CHATROOM_OWNER = BASE_H5_URL + "star-business/#/verified/room-owner?disableShare=true";
        //新版的ID反馈
        String FEEDBACK_NEW = BASE_H5_URL + "webview/#/feedback";
        //需要验证码的反馈
        String FEEDBACK_VERIFY_CODE = BASE_H5_URL + "webview/#/feedback/verify-code?disableShare=true";
        //FBI 问题
        String FBI_QUESTION = BASE_H5_URL + "webview/#/fbi/question";
        //FBI 举报
        String FBI_REPORT = BASE_H5_URL + "webview/#/fbi/report";
        //FBI 关于
        String FBI_ABOUT = BASE_H5_URL + "webview/#/fbi";
        // 邀请码适配
        String INVITATION_PAGE = BASE_H5_URL + "account/#/coin/invite";

        //云游戏的首页
        String ringgame = BASE_GAME_URL;
        //云游戏测试
        String nativetest = BASE_GAME_URL + "web";
        //挂件
        String PENDANT = BASE_H5_URL + "account/#/profile/pendant";
        //形象卡
        String AVATERCARD = BASE_H5_URL + "account/#/profile/avatarCard";
        //地址
        String ADDRESS = BASE_H5_URL + "webview/#/address";
        //资金中心
        String PROFILE_BILL = BASE_H5_URL + "account/#/profile/bill";

        //超级星球落地页
        String SUPER_STAR = BASE_H5_URL + "account/#/vip";
        /**
         * Route-only form of SUPER_STAR; the subscribe entries below add query parameters to the
         * same "account/#/vip" route.
         */
        String SUPER_STAR_DETAIL = "#/vip";
        //隐身订阅(星球开启隐身)
        String SUPER_STAR_HIDE = BASE_H5_URL + "account/#/vip/subscribe?viewport=cover&pageAlpha=0&scene=meetingInvisible";
        //优先匹配订阅
        String SUPER_STAR_MATCH = BASE_H5_URL + "account/#/vip/subscribe?viewport=cover&pageAlpha=0&scene=chosenPrivilege&sourceCode=07008";
        //喜欢订阅
        String SUPER_STAR_LIKE = BASE_H5_URL + "account/#/vip/subscribe?viewport=cover&opacity=0&scene=meetingLike&invisibleLoad=1";
        //答疑详情页
        String BACKUP_DEATAIL = BASE_H5_URL + "account/#/vip/qa/detail?id=2&disableShare=true";
        //超级星球订阅成功落地页
        String SSR_JOIN = BASE_H5_URL + "account/#/ssr/join";
        //超级星球邀请码落地页
        String SSR = BASE_H5_URL + "account/#/ssr/join?from=public&disableShare=true";
        //星球活动
        String PLANET_ACTIVITY = BASE_H5_URL + "app/#/activity/match";
        //举报
        String FEEDBACK_ACCUSATION = BASE_H5_URL + "webview/#/feedback/accusation";
        //新的充值urls
        String NEW_PAY = BASE_H5_URL + "star-business/#/checkout";
        //新版充值详情
        String NEW_PAY_DETAIL = "#/checkout";
        //新的礼物墙
        String NEW_GIFT_WALL = "https://test-app.h5host.example/brarilio-star-business/#/profile/gift/wall";
        //新的聊天室及KTV礼物墙
        String NEW_CHATROOM_GIFT_WALL = BASE_H5_URL + "chatroom/#/billboard/room";
        //KTV榜单
        String KTV_RANK_LIST = BASE_H5_URL + "chatroom/#/billboard/ktv";
        //聊天室极简礼物面板
        String NEW_GIFT_POST = BASE_H5_URL + "webview/#/gift/post";
        /**
         * Holds the same value as NEW_GIFT_POST, just as FEEDBACK equals FEEDBACK_SELECT and
         * NUMNOUSE equals UPDATE_PHONE.
         */
        String GIFT_POST = BASE_H5_URL + "webview/#/gift/post";
        //权限说明
        String PERMISSION_INTRODUCE = BASE_H5_URL + "webview/#/permission";
        //新用户引导
        String NEW_USER_GUIDE = BASE_H5_URL + "webview/#/intro";
        //心铃筛选设置
        String LOVEBELL_SCREEN_OPTION_DETAIL = "#/lovebell/option";
        /**
         * Full address whose route-only form is LOVEBELL_SCREEN_OPTION_DETAIL just above.
         */
        String LOVEBELL_SCREEN_OPTION = BASE_H5_URL + "webview/#/lovebell/option";
        //聊天室星力榜
        String ROOM_RING_POWER = BASE_H5_URL + "chatroom/#/billboard/ringpower";
        //在线榜单
        String ROOM_OWNER_BAND = BASE_H5_URL + "webview/#/chatroom/billboard-online?viewport=cover&pageAlpha=0";
        //房主指南
        String HIGH_QUALITY = BASE_H5_URL + "chatroom/#/owner-guide";
        /**
         * Like the other concatenated entries, this gets the host BASE_H5_URL held when H5URL was
         * initialized, not the one set by later refreshBaseUrl calls.
         */
        String ROOM_NOTICE = BASE_H5_URL + "chatroom/#/notice";
        //房间内关注的人
        String ROOM_OWNER_README = BASE_H5_URL + "chatroom/#/attention?viewport=cover&pageAlpha=0";
        //重力标签
        String GRAVITY_TAG = BASE_H5_URL + "account/#/profile/label?origin=setting&disableShare=true";
        /**
         * Shares the "chatroom/#/" module path with the room entries around it; only the final
         * route differs.
         */
        String ROOM_BOARD = BASE_H5_URL + "chatroom/#/board";
        //群聊等级
        String ROOM_LEVEL = BASE_H5_URL + "chatroom/#/level";
        //泡泡设置
        String BUBBLE_SETTING = BASE_H5_URL + "account/#/bubble?disableShare=true";
        //拍拍值排行榜
        String ROOM_PAI_PAI_VALUE = BASE_H5_URL + "chatroom/#/billboard/wealth";
        //防诈骗指南
        String FRAUD_URL = BASE_H5_URL + "webview/#/fraud";
        //防诈骗Desc
        String FRAUD_DESC_URL = BASE_H5_URL + "webview/#/fraud/desc";
        //举报普通弹窗
        String ACCUSATION_POP = BASE_H5_URL + "webview/#/feedback/accusation/pop?viewport=cover&pageAlpha=0";
        //匹配游戏设置
        String PLANET_GAME_SETTING = BASE_H5_URL + "webview/#/match/game?disableShare=true";

        // 我的礼物码列表
        String MY_GIFT_MOJI = BASE_H5_URL + "mall/#/record";
        // 口令码礼物码邮寄详情
        String GIFT_MOJI_MAILL_DETAIL = BASE_H5_URL + "mall/#/detail";
        // 口令码礼物码去评价
        String GIFT_MOJI_EVALUATE = BASE_H5_URL + "mall/#/record?action=evalute";
        // 口令码礼物码兑换
        String GIFT_MOJI_EXCHANGE = BASE_H5_URL + "mall/#/exchange/apply";
        // 口令码礼物码贺卡
        String GIFT_MOJI_GIFT_CARD = BASE_H5_URL + "mall/#/congratscard";
        // 口令码礼物码兑换等待赠送方兑换
        String GIFT_MOJI_DETAIl = BASE_H5_URL + "mall/#/exchange/process/receiver";
        // 人脸识别
        String RP_VERIFY_URL = BASE_H5_URL + "account/#/faceid/entry";
        /**
         * Sits under the "account/" module next to RP_VERIFY_URL, whose value
         * OVERSEA_USER_VALIDATE repeats exactly.
         */
        String RP_VERIFY_PHONE_THREE_URL = BASE_H5_URL + "account/#/phonethree/entry";
        /**
         * Third entry of the same verification group, differing from the two above only in its
         * route segment.
         */
        String RP_LIVING_URL = BASE_H5_URL + "account/#/living/entry";
        // 热门挑战说明
        String HOT_CHALLENGE_DES = BASE_H5_URL + "chatroom/#/hot-challenge";
        // 主题日
        String ACTIVITY_THEME_DAY = BASE_H5_URL + "activity/#/themeDay";
        // 重力标签签到
        String GRAVITY_SIGN = BASE_H5_URL + "account/#/gravity-sign?viewport=cover&pageAlpha=0";
        // 注册引导H5页面
        String REGISTER_ROBOT = BASE_H5_URL + "webview/#/register-guide";
        // 品牌商店
        String BRAND_SHOP = BASE_H5_URL + "mall/#/shop?viewport=cover";
        //营销活动
        String CAMPAIGN_DETAIL = BASE_H5_URL + "activity/#/operation?id=248";
        //设置
        String SETTING_H5 = BASE_H5_URL + "setting/#/?disableShare=true";
        //通知
        String SETTING_H5_NOTICE = BASE_H5_URL + "setting/#/notice?disableShare=true";
        //举报
        String REPORT_H5 = BASE_H5_URL + "webview/#/complaints";
        //开场话术
        String PRIVATE_QUESTION = BASE_H5_URL + "webview/#/private-chat/question?disableShare=true";
        // 历史问题
        String PRIVATE_QUESTION_LIST = BASE_H5_URL + "webview/#/private-chat/question/list?disableShare=true";
        // 礼物面板快捷入口
        String GOOD_GIFT_PANEL = BASE_H5_URL + "mall/#/entry?full=0&viewport=cover";
        // CP座位
        String ROOM_CP_SEAT_LIST = BASE_H5_URL + "webview/#/chatroom/cp-stone";

        //我的信息礼物墙
        String MY_INFO_GIFT_WALL = BASE_H5_URL + "chatroom/#/gift/wall?disableShare=true";

        //海外用户验证
        String OVERSEA_USER_VALIDATE = BASE_H5_URL + "account/#/faceid/entry";
        //社区成人风控申诉H5页面
        String USER_HELP_H5 = BASE_H5_URL + "webview/#/help?disableShare=true";

        //名人堂规则页
        String HALL_FAME_RULE = BASE_H5_URL + "activity/#/frame-hall/rule";
        //历史能量榜单
        String HISTORY_BILLBOARD = BASE_H5_URL + "activity/#/frame-hall/billboard";
        //房间用户装扮
        String USER_CARD_DRESS_UP = BASE_H5_URL + "chatroom/#/makeup";

        //心动置顶规则页
        String HEART_BEAT_RULE = BASE_H5_URL + "chatroom/#/heart-beat";
        //速配规则
        String SPEED_MATCH_RULE = BASE_H5_URL + "feeling/#/";
        //品牌信息
        String USER_BRAND_INFO = BASE_H5_URL + "webview/#/brand-info";
        //礼物卡片流水记录页
        String FLOW_CARD_USR_RECORD = BASE_H5_URL + "chatroom/#/flow-card";
        //勋章墙
        String USER_MEDAL_WALL = BASE_H5_URL + "account/#/medal/own?viewport=cover";
        /**
         * Guest variant of USER_MEDAL_WALL, with the same viewport query and "guest" in place of
         * "own".
         */
        String USER_MEDAL_WALL_GUEST = BASE_H5_URL + "account/#/medal/guest?viewport=cover";
        //聊天室空间站-首页
        String CHAT_SPACE_STATION_HOME = BASE_H5_URL + "space-station/#/home?viewport=cover";
        //来电超级星球订阅提醒弹窗
        String SUPER_STAR_SUBSCRIBE = BASE_H5_URL +
                "account/#/vip/subscribe?viewport=cover&opacity=0&invisibleLoad=1";

        //魅力工坊
        String CHARM_STORE = BASE_H5_URL + "account/#/charm-store";

        //推荐作为优秀问题
        String ADD_EXCELLENT_QUESTION =
                BASE_H5_URL + "ashe/?disableShare=true&activityIdEcpt=R2tZN1A1a3VJaTQ9&pageIdEcpt=TUZ0WjcxLzNDbVk9&pageType=3&off=1";

        //上榜列表数据
        String RING_STAR_RANK_ON_LIST =
                BASE_H5_URL + "ashe/?disableShare=true&activityIdEcpt=Rm9pVTNhN2o0NHc9&pageIdEcpt=OEdHZUVlY2luS289&pageType=3&off=1";

        // 优秀问题评判规则
        String EXCELLENT_JUDGE = BASE_H5_URL + "ashe/?disableShare=true&activityIdEcpt=TkxObnd2QjRES2c9&pageIdEcpt=dXFVUmN5T3R3cEk9&pageType=3&off=1";
        // 捏脸素材权益
        String AVATAR_MATERIAL = BASE_H5_URL + "account-v3/#/nawa-avatar-material-rights?viewport=cover";
        // 续约成交事件
        String RENEW_DEAL = BASE_H5_URL + "ashe/?disableShare=true&activityIdEcpt=amZJM1Y2c2NNaDg9&pageIdEcpt=TkErWlRCTkU3eVk9&pageType=3&off=1";
    }
}
