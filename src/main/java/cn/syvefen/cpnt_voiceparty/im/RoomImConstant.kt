/*
 * Holds the TransCmdMsg messageType strings that parseTransCMDMsgAsync matches to choose which
 * popup to show.
 */
package cn.syvefen.cpnt_voiceparty.im

object RoomImConstant {
    // 分类提示进房
    const val PUSH_ADVERTISER_CLASSIFY_ROOM = "PUSH_ADVERTISER_CLASSIFY_ROOM"
    //群聊推荐悬浮框
    const val GLOBAL_GROUP_CHAT_POPUP_PUSH = "GLOBAL_GROUP_CHAT_POPUP_PUSH"
    //群聊推荐悬浮框(新)
    const val GLOBAL_GROUP_CHAT_POPUP_PUSH_NEW = "GLOBAL_GROUP_CHAT_POPUP_PUSH_NEW"

    //狼人杀弹窗推送
    const val WEREWOLF_KILL_MESSAGE_POPUP_PUSH = "WEREWOLF_KILL_MESSAGE_POPUP_PUSH"
}
