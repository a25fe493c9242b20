/*
 * Holds one video-party message as an integer type code plus an untyped payload, with the type
 * codes kept as constants; only messages of type TEXT can be long-clicked.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

class RingVideoPartyMsgEntity(
    var type: Int,
    var data: Any?
) {
    companion object {
        const val DEFAULT_NOTIFY = 1

        /*** 实时聊天消息*/
        const val TEXT = 2

        /*** 用户加入*/
        const val NOTIFY_ENTER_MSG_NEW = 3

        /*** 系统消息*/
        const val NOTIFY_SYSTEM = 4

        /*** 房间拍枚消息*/
        const val NOTIFY_RICH_TEXT = 5
        /*** 普通消息*/
        const val NOTIFY_TEXT = 7

        /***礼物消息*/
        const val NOTIFY_REWARD_COMBO_BUBBLE = 11
        /*** 提醒房主游戏结束*/
        const val NOTIFY_ROOM_REMIND = 19
        /*** 房间排麦岛申请*/
        const val NOTIFY_GAME_APPLY = 20
        const val NOTIFY_ROOM_RANK = 21
        const val NOTIFY_GAME_GUIDE = 22
        const val NOTIFY_TEXT_ACTION = 23
        const val NOFITY_FOLLOW_USER = 24
        const val NOTIFY_SUPER_MANAGER = 25

        /**
         * A null entity gives false, so callers can pass an absent list item directly.
         */
        fun canLongClick(data: RingVideoPartyMsgEntity?): Boolean {
            return data != null && data.type == TEXT
        }
    }
}
