package cn.syvefen.cpnt_voiceparty.ui.chatroom

/**
 * Each constant's ordinal follows its place in this list. Inserting or reordering constants shifts
 * the ordinal of every later constant and changes compareTo results. Any ordinal-based use, such
 * as sorting or indexing an array, therefore depends on this exact order, so new constants are
 * safest appended at the end.
 */
enum class BlockMessage {
    /**
     * The name string of each constant is its identifier as written here. Renaming one changes
     * what name() returns and what valueOf accepts, and valueOf throws IllegalArgumentException
     * for an unknown name.
     */
    MSG_ROOM_USERS_UPDATE,          //更新房间内用户列表
    MSG_ROOM_MSG_INSERT,            //添加房间公屏消息
    MSG_ROOM_MSG_CONSUME,           //消费房间公屏消息
    MSG_ENTER_MERGE,                //入场特效合并显示
    MSG_CLOSE_ENTER_MERGE,          //关闭入场特效合并
    MSG_USER_ENTER,                 //用户入场
    MSG_GIFT_BUY_TAG,               //氪佬标识显示
    MSG_UPDATE_USER_LIST,           //房间外更新用户列表
    MSG_UPDATE_USER_LIST_ONLY,      //只更新用户列表
    MSG_USER_EXIT,                  //用户离场
    MSG_SHOW_USER_CARD,             //显示用户卡片
    MSG_SHOW_USER_CARD_PVP_PK,      //显示用户卡片为pvp返回
    MSG_SOUND_LEVEL_CHANGE,         //麦位声音级别变化

    MSG_SHOW_NOTICE_DIALOG,         //显示公告对话框
    MSG_UPDATE_SELECT_NOTICE,       // 更新选中通知
    MSG_UPDATE_NOTICE_ENTRANCE,     // 更新通知入口


    MSG_FULL_SCREEN_ANIM,           //全屏动画
    MSG_FULL_SCREEN_ANIM_MYSELF,    //全屏动画(自己)
    MSG_ENTER_ANIM_MYSELF,          //自身进入房间动画
    MSG_STOP_FULL_SCREEN_ANIM_MYSELF, //停止全屏动画(自己)
    MSG_REWARD_GIFT_MSG,            //打赏礼物
    MSG_SHOW_UP_SEAT_DIALOG,        //显示上麦对话框

    MSG_APPLY_UP_SEAT,              //申请上麦
    MSG_INVITE_UP_SEAT,             //邀请上麦
    MSG_INVITE_UP_SEAT_ON_TIP,      //同意上麦邀请
    MSG_RECEIVE_UP_SEAT_INVITE,     //收到上麦的邀请
    /**
     * This constant and MSG_UP_SEAT_BY_SERVER carry the same note, but they are distinct constants
     * and never equal each other, so each one is matched separately.
     */
    MSG_OPEN_MICRO,                 //服务上麦
    /**
     * The LOCAL variant is a separate constant from MSG_OPEN_MICRO. Handling one does not cover
     * the other.
     */
    MSG_OPEN_MICRO_LOCAL,           //服务上麦 同步
    /**
     * Kept separate from MSG_OPEN_MICRO_LOCAL so the speed-match path can be told apart. Per its
     * note, this message is sent only once the speaker is available.
     */
    MSG_OPEN_MICRO_LOCAL_SPEED,           //速配--获取到扬声器后才能发消息
    MSG_LEAVE_SEAT_LOCAL,           //本地下麦
    MSG_TOGGLE_LOCAL_MIC,           //切换本地麦克风
    MSG_UP_SEAT_BY_SERVER,          //服务上麦
    MSG_LEAVE_SEAT,                 //下麦
    MSG_RECEIVE_MANAGER_INVITE,     //收到管理员邀请
    MSG_FIRE_MANAGER,               //清除管理员
    MSG_CLOSE_INVITED_MANAGER_DIALOG, //关闭管理员邀请对话框
    //礼物
    MSG_GET_ROOM_SCENE_GIFT,        //获取房间场景礼物图片
    MSG_SHOW_NEW_FOOLISH_GIFT,      //显示新的非凡礼物
    MSG_SHOW_NEW_FOOLISH_POP,      //礼物弹窗显示非凡礼物标志
    MSG_OPEN_GIFT_DIALOG,           //开启礼物对话框
    MSG_OPEN_GIFT_DIALOG_FROM_BRIDGE, //打开From Bridge礼物对话框
    MSG_OPEN_GIFT_EVENT_DIALOG      ,//开启礼物类别
    MSG_OPEN_GIFT_DIALOG_TO_TAB,    //跳转到指定礼物Tab
    MSG_DISMISS_GIFT_DIALOG,           //关闭礼物对话框
    /**
     * Shares its note with MSG_OPEN_GIFT_DIALOG but is a different constant, so the two are
     * matched separately.
     */
    MSG_OPEN_ERASE_GIFT_DIALOG,     //开启礼物对话框
    MSG_PLAY_GIFT_COMBO_ANIM,       //礼物连击动效
    MSG_STOP_GIFT_COMBO_ANIM,       //取消礼物连击动效
    MSG_PLAY_FLY_GIFT_ANIM,         //播放礼物飞屏动效
    /**
     * This constant and MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM share the same note but are distinct
     * values. The ME variant is matched on its own.
     */
    MSG_PLAY_FLY_GIFT_RECEIVER_ANIM,//被收礼者飞屏动效
    MSG_PLAY_ME_FLY_GIFT_RECEIVER_ANIM,//被收礼者飞屏动效
    MSG_PLAY_GIFT_DRIFT_NOTICE_NEW, //礼物飘屏
    MSG_CHECK_LEVEL_UP_MSG,         //检测升级消息
    MSG_KICK_OUT_USER,              //踢人
    MSG_AT_USER,                    //@人
    MSG_FOLLOW_OWNER_NOTIFY,        //直播间关注

    MSG_UPDATE_ROOM_TITLE,          //更新房间头部信息

    MSG_UPDATE_OWNER_RANK_TITLE,    //更新房主官方排期头部装扮信息
    MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER, //更新用于提前倒数buff结束的

    MSG_SHOW_OWNER_TASK_DONE,       //显示任务完成设置

    MSG_ROOM_BUFF_START,  //房间buff动画更新

    MSG_DOUBLE_BUFF_NOTICE_ANIM,    //打开双倍buff的飘屏公告

    MSG_DREAM_BUBBLE_ANIM_SHOW,     //气泡动画

    MSG_SYNC_SERVER_BUFF_STATE,     //同步服务中的buff状态到本地状态

    MSG_SYNC_LOCAL_HOT_CHALLENGE_STATE, //点击挑战后，同步到buff动画

    MSG_PLAY_CHALLENGE_COMPLETE,        //播放挑战完成动画

    MSG_GET_LUCK_BAG_PACK,          //开启一个礼物包

    MSG_UPDATE_CHALLENGE_RECOMMEND_STATE, //开启分享转发二维码

    MSG_USER_FLOR_CARD,             //用户卡片点花

    MSG_UPDATE_REWARD_RANK_LIST,    //打赏榜数据变化

    MSG_PLAY_REWARD_TOP_ONE_ANIM,//播放打赏的TOP1动画

    MSG_PLAY_HOT_BAND_ANIM, //播放热Bang动画

    MSG_UPDATE_HOT_TOPIC, //修改主题

    MSG_SHOW_ROOM_CONFIG_DIALOG, //房间设置对话框


    MSG_SHOW_OWNER_GUIDE, //MBTI引导设置房间主题
    MSG_PLAY_NEXT_MUSIC,//播放下一首【播放列表】
    MSG_UPDATE_ROOM_BG,//更新房间背景音乐  主题背景音乐
    MSG_OWNER_SELECT_ATMOSPHERE,//房主选择气氛音
    MSG_OWNER_SELECT_MUSIC,//房主选择房间音乐
    MSG_OWNER_SELECT_BG, //房主选择房间主题背景

    MSG_OWNER_CLOSE_MUSIC,// 房主关闭音乐播放


    //上麦
    MSG_RESUME_BEFORE_MIC_STATE,
    MSG_CLOSE_INVITED_SEAT_DIALOG,

    //礼物
    MSG_SHOW_GIFT_REMINDER,     //礼物提示
    MSG_REQUEST_QUICK_GIFT,  //请求快捷礼物
    MSG_SHOW_QUICK_GIFT,        //显示快捷礼物
    MSG_SEND_MSG,               //发送消息

    MSG_FREE_COUNTDOWN_GIFT_TIMER, //开启礼物雨计时
    MSG_FREE_GIFT_TIMER_POP_SHOW,
    MSG_UPDATE_LUCKY_BAG_NEW,

    MSG_GET_BLIND_GIFT, //开启一个盲盒礼物
    MSG_HIDE_RETURN_LAST_ROOM, // 检测是否隐藏回到上次房间按钮
    MSG_CREATE_RANDOM_TOPIC, // 创建随机主体的时间监听
    MSG_CHANGE_ROOM_TIMER, // 间隔实践10s的计时器

    MSG_UPDATE_USER_JOIN,         //用户更新_进入房间
    MSG_UPDATE_USER_EXIT,             //用户更新_退出房间
    MSG_UPDATE_USER_SEAT_STATE,        //用户更新_上下麦状态
    MSG_UPDATE_USER_MIC_STATE,          //用户更新_开关麦状态
    MSG_UPDATE_USER_KTV_STATE,          //用户KTV角色更新
    MSG_UPDATE_KTV_RECOMMEND_PANEL_STATE,//KTV_panel_配置
    MSG_UPDATE_USER_ROLE,           //用户更新_房间角色
    MSG_UPDATE_SPEED_MATCH_USER_LIST, //速配更新用户列表


    MSG_UPDATE_SPEED_MATCH_HOST,      //本场速配的主持人
    MSG_UPDATE_SPEED_MATCH_SEEKER,     //推荐给主持人的求助者
    MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST, //速配关闭特殊入场用户


    //彩蛋
    MSG_SHOW_EGG_ICON,  //显示彩蛋icon
    MSG_HIDE_EGG_ICON,  //隐藏彩蛋icon

    MSG_REQUEST_EGG_GIFT_BUY_SUCCESS,  //请求彩蛋购买成功后显示彩蛋弹窗
    MSG_SHOW_SOUND_EFFECT_MENU, //显示房主点歌配置头像
    MSG_HIDE_SOUND_EFFECT_MENU, //隐藏头像点歌

    //话题
    MSG_CHECK_USER_LIST, //人数选择话题
    MSG_GET_TOPIC_UPDATE, //话题轮转
    MSG_UPDATE_TOPIC_TIP_STATUS, //时间显示话题的状态

    MSG_UPDATE_CUSTOM_NOTICE,//自定义公告模块
    MSG_UPDATE_AUCTION_INFO,//派对炫彩拍卖信息

    MSG_AUCTION_OPEN,//是否开始拍卖的通知
    MSG_AUCTION_CLOSE,//是否结束拍卖通知
    MSG_CTRL_AUCTION_RANK_ICON,//刷新页面

    MSG_RECEIVE_AUCTION_INVITE,//通知邀请出价
    MSG_UPDATE_AUCTION_CONTENT,//RTC弹幕更新
    MSG_MAKE_AUCTION_FAIL,//出价失败，自己结束通知

    /**
     * Has no note.
     */
    MSG_CLEAR_FULL_ANIM_WHEN_KEY_BACK,
    MSG_KEYBOARD_SHOW,
    MSG_KEYBOARD_HIDE, // mChatInputNew随键一起隐藏
    MSG_WARNING_DIALOG, //警告弹框
    MSG_WITHDRAW_MESSAGE,//消息撤回

    //点歌tab
    MSG_SHOW_MUSIC_SEARCH_DIALOG,//展示搜索dialog
    MSG_SHOW_MUSIC_ADD_DIALOG,//展示 搜索音乐添加dialog
    MSG_HIDE_MUSIC_DIALOG,//隐藏点歌相关dialog

    //K歌传参
    MSG_SHOW_MUSIC_BAR,
    MSG_HIDE_MUSIC_BAR_AND_CLEAR_CURRENT_SONG,
    MSG_TOGGLE_KTV_VIEW,

    //k歌
    MSG_SINGER_START_SING,
    MSG_ACCOMPANY_START_SING,
    MSG_PLAY_NEXT_KTV_SONG,
    MSG_ACCOMPANY_PLAY_FAIL,
    MSG_KTV_SONG_SIZE_CHANGE,
    MSG_SHOW_CHOOSE_KTV_SONG_DIALOG,
    MSG_NEXT_KTV_SONG_EMPTY,
    MSG_KTV_SONG_STATE_CHANGE,
    MSG_KTV_LYRIC_UPDATE,
    MSG_CONTROL_KTV_SONG_STATE,

    MSG_NEXT_SONG, // 切换下一首
    MSG_PLAY_OR_RESUME_MUSIC_BY_OWNER, //房主切换自定义列表的操作
    MSG_CLOSE_LISTEN_TOGETHER_MUSIC, //关闭一起听音乐
    MSG_SYNC_LISTEN_TOGETHER, //同步一起听状态
    MSG_STOP_MUSIC_RADIO_OR_ATOM,//停止气氛音或者专辑

    MSG_REFRESH_GIFT_COMBO_NUM, //点击连续赠送
    MSG_ROOM_RECOMMEND, //房间推荐气泡刷新
    MSG_SHOW_GROUP_CHAT_NOTICE, //显示组通知
    MSG_CLOSE_GROUP_CHAT_NOTICE, //开群倒计时结束或者服务器创建群
    MSG_GROUP_CHAT_SUCCESS,      //开启群聊成功

    MSG_SHOW_RED_POINT,
    MSG_HIDE_RED_POINT,
    MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS,

    MSG_LEVEL_UP, //房间升级
    MSG_KEEP_LEVEL, //房间维护等级
    MSG_LOAD_GIFT_ICON, //加载礼物icon

    MSG_GAME_OPEN, //开启游戏
    MSG_GAME_CLOSE, //关闭游戏
    MSG_ORIENTATION_CHANGE, //游戏时横竖屏切换
    MSG_ORIENTATION_RECOVER, //游戏关闭，横屏恢复竖屏
    MSG_CTRL_ANIM_STATE, //播放、暂停小窗动画
    MSG_GAME_TOGGLE_MIC, //游戏中切换麦

    MSG_UPDATE_USER_MEDAL, // 更新用户身上的的勋章。

    MSG_SEND_PET_MEDAL, //发送系统消息，更新对应用户佩戴的龙宠牌
    MSG_SEND_LEVEL_SUB_MEDAL, //增加用户room等级，更新子勋章

    MSG_APPLY_MICROPHONE_ON, //用户申请开麦

    MSG_SHOW_AUCTIONEER_DIALOG,

    MSG_UPDATE_CP_SEAT_STATE, // cp座驾更新

    /**
     * Unlike most entries here, this one lacks the MSG_ prefix. The prefix is naming only and has
     * no effect on behaviour.
     */
    FULL_SCREEN_GIFT_DIALOG, //全屏礼物动画dialog
    MSG_CLOSE_PK, //关闭pk

    MSG_OPEN_PK, //开启pk
    MSG_INVITE_USER_PK, //收到邀请连麦PK用户消息
    MSG_ACCEPT_PK, //房主同意VOICEPARTY PK对战
    MSG_UPDATE_PK, //收到手机端，更新所有PK数值

    /**
     * Has no note.
     */
    HIGH_LEVEL_MSG,

    UPDATE_ICON_GIFT, //更新专属铃铛礼物
    UPDATE_HOT_LUCKY_BAG, //更新福袋礼物
    UPDATE_LUCKY_BAG_TIME, //更新福袋倒计时
    ADD_USER_ICON_STATUS, //更新用户状态气泡

    RED_ENVELOPE_RAIN_MSG,//红包雨弹幕

    MSG_ALL_ROOM_NOTICE,//全区域公告

    //海龟汤
    OPEN_TURTLE_SOUP, START_TURTLE_SOUP_GAME, PUBLISH_TURTLE_SOUP_CLUE,
    RECEIVE_TURTLE_SOUP_FINISH, END_TURTLE_SOUP_GAME, CLOSE_TURTLE_SOUP,


    TURTLE_SOUP_CLUE_MSG,

    MSG_SHOW_QUICK_FLASH_RULE, //秒刷规则弹窗
    MEDAL_ITEM_CLICK,//勋章被点击
    MSG_LOAD_LOTTERY_ENTRANCE, //加载抽奖弹窗
    MSG_LOAD_LOTTERY_FLOATING_ICON,//加载抽奖气泡


    //速配
    RECEIVE_CHANGE_HEART_BEAT_MODE, REFRESH_HEART_BEAT_MODE_LIST, HEART_BEAT_MATCH_END,
    CHECK_CHAT_ROOM_DRESS_UP_STATUS,
    HEART_BEAT_OPEN_MIC, //速配，断线重连后打开麦

    MSG_UPDATE_USER_DIALOG_TOP_BG,

    MSG_SHOW_ROOM_BANNER, //房主端push活动广告位

    MSG_KTV_PAY_TOPPING_STATE_NOTIFY,
    MSG_KTV_PAY_TOPPING_OFF,
    MSG_KTV_PAY_TOPPING,

    //充值相关
    REACH_FLOW_REWARD, //活动消息里面的充值打赏

    // 速配
    LOAD_SPEED_MATCH_DATA, //速配模式配置数据返回
    SPEED_MATCH_REFRESH_SEAT,
    INVITE_TO_SEAT_LOVE_MATCH, //恋爱速配--客户端
    SPEED_MATCH_APPLY_SEAT,
    SPEED_MATCH_APPLY_SEAT_COMMON,
    SPEED_MATCH_HAND_IN_HAND_ANIM,//手拉手动画
    SPEED_MATCH_APPLY_MIC,
    SPEED_UPDATE_MSG,//速配 更新消息
    SPEED_MATCH_INVITE_TO_BOARD_MANAGER,// 邀请为板麦手
    SPEED_MATCH_RECYCLE_BOARD_MANAGER,// 收回为板麦手
    /*** ring-live start ***/
    RING_LIVE_HOUSE_SHOW_POP, // RingLiveHouse开播气泡
    RING_LIVE_HOUSE_HIDE_POP, // 隐藏RingLiveHouse开播气泡
    HEART_BEAT_UPDATE_OFFICIAL_PANEL, // 派对更新开播官方面板

    HEART_BEAT_SHOW_HORIZONTAL_USER_LIST, // RingLiveHouse 是否展示横版的用户列表
    HEART_BEAT_REFRESH_OFFICIAL_PANEL, // 派对刷新官方面板
    UNLOCK_GIFT_WALL_BACKGROUND, // ringhouse解锁礼物墙背景

    //家族房
    UPDATE_APPLY_NUM,

    //礼物风暴
    SHOW_GIFT_STORM_COUNT_DOWN,//显示礼物风暴倒计时
    HIDE_GIFT_STORM_COUNT_DOWN,//隐藏礼物风暴倒计时
    SHOW_GIFT_STORM,//显示礼物风暴动画
    HANDLE_GIFT_RECEIVE,//处理礼物消息

    SHOW_RING_HOUSE_LEVEL_UP_DIALOG, //展示ring-house升级弹窗
    UPDATE_RING_HOUSE_LEVEL_ICON, //刷新Ring-House房间等级按钮
    UPDATE_NOTIFY_OR_ASSISTANT, //刷新通知或开播助理

    /*** ring-live end ***/
    /*** cp-group start***/
    CP_ENTER_ROOM, //cp 房间相关
    /*** cp-group end ***/

    MSG_AUCTION_SUCCESS,
    MSG_OPEN_H5,

    //奖励进度提醒
    RECEIVE_LEVEL_LADDER_MEDAL,
    FORTUNE_BAG_AWARD_RESULT,//我的福袋面板--领取结果更新
    OWNER_CP_MIC_EFFECT,
    REMOVE_OWNER_CP,

    // 测算抽奖相关
    SUPER_TRANSMIT_REFRESH_UI, SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT,

    MSG_ACTION_ADVERTISING_BANNER, //广场广告位

    KTV_CHALLENGE_STATE_UPDATE,
    KTV_H5_ORDER_SONG,

    //点歌机
    SONG_MACHINE_CLOSE, SHOW_SONG_MACHINE_CHANGE_DIALOG, SONG_MACHINE_APPLY_CHANGE,
    SONG_MACHINE_APPLY_PAUSE_RESUME_SONG,
    SONG_MACHINE_PLAY,
    SONG_MACHINE_RESUME,
    SONG_MACHINE_PAUSE,
    SONG_MACHINE_INFO_REFRESH,
    //音乐专场
    MUSIC_MARKET_CHOOSE_SONG_DIALOG,
    MUSIC_MARKET_CHOOSE_SONG,//音乐专场-用户点歌
    MUSIC_MARKET_USER_CARD_SEE_CONTRACT, //用户卡片点查看契约
    MUSIC_MARKET_UPDATE_SONG_MSG,//点击“续约
    MUSIC_MARKET_SIGN_UP_CONTRACT, //用户卡片点签约
    MUSIC_MARKET_INVITE_RENEWAL,//签约成功后发送续约按钮飘屏
    MUSIC_MARKET_REPLAY_CONTRACT,//重播
    MUSIC_MARKET_TERMINATION_OF_CONTRACT,//中止合同


    //点歌机
    SONG_MACHINE_OPEN,

    MUSIC_MARKET_MSG_TURN_SING_SONG,         //轮到唱歌
    MUSIC_MARKET_MSG_SONG_LIST,              //点歌列表更新
    MUSIC_MARKET_MSG_MUSIC_MARKET_READY_NEXT_SONG, //提示准备下一首
    PLAY_MUSIC_MARKET_GIFT_ANIMATION, //播放 音乐专场 打赏点唱歌曲 飞屏动画

    SHOW_FOLLOW_GUIDE_POO, //展示轻关注气泡

    KTV_TOOL_PLAY_EXPLOSION_LAMP_ANIM, //KTV打歌 开启爆炸灯效果
    KTV_TOOL_AWARDS,                   //KTV打歌 音浪电池
    KTV_TOOL_MATCH_STATE_UPDATE,       //KTV打歌 对战场次信息
    KTV_TOOL_GUEST_INFO_UPDATE,        //KTV打歌 对战方信息
    SHOW_SHAKE_SHARE_ICON,//诱发分享入口

    PIC_SCREEN_RECEIVED, //收到投屏消息
    PIC_SCREEN_SUCCESS,  //投屏成功

    SHOW_MELANCHOLY_USER_CARD, //显示房间忧郁用户卡片

    SHOW_RESET_ROOM_TOPIC_WARN_DIALOG,//播控台-显示重置话题后的警告弹框
    //派对pvp
    PVP_OPEN, PVP_CLOSE, PVP_REFRESH, PVP_ASSISTANCE, PVP_SEAT_UP_RECEIVE, PVP_TAKE_SEAT, PVP_LEAVE_SEAT, PVP_CHOOSE_PK_CARD, PVP_REFRESH_PK_CARD, PVP_MY_SUPPORT_REFRESH, PVP_SUPPORT_REFRESH, AMUSEMENT_PARK_SHOW, AMUSEMENT_PARK_HIDE,

    SHOW_CREATE_ROOM_GIFT_VIEW,      // create_room 展示piece碎片View
    SEND_CREATE_ROOM_GIFT_MSG,       // create_room 发送piece礼物的透传消息
    CLICK_REWARD_CREATE_ROOM_GIFT,   // create_room 点击领取piece碎片
    /**
     * The last constant, so it holds the highest ordinal. The trailing comma after it is allowed
     * in Kotlin.
     */
    WELCOME_TEXT_MSG_REFRESH, //入场白
}
