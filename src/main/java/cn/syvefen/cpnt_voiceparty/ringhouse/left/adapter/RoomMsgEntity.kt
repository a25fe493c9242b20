/*
 * Chat row model that pairs an integer type code with untyped data. The companion's constants are
 * the codes that providers return as itemViewType and that RoomMsgAdapter.getItemType reads back
 * from type, so each code must stay distinct. canLongClick gates long-press handling by type.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

/**
 *
 * 消息类型
 */
class RoomMsgEntity(
        var type: Int,
        var data: Any?,
) {

    /**
     * The codes are matched by value only. Their order of declaration does not matter (13 is
     * declared before 12 and 11), but reusing a number would route two kinds of message to the
     * same row layout.
     */
    companion object {
        const val DEFAULT_NOTIFY = 1
        const val TEXT = 2
        const val NOTIFY_ENTER_MSG_NEW = 3//人来了
        const val NOTIFY_SYSTEM = 4//系统消息
        const val NOTIFY_RICH_TEXT = 5//富文本消息
        const val NOTIFY_INVITE_UP_SEAT = 6//邀请上
        const val NOTIFY_TEXT = 7//文案消息可更新
        const val NOTIFY_GIFT_VERSION_HIGH_TIP = 13//升级APP提示
        const val NOTIFY_SHARE_POST = 12//分享动态
        const val NOTIFY_REWARD_COMBO_BUBBLE = 11//连复赠送，展示连续赠送弹屏
        const val NOTIFY_NEW_USER = 14//welcome 进厅无礼物弹窗欢迎
        const val NOTIFY_GROUP_ANNOUNCEMENT = 15    //banner消息通知
        const val NOTIFY_RANDOM_TOPIC_TIP =16      //随机话题
        const val NOTIFY_POLITICS_WORDS = 17       //违禁词发送者提醒
        const val NOTIFY_ENTER_MSG = 18       //进入房间提醒
        const val NOTIFY_ROOM_REMIND = 19       //房间开播显示
        const val NOTIFY_OWNER_CREATE_PARTY_GROUP = 20
        const val NOTIFY_OTHER_REMIND_CREATE_PARTY_GROUP = 21

        const val NOTIFY_INVITE_JOIN_PARTY_GROUP = 22 //加入Party队
        const val NOTIFY_USER_APPLY_MICROPHONE_ON = 23 //房主麦位， 申请麦位和 接受申请麦位提醒

        /**
         * 房主PK等待，房主房主开启PK动画提示
         */
        const val NOTIFY_TIPS_OPEN_PK = 24

        //游戏通知
        const val NOTIFY_TURTLE_SOUP_CLUE = 25//游戏：是否，无关 文字

        /**
         * 速配口令
         */
        const val NOTIFY_SPEED_MATCH_APPLY_SEAT = 26

        /**
         * 速配口令 -通用
         */
        const val SPEED_MATCH_APPLY_SEAT_COMMON = 27

        /**
         * 进SVIP房，提示音
         */
        const val NOTIFY_CP_ENTER_ROOM = 28

        /**
         * cp头像更换提示音
         */
        const val NOTIFY_CP_NOTIFY_MSG = 29

        //房间小助手消息
        const val NOTIFY_ASSISTANT = 30


        /**
         * 盲盒，弹幕消息
         */
        const val NOTIFY_ACTION_BLIND_BOX = 31

        /**
         * "@用户" 消息
         */
        const val NOTIFY_AT_USER = 32

        /**
         * 速配 投屏 弹幕消息
         */
        const val SPEED_MATCH_BOARD_SEND_MSG = 33

        /**
         * 【轮唱】点歌通知
         */
        const val MUSIC_MARKET_TURN_TO_SING = 34

        /**
         * 【轮唱】点歌列表
         */
        const val MUSIC_MARKET_SONG_LIST = 35

        /**
         * 【轮唱】唱歌准备通知
         */
        const val MUSIC_MARKET_READY_NEXT_SONG = 36

        /**
         * 新版欢迎消息
         */
        const val WELCOME_NEW_USER = 37

        /**
         * 欢迎词账户
         */
        const val WELCOME_TEXT_MSG = 38

        /**
         * 创建派对房送礼文字消息
         */
        const val CREATE_ROOM_GIFT_MSG = 39

        //是否是文字类型（目前只有type=2的消息 才允许可长按操作）
        fun canLongClick(data: RoomMsgEntity?): Boolean {
            // A null entity gives false, and only TEXT (2) gives true. NOTIFY_TEXT (7) also
            // carries text but still returns false.
            var flag = false
            data?.let {
                if (it.type == TEXT) {
                    flag = true
                }
            }
            return flag
        }
    }

}
