package cn.syvefen.cpnt_voiceparty.videoparty.bean

/**
 * Codes share one Int space, so each must stay unique; a duplicate would route two messages to one
 * handler.
 */
object RingVideoPartyIMNotifyType {
    const val USER_TOAST = 98  //心动派对顶部气泡信息上屏
    const val USER_DIALOG = 99  //用户数据通知的弹窗 （恭喜升级等）
    const val SYSTEM_NOTIFY = 100 //系统消息
    const val USER_ENTER_MSG = 101  //用户进房通知
    //  房间操作通知 用户上下麦、禁麦解麦、申请上麦
    const val TYPE_TEXT_ACTION = 607
    // 房主解散房间
    const val OWNER_DISMISS_VIDEO_PARTY = 103

    /**
     * 收到该消息后请求为"获取派对成员列表"
     */
    const val UPDATE_VIDEO_PARTY_PERSON_LIST = 104

    /**
     * Bomb game codes run 601 to 606; 607 is taken by the room action type.
     */
    const val BOMB_APPLY = 601  //炸弹申请

    const val LEVEL_UP = 79 //用户点亮

    const val GOOD_OWNER_STATUS = 116 //抽中免死牌

    const val UPDATE_MSG_COMBINE_STATE = 114 //更新聊天室录播状态

    const val USER_KICKED = 105 //您已被踢出房间
    const val ROOM_NOTIFY = 1 // 更新房间信息
    const val TYPE_TEXT = 501 // 文本消息
    const val USER_ONLINE_SUCCESS = 212 //线上房通知 用户连麦成功
    const val VIDEO_PARTY_PENDANT_GIFT = 210 //送挂饰表情通知
    const val VIDEO_PARTY_PENDANT_GIFT_REFRESH = 211 //送挂饰表情数量通知
    const val FOLLOW_USER = 109 //派对关注
    const val UPDATE_BACKGROUND_STATUS = 106 //房间背景

    const val OWNER_APPLY_ONLINE = 201 //房主连麦架上事件执行结果通知
    const val OWNER_INVITATION_ONLINE = 200 //房主邀请用户连麦
    const val USER_APPLY_ONLINE = 203 //用户被房主邀请连麦的响应通知、拒绝/接受/上架
    const val USER_OFFLINE_SUCCESS = 206 //用户离线（下麦）成功
    const val USER_CERTIFICATION_TYPE = 113 //嘉宾认证状态通知
    const val TOGGLE_ONLINE_TYPE_STATE = 108 //上下麦方式变更
    /**
     * 10001 and 10002 sit far above the rest, keeping them apart from the other codes.
     */
    const val OPEN_ROOM_REMIND = 10001 //上麦提醒
    const val VIDEO_PARTY_GIVE_GIFT = 207 //发礼物通知
    const val VIDEO_PARTY_OWNER_RANK = 301 //房主周榜消息
    const val VIDEO_PARTY_OWNER_RANK_CHANGE = 302 //房主周榜排行变化消息
    const val VIDEO_PARTY_OWNER_RANK_INFO = 303 //打开房主周榜消息
    const val VIDEO_PARTY_GAME_GUIDE = 10002 //小游戏引导

    const val WARNING_USER = 110  //警告用户

    const val ADMIN_WARNING_USER = 117 //管理后台警告用户

    const val OWNER_VIDEO_PARTY_NAME = 111  //更新房间房名

    const val UPDATE_PARTY_CONNECT_TYPE = 112 //房间连线方式变更

    const val TOGGLE_MIC_STATE = 213 //上下麦开/关麦

    const val GAME_CLOSE = 209 //关闭游戏

    const val GAME_OPEN = 208 //打开游戏

    /**
     * 70 and 79 fall below the 98 to 121 block used by most user and system codes.
     */
    const val CHATROOM_GIFT_SHOW_COUNT_FOR_MSG = 70 //聊天室礼物批量赠送消息

    const val VIDEO_PARTY_DRIFT_NOTICE = 115 //热聊Board

    const val RED_ENVELOPE_RAIN_MSG = 177 //红包雨礼物头像信息透传

    // 动物派对
    const val BOMB_GAME_INFO_UPDATE = 604 //炸弹游戏信息更新
    const val BOMB_PLAY_ANIM = 603 //炸弹播放动画
    const val BOMB_PUNISH = 606 //炸弹惩罚
    const val BOMB_START = 602 //炸弹游戏开始
    const val BOMB_UPDATE_STATE = 605 //炸弹游戏状态更新

    // 视频派对升级
    const val VIDEO_PARTY_LEVEL_UP_ANIMATION = 214   //视频派对升级动画

    // 星球之夜
    const val PLANET_NIGHT_GIFT_BOX = 119    //送礼物宝箱
    const val PLANET_NIGHT_HEAD_DECORATION = 120    //获得头饰
    const val PLANET_NIGHT_REFRESH_RANK = 121    //刷新榜单
    const val PLANET_NIGHT_NOTICE = 118    //全局广播
    /**
     * 304 and 305 extend the 301 to 303 owner rank range, so new codes there must avoid them.
     */
    const val VIDEO_PARTY_USER_INFO_EXT_UPDATE = 304
    const val VIDEO_PARTY_UPDATE_MEDAL_INFO = 305
}
