package cn.syvefen.cpnt_voiceparty.bean

/**
 * Message type codes for room IM notifications. Each value must be unique across the object,
 * because a `when` over these codes matches the first branch that equals it, and a duplicate would
 * silently route two types to one handler. Declaration order has no meaning: codes are listed by
 * feature, not by number.
 */
object IMNotifyType {
    const val ROOM_NOTIFY = 1 //房间通知
    const val OWNER_INVITE_MICROPHONE_ON_TIPS = 2 //房主邀请通知
    const val INVITE_USER_MICROPHONE_ON = 3 //群员上麦
    const val USER_APPLY_MICROPHONE_ON = 5 //申请上麦
    const val USER_KICKED_MICROPHONE_OFF = 6 //踢下麦
    const val USER_KICKED = 9 //踢出房间
    const val USER_FRIENDLY_KICKED = 11 //友军踢出房间
    const val UPDATE_BACKGROUND_STATUS = 32 //更新聊天室背景
    /**
     * 31 is declared after 32 here, so scanning downward for the next free number is unreliable;
     * search the whole object before adding a code.
     */
    const val UPDATE_CLIMATE_STATUS = 31 //更新背景时间状态
    const val OWNER_DISMISS_ROOM = 63 //房主解散群
    const val ACCEPT_INVITE_MANAGER = 41 //同意管理员
    const val FIRE_MANAGER = 44 //撤销管理员
    const val ROOMER_REQUEST_TAKE_SEAT_ANSWER_ROOMER = 72 //是否同意上麦
    const val ROOM_ON_HOT_BAND = 73 //房间上热门榜
    const val ROOM_BUFF_TIP = 74 //房间BUFF提示
    const val ROOM_HOUR_BAND_TICK = 76 //房主在线时长活跃度：用户同速，每小时加1点活跃度
    const val ROOM_DOUBLE_BUFF_NOTICE = 77 //房主双BUff通知消息
    const val REFRESH_HEART_BEAT_MODE_LIST = 190 //刷新热力值模式列表数据
    const val INVITE_TO_SEAT_LOVE_MATCH = 363 //房主邀请用户上麦一起玩
    const val SUPER_TRANSMIT_PERSON = 417 //超声波传递人数不足
    const val SUPER_TRANSMIT_RED_PACKET = 418 //超声波传递多久后开奖
    const val SUPER_TRANSMIT_RED_PACKET_LIST = 419 //红包列表
    const val FORTUNE_BAG_AWARD_RESULT = 400 //幸运桌奖励结果
    const val UPDATE_KTV_ADDED_SONG = 120 //更新已点歌曲列表
    const val CHAMPOION_GIFT_BAND = 50 //礼物banner播放开关16（连麦者）
    const val CHATROOM_GIFT_SHOW = 37 //礼物展示
    const val CHATROOM_GIFT_SHOW_FOR_MSG = 55 //冲击榜（连击模式）控制礼物播放速度(17)
    const val CHATROOM_GIFT_SHOW_KEEP_HIT_FOR_MSG = 56 //保持航海榜位（连击模式）控制礼物播放速度(18)
    const val CHATROOM_GIFT_SHOW_KEEP_HIT_FOR_ANIM = 57 //保持航海榜位（连击模式）控制礼物播放速度(19)
    const val ARRIVE_ROOM_HOUR_BAND = 75 //礼物banner播放开关18
    const val SYNC_ROOM_HOT_POWER_CHALLENGE = 65 //热力值挑战对抗次数累计
    const val ROOM_HOT_POWER_CHALLENGE = 64 //热力值挑战
    const val RED_ENVELOPE_RAIN_MSG = 177 //聊天室红包雨消息
    const val GIFT_RAIN_MSG = 395 //礼物雨消息
    const val MSG_USER_FLOR_CARD = 66 //现金礼物对应的飘花卡
    const val OPEN_TURTLE_SOUP = 165 //开启海龟汤弹窗
    const val START_TURTLE_SOUP_GAME = 166 //开始海龟汤游戏
    const val RECEIVE_TURTLE_SOUP_FINISH = 168 //海龟汤完成
    const val END_TURTLE_SOUP_GAME = 169 //结束海龟汤游戏
    const val TURTLE_SOUP_CLUE_MSG = 185 //海龟汤线索消息
    const val CLOSE_INVALID_ROOM_NOTIFY = 67 //关闭无效房间通知
    const val HOT_CHALLENGE_RECOMMEND_END = 68 //热力值推荐结束
    const val CHAT_BOARD = 39 //房间公告
    const val AUDIT_CHAT_ROOM_BOARD = 69 //审核房间公告
    const val CHAT_BOARD_UPDATE = 339 //房间公告更新
    const val CHATROOM_GIFT_SHOW_COUNT_FOR_MSG = 70 //房间内礼物播放次数
    const val ALL_ROOM_NOTICE = 187 // 礼物走全站并且走大厅飘屏消息，刷新房间大厅数据
    const val GATE_OF_RELICS = 188 //遗迹之门
    const val ICON_REFRESH = 393 // 贡献榜礼物墙key刷新，请求对应滚屏接口更新界面数据，
    const val LEVEL_UP = 79 // 升级消息（发送给自己接收，不展示，只做升级弹出提示）
    const val KEEP_LEVEL = 186 // 保级消息（发送给自己接收，保级成功后在房间展示保级图标）
    const val RING_HOUSE_LEVEL_UP = 391 //房间等级提升
    const val RING_HOUSE_LEVEL_DOWN = 394 //房间等级下降
    const val RECEIVE_LEVEL_LADDER_MEDAL = 408 //领取等级阶梯勋章
    const val GET_RANDOM_TOPIC_NETWORK = 84 //获取随机话题
    const val GROUP_ANNOUNCEMENT = 81 //观察到群公告通知
    const val GUEST_REMIND_CREATE_GROUP = 151 // 游客创建房间后吊起登录注册弹窗
    /**
     * The comment says this arrives as its own code but is shown as a ROOM_NOTIFY entry, so both
     * codes can end up on the same display path.
     */
    const val BE_WELCOMED_USER = 83 //被免密用户欢迎，改装成ROOM_NOTIFY房间类型
    const val ASSISTANT_MSG = 392 //助理被取消管理员消息
    /**
     * Like BE_WELCOMED_USER, this is repackaged as ROOM_NOTIFY for display.
     */
    const val WELCOME_NEW_USER = 82 //欢迎新用户加入房间通知：已入会，改装成ROOM_NOTIFY房间类型
    const val MANAGER_INVITATION = 110 // 邀请成为管理员
    const val SYSTEM_REMIND_CREATE_GROUP = 150 // 群主创建群后推送文案
    const val TYPE_RECEIVE_PET_MEDAL = 133 //收到宠物家可领取宠物
    const val UPDATE_USER_PENDANT = 134 //更新用户挂件
    const val USER_FRIENDLY_STATUS = 320 //成员友军状态变更
    const val GIFT_DRIFT_NOTICE_NEW = 160 //礼物飘屏通知
    /**
     * Codes from 10001 to 10004 sit far above the other codes, which keeps client-built local
     * messages apart from server-sent types.
     */
    const val CREATE_CHAT_ROOM_GIFT_LOCAL_MSG = 10004 //创建聊天室礼物飘窗本地消息
    const val WELCOME_TEXT = 10003 // 欢迎xxx回到本群/加入本群本地消息
    const val OPEN_ROOM_REMIND = 10002 // 房间埋点上报提醒
    const val RANDOM_HOT_TOPIC_TIP = 10001 // 服务器文本消息，可点击
    const val TYPE_GROUP_CHAT_NOTICE = 101 // 拉群用
    const val TYPE_GROUP_CHAT_SUCCESS = 102 // 拉群用
    /**
     * 9998 and 9999 mark plain image and text messages, outside the notify code ranges.
     */
    const val TYPE_IMG = 9998 //图片消息
    const val TYPE_TEXT = 9999 //文本消息

    const val CHECK_CHAT_ROOM_DRESS_UP_STATUS = 192    //聊天室标签
    const val ENTER_MESSAGE_MERGE = 193    //入场消息合并
    const val HEART_BEAT_MATCH_END = 191 // 结束热力值游戏
    const val REFRESH_TOKEN = 180 //刷新token
    const val REACH_FLOW_REWARD = 350 //达到流水奖励
    const val USER_BE_FRIENDLY = 304 // 被加为友军
    const val SEND_MSG_LIMIT = 301 // 发消息限制
    const val SENSITIVE_WORD = 302 // 敏感词汇
    const val USER_ENTER_MSG = 311 // 用户入会（普通提醒/沉浸模式房间灰色右拉拆分）
    const val USER_FOOLISH_GIFT_MSG = 403// contributionMessage 用户在送出该礼物后进入到直播间，发愚人节礼物IM消息 FOOLISH_DAY_GIFT
    const val FOLLOW_GUID_POP = 404 //关注引导弹窗
    const val ACTION_ADVERTISING_BANNER = 405 //广告横幅
    const val MANOR_ENTER_ROOM = 402//进入房间
    const val PUSH_FLOW_END_MSG = 401//推流结束
    const val KTV_PAY_TOPPING_STATE_NOTIFY = 340//付费置顶
    /**
     * Codes 340, 341 and 342 all carry the same comment, so the difference between them lies only
     * in their names: state notify, on and off.
     */
    const val KTV_PAY_TOPPING = 342//付费置顶
    const val KTV_PAY_TOPPING_OFF = 341//付费置顶
    const val SHOW_TOAST = 343 //展示toast
    const val INTERCEPT_POLITICS_WORDS = 87 // 拦截政治敏感词
    const val SYNC_LISTEN_TOGETHER_MUSIC_DATA = 88 //同步一起听音乐数据
    const val GET_CHATROOM_WARNING_DIALOG = 86 //房间警告
    const val GIFT_DRIFT_NOTICE = 131 //礼物飘屏通知
    const val CONSUMER_LEVEL_DRIFT_NOTICE = 132 //消费等级飘屏通知
    const val CHAT_FORBIDDEN = 303 //聊天室开启禁言
    const val FULL_SCREEN_GIFT_DIALOG = 314 //全屏礼物横幅播报
    const val USER_COUNT_CHANGED = 312 //群人数变更
    const val USER_EXIT = 313 //用户退出会议（提供普通提醒）
    const val OPEN_PK = 315 //打开pk合唱通知id
    const val ADD_KTV_SONG = 113 //点歌
    const val TOP_KTV_SONG = 114 //置顶已点歌曲
    const val DELETE_KTV_SONG = 115 //删除已点歌曲
    const val PLAY_KTV_SONG = 117 //房主演唱歌曲通知
    const val PLAY_NEXT_KTV_SONG = 116 //演唱下一首
    const val CLOSE_MIC_STATE = 36 //更改关闭麦克风状态
    const val OPEN_MIC_STATE = 35 //更改开启麦克风状态
    const val CLOSE_ALL_MUSIC = 33 //关闭所有音乐
    const val UPDATE_RADIO_STATUS = 30 //房主收音超过半小时弹窗提醒
    const val UPDATE_PLAY_KTV_SONG_STATE = 122
    const val NOTIFY_KTV_SONG_EMPTY = 119
    const val NOTIFY_KTV_JOIN_CHORUS = 123
    const val KTV_SINGER_STATE_CHANGE = 118
    const val CONTROL_KTV_SONG_STATE = 121 //主播修改当前点歌状态，仅需要主播下线时候触发
    const val KTV_CHALLENGE_STATE_UPDATE = 410 //KTV挑战状态更新
    const val CP_ENTER_ROOM = 384 //cp进房
    const val CP_INVITE_MSG = 380 //cp 邀请成功通知别人
    const val MAKE_CP_SUCCESS = 381 //上c位成功
    const val MAKE_CP_FAIL = 382 //上C位失败
    const val CP_NOTIFY_MSG = 385 //cp通用消息
    const val MSG_AUCTION_BLIND_BOX_SEND = 386 //竞拍盲盒送出
    const val SIGN_IN_RECALL = 387 //签到召回
    const val UNLOCK_GIFT_WALL_BACKGROUND = 390 //解锁礼物消息墙背景
    const val HIGH_LEVEL_MSG = 176 //派对蛋仔贡献等级达到0级以上进房间消息
    const val GAME_MODE_OPEN = 171 //开启游戏模式
    const val GAME_MODE_CLOSE = 172 //关闭游戏模式
    const val CTRL_ANIM_STATE = 173 //动效开关变更
    const val INVITE_JOIN_PARTY_GROUP = 152 // 邀请用户加入群
    const val SYSTEM_REMIND_CREATE_GROUP_PRO = 153
    const val SPEED_MATCH_MODE_START = 371 // 速配房-游戏开始
    const val SPEED_MATCH_MODE_CLOSE = 372 // 速配房-游戏结束
    const val HEAT_BEAT_UPDATE_GIFT_AMOUNT = 373 // 更新热力值游戏中的流水 平时用不到 投票阶段才用
    const val HEAT_BEAT_UPDATE_CANDY = 374 // 更新热力值游戏的糖果数量 平时不用 投票阶段才用
    const val HEAT_BEAT_UPDATE_OFFICIAL_CONDITION = 375 // 更新热力值游戏的官方条件 平时不用 投票阶段才用
    const val OPEN_AUCTION = 90 // 开启竞拍
    const val START_AUCTION = 91 // 开始竞拍
    const val INVITE_AUCTION = 92 // 邀请竞拍
    const val CLOSE_AUCTION = 93 // 关闭竞拍
    const val ACCEPT_AUCTION_INVITE = 94 // 接受竞拍邀请
    const val AUCTION_SUCCESS = 96 // 竞拍成功
    const val AUCTION_FAIL = 97 // 竞拍失败
    const val UPDATE_AUCTION_CONTENT = 98 // 更新竞拍内容
    const val NEW_VERSION_HOT_CHALLENGE = 99        // 新版热力值游戏
    const val ROOM_RECOMMEND = 100        // 房间推荐消息

    const val PK_INVITE_USER = 135  //	pk邀请他人
    const val PK_ACCEPT_INVITE = 136  //	接受pk邀请
    const val PK_MODEL_OPEN = 137  //	开启pk
    const val PK_MODEL_CLOSE = 138  //	结束pk
    const val PK_UPDATE = 139  //	pk信息更新
    const val UPDATE_CALLING_COUNT = 140  //	房间窗口个数更新
    const val UPDATE_CP_SEAT_STATE = 145  //	更新CP座位状态
    const val ROOM_RING_POWER_RANKING = 53 //房间铃声值排行榜
    const val REMOTE_MANAGE_MIC = 125 //	房主远程下麦

    const val BIDDER_UPDATE = 95 //	竞拍信息更新
    const val BUY_TICKET_SUCCESS_FOR_LIVE_HOUSE = 367 //	购票成功
    /**
     * The payload flag is 1 for on and 0 for off.
     */
    const val TOGGLE_MIC_STATE = 174 //	1为开启，0为关闭
    const val CLOSE_TURTLE_SOUP = 170 //	关闭海龟汤弹窗
    const val PUBLISH_TURTLE_SOUP_CLUE = 167 //	接受到海龟汤线索
    const val HALL_OF_FRAME_SUCCESS = 189 //	 名人堂装备包含勋章解锁推送

    //上下位购票
    const val SPEED_MATCH_APPLY_SEAT_COMMON = 361 //	普通用户申请坐席
    const val SPEED_MATCH_APPLY_SEAT = 362 //	购买坐席申请
    const val SPEED_MATCH_REFRESH_SEAT = 360

    //回合更新-只更新用户活跃值
    const val SPEED_MATCH_ROUND_CHANGE = 365

    //下宣言-回合结束,挂件开始播放
    const val SPEED_MATCH_HAND_IN_HAND_ANIM = 366
    const val SPEED_MATCH_BOARD_SEND = 368

    //邀请上台
    const val SPEED_MATCH_INVITE_TO_BOARD_MANAGER = 369

    //下台
    const val SPEED_MATCH_RECYCLE_BOARD_MANAGER = 370

    //总候补轮询
    const val TOTAL_APPLY_SIZE = 364

    const val RESET_ROOM_TOPIC = 48              //重置房间话题
    const val PVP_SEAT_UP_RECEIVE = 441        // queupId --房间接收到房主同意上台
    const val PVP_SEAT_CHANGED = 442        // 座位信息变更通知
    const val PVP_CHOOSE_PK_CARD = 443        //  房间-X位在自选角色
    const val PVP_PK_CARD_REFRESH = 444        // 房间- PK选择确认
    const val PVP_MY_SUPPORT_REFRESH = 445        //  房间- 我支持
    const val PVP_SUPPORT_PANEL_REFRESH = 446        //  房间-观察者支持窗口
    /**
     * The stage code covers 6 game rounds in total, and 441 to 446 are per-stage updates within
     * that game.
     */
    const val PVP_STAGE_CHANGED = 440        //阶段变更（游戏轮次，总共6轮）

    //图鉴系列
    const val PIC_SCREEN_RECEIVED = 450        //  礼物 飙屏
    const val PIC_SCREEN_SUCCESS = 451        //  图鉴达成
    const val AMUSEMENT_PARK = 452        //  奖品接收

//    音乐符消息

    const val KTV_TOOL_GUEST_INFO_UPDATE = 429        //嘉宾信息变更
    const val KTV_TOOL_AWARDS = 430        //奖励接收
    const val KTV_TOOL_EXPLOSION_LAMP = 431        //嘉宾爆灯
    const val KTV_TOOL_MATCH_STATE_UPDATE = 432        //匹配状态变更

//音市
// 1.音市合约开始
 const val MUSIC_MARKET_CONTRACT_AWARD = 421
// 2.音市邀请开始
const val MUSIC_MARKET_INVITE_AWARD = 420
    // 3.音市回复合约请求
    const val MUSIC_MARKET_REPLY_CONTRACT_AWARD = 422
    //  4.音市合约终止
    const val MUSIC_MARKET_TERMINATION = 423
    // 5.音市 - 开始播放
    const val MUSIC_MARKET_START_PLAY_MSG = 424
    // 6.音市 - 即将播放
    const val MUSIC_MARKET_PRE_PLAY_MSG = 425
    // 7.音市 - 播放列表
    const val MUSIC_MARKET_SONG_LIST_MSG = 426
    // 8.音市 - 浮标更新
    const val MUSIC_MARKET_UPDATE_FLOAT_MSG = 427
    // 9.插件播放
    const val PLAY_MP4_ANIMATION = 428

    // 开启房间音符
    const val SONG_MACHINE_OPEN = 411
    // 跳转@点歌
    const val SONG_MACHINE_CHANGE_SONG = 413
    // 申请切歌
    const val SONG_MACHINE_APPLY_CHANGE_SONG = 412
    // 同意切歌/开始播放新歌
    const val SONG_MACHINE_PLAY_SONG = 414
    // 申请暂停和开始
    const val SONG_MACHINE_APPLY_PAUSE_RESUME_SONG = 415
    //开始暂停/继续
    const val SONG_MACHINE_PAUSE_RESUME = 416

    /**
     * Declared last but numbered 310, between SEND_MSG_LIMIT (301) and USER_ENTER_MSG (311).
     */
    const val SYSTEM_NOTIFY = 310          //M计划房间主要用于系统通知

 }
