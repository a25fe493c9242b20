/*
 * Central table of int action codes, each a named constant for one app-level happening such as
 * post changes, user updates, tab clicks, payment results or multi-select bar clicks. The class
 * holds only static final ints of the same type as CommonEventMessage.action, so actions are told
 * apart by comparing an int against these names. Every value declared here is distinct, and a new
 * constant must keep it so, because two names on one number could not be told apart.
 */
package cn.syvefen.android.lib.common.event;

/**
 * event常量
 */

public class EventAction {

    /**
     * Post and home-tab codes use 101 to 105; 104 is not assigned in this class.
     */
    public static final int ACTION_POST_ADD = 101; //添加新的帖子
    public static final int ACTION_POST_DELETE = 102; //删除帖子
    public static final int ACTION_POST_CHANGED = 103; //修改帖子

    public static final int ACTION_GOTO_HOME = 105; //点击tab 首页

    public static final int ACTION_USER_REMARK = 201; //修改用户备注
    public static final int ACTION_USER_MODIFY_SIGNATURE = 202;//修改个性签名
    public static final int ACTION_USER_MODIFY_AVATAR = 203;//修改头像
    public static final int ACTION_USER_BLACK = 204; //拉黑用户


    public static final int ACTION_ME_REFRESH = 205; //变为下拉刷新的状态

    public static final int ACTION_REFRESH = 206;

    public static final int ACTION_REFRESH_VOICE = 207;

    public static final int ACTION_REFRESH_PROGRESS = 208;

    public static final int ACTION_STOP_LOVERING_MUSIC = 209;
    public static final int ACTION_REFRESH_EMOJ = 210;
    public static final int ACTION_ME_PULL_REFRESH = 211;
    /**
     * The 2xx codes are not declared in numeric order (233, 223 and 222 come before 216), so scan
     * the whole block, plus 332 below, before picking a new number.
     */
    public static final int ACTION_ME_REFRESH_KKQ = 233;
    public static final int ACTION_ME_SHOWERROR = 223;
    public static final int ACTION_ME_PULL = 222;
    public static final int ACTION_CHAT_MEDIA_ARR_TOP = 216;
    public static final int ACTION_REFRESH_USER = 217;  //刷新用户，点赞红点
    /**
     * 332 sits among the 2xx codes but belongs to the 330 to 335 run whose other members are
     * declared further down.
     */
    public static final int ACTION_SHOW_POST = 332;  //显示动态小红点
    public static final int ACTION_IN_CHAT_CLEAR_COUNT = 231;   //进入聊都清空聊天消息的个数
    /**
     * 220 and 221 form a hide/show pair on adjacent values, the same pattern as the bottom bar
     * codes 1005/1006 and 1007/1008.
     */
    public static final int ACTION_HIDE_PLANET = 220;  //底部tab菜单隐藏

    public static final int ACTION_SHOW_PLANET = 221;  //底部tab菜单显示

    public static final int ACTION_SWITCH_SQUARE_TO_FOCUS = 215;//跳转到关注飞屏
    public static final int ACTION_SWITCH_SQUARE = 214; //跳转到广场

    public static final int ACTION_USER_FOLLOW = 213;//关注
    public static final int ACTION_SHOW_SQUARE_SIGNIN = 218; //显示广场第一次签到的弹窗引导
    public static final int ACTION_SHOW_SQUARE_USERHOME_GUIDE = 219; //显示广场进入主页时的引导
    public static final int ACTION_SHOW_PUBLISH_GUIDE = 230; //显示加号按钮引导
    public static final int ACTION_PUBLISH_DENY_STORAGE = 410; //发布的时候拒绝读写权限
    public static final int ACTION_EXPRESSION_REFRESH_DOWNLOAD = 900; // 一起下载表情
    public static final int ACTION_EXPRESSION_REFRESH_UPLOAD = 901; // 一起上传表情
    public static final int ACTION_EXPRESSION_MODIFY_NAME = 903; // 表情名被修改
    public static final int ACTION_RINGMATE_INVITE_ACCEPT = 904; // 获取到关系解除邀请
    public static final int ACTION_HIDE_EMOJI = 335;
    public static final int ACTION_STOP_LOVERING_GUIDE_MUSIC = 310;//停止声波星球guide中的音乐

    /**
     * Codes 310 to 321 run consecutively without gaps across the next dozen constants, including
     * 314, which carries no note.
     */
    public static final int ACTION_PIA_READY = 311; //语音匹配ready
    public static final int ACTION_PIA_COMPLETE = 312; //语音匹配,断开
    public static final int ACTION_PIA_START = 313; //语音匹配,开始
    public static final int ACTION_PIA_SELECT = 314;

    public static final int ACTION_PIA_RE_DO = 315; //重新匹配
    public static final int ACTION_PIA_CHANGE_ROLE = 316; //更换角色
    public static final int ACTION_PIA_DISTRIBUTION_ROLE = 317; // 语音匹配 分配角色
    public static final int ACTION_PIA_PLAY_END = 318; // 语音匹配 演绎结束
    public static final int ACTION_PIA_PLAY_INVITE_RESTART = 319; // 语音匹配 发起续局弹窗
    public static final int ACTION_PIA_PLAY_RESTART_RESPONSE = 320;// 语音匹配 对续局的响应
    public static final int ACTION_STOP_PLANET_VIDEO_MUSIC = 321;// 停止声波星球的流的播放

    public static final int ACTION_MAIN_ACTIVITY_FINISH = 1112; //mainActivity 销毁

    /**
     * The tab click codes pair single and double clicks for two tabs, so reacting to any click on
     * one tab means checking both of its values.
     */
    public static final int ACTION_MSG_CHANGED = 301;//消息变化
    public static final int ACTION_MSG_TAB_DOUBLE_CLICK = 302;//双击tab首页
    public static final int ACTION_MSG_TAB_SINGLE_CLICK = 303;//点击tab首页
    public static final int ACTION_PLANET_TAB_DOUBLE_CLICK = 304;//双击tab星球页
    public static final int ACTION_PLANET_TAB_SINGLE_CLICK = 305;//点击tab星球页

    /**
     * 601 to 607 are consecutive; the next free value in this run is 608.
     */
    public static final int ACTION_NOTICE_CHANGED = 601;  //通知列表变化
    public static final int ACTION_NOTICE_CALLBACK = 602;  //通知列表返回
    public static final int ACTION_UPDATE_COUNT = 603;  //更新数量
    public static final int ACTION_SHOW_SHOW_STICKER_GUIDE = 604;  //展示贴纸引导
    public static final int ACTION_SHOW_ME_POST_EMPTY = 605;  //展示我的帖子为空
    public static final int ACTION_SEARCH_CANCEL = 606;  //搜索界面点击取消
    public static final int ACTION_NOTICE_NUM = 607;  //主页小红点处理

    public static final int ACTION_REPLY_COMMENT = 333;//回复评论
    public static final int ACTION_REMOVE_QUICK_COMMENT = 334;
    public static final int ACTION_SHOW_KEYBOARD = 331;
    public static final int ACTION_SHOW_RECHARGE_BAR = 1307;

    public static final int ACTION_STORAGE_PERMISSION_GRANT = 1201;//存储权限授予
    public static final int ACTION_DICE_GAME_RECEIVED = 1202;  //接受到骰子游戏
    public static final int ACTION_DICE_GAME_SEND = 1203; //发送骰子游戏消息
    public static final int ACTION_DICE_GAME_REMINDE = 1204; //骰子游戏消息提醒


    //************************    礼物支付   ***************************
    public static final int ACTION_PAY_SUCCESS = 1001;
    public static final int ACTION_PAY_FAILED = 1002;
    public static final int ACTION_PAY_CANCEL = 1003;
    public static final int ACTION_PAY_PAYING = 1004;
    /**
     * The bottom bar codes continue the payment numbering, so 1001 to 1009 mixes payment results,
     * bar visibility and the 1009 payment-code result.
     */
    public static final int ACTION_HIDE_BOTTOM_BAR = 1005;
    public static final int ACTION_SHOW_BOTTOM_BAR = 1006;

    /**
     * SHOW is declared before HIDE but has the higher value; the pair is 1007 hide, 1008 show.
     */
    public static final int ACTION_SHOW_BOTTOM_BAR_WHITE = 1008; //白色底部图标
    public static final int ACTION_HIDE_BOTTOM_BAR_WHITE = 1007; //白色底部图标

    public static final int ACTION_PHONE_SHAKE = 1301; //手机震动

    public static final int ACTION_ALIPAY_SUCCESS = 1009;//支付宝支付码返回

    public static final int ACTION_SHOW_HEAVEN_CUSTOM_BAR = 1303;//展示自定义顶部bar
    public static final int ACTION_HIDE_HEAVEN_CUSTOM_BAR = 1304;//隐藏自定义顶部bar
    public final static int ACTION_INTIMACY_CHANGE = 1305;//亲密值变化
    /**
     * The 130x codes are declared out of order and 1306 is not assigned; 1307 is declared earlier
     * as ACTION_SHOW_RECHARGE_BAR.
     */
    public static final int ACTION_UPDATE_LIMIT_STATE = 1302;

    /**
     * 1101 to 1107 are spread over several groups below, with 1112 declared apart from them
     * further up.
     */
    public static final int ACTION_SQUARE_SCROOL = 1104;//广场滚动
    public static final int ACTION_SQUARE_SCROOL_END = 1105;//广场滚动结束


    public static final int ACTION_MUSIC_ALL = 1106; //通知页面变为全屏播放
    public static final int ACTION_MUSIC_NOT_ALL = 1107; //通知页面恢复默认

    //发布
    public static final int ACTION_POST_PUBLISH = 1103; //发帖

    public static final int ACTION_APPLY_TAG_DISABLE = 1101;//标签已禁用
    public static final int ACTION_ACTIVITY_FINISH = 1102;//退出Activity


    public static final int ACTION_CLICK_UNBLOCK = 501; //取消拉黑

    //消息多选相关
    public static final int ACTION_CLICK_SHOW_CHAT_LIST_MULTI_SELECT = 502;

    /**
     * The multi-select codes run from 502 to 510 without gaps; 501 before them is the unblock
     * code.
     */
    public static final int ACTION_CLICK_MULTI_SELECT_BAR_CANCEL = 503;
    public static final int ACTION_CLICK_MULTI_SELECT_BAR_DELETE = 504;
    public static final int ACTION_CLICK_MULTI_SELECT_BAR_STICK_TOP = 505;
    public static final int ACTION_CLICK_MULTI_SELECT_BAR_UN_STICK_TOP = 506;
    public static final int ACTION_CLICK_MULTI_SELECT_BAR_ALL = 507;
    public static final int ACTION_CLICK_MULTI_SELECT_BAR_UN_ALL = 508;
    public static final int ACTION_MULTI_SELECT_BAR_SHOW = 509;

    public static final int ACTION_MULTI_SELECT_BAR_STICK_TOP_TEXT = 510;

    /**
     * 330 is declared here, apart from the 331 to 335 codes near the top of the class.
     */
    public final static int ACTION_PIA_NOT_NEW = 330;

    public final static int ACTION_COLLECT_CHANGE = 701; //收藏列表变化
    public final static int ACTION_TO_SQUARE = 702; //返回公共广场

    //曝光
    public final static int ACTION_EXPOSURE_FINISH = 2001;
    /**
     * The 200x codes hold exposure and gift results, and 4002 below stands alone in its range.
     */
    public final static int ACTION_EXPOSURE_BREAK = 2002;

    public final static int ACTION_POST_GIFT = 2003;  //打赏帖子成功
    //分享
    public static final int ACTION_SHARE_CHAT_IMAGE = 4002;//聊天界面截图分享


}
