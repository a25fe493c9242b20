/*
 * Only sends the exit-pop tracking event, with 2 as its second argument.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil

private object ExitPopTrackAction : () -> Unit {
    override fun invoke() {
        ChatRoomEventUtil.trackClickChatRoomExitPop(1, 2)
    }
}
