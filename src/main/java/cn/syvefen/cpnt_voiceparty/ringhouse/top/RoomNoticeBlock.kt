/*
 * Opens the room notice board as an H5 page when a MSG_SHOW_NOTICE_DIALOG block message arrives.
 * The message is handled inside runOnUIThread. The page URL is built from Const.H5URL.ROOM_BOARD
 * plus query values taken from the block's container: the room id, and a role flag derived from
 * whether the current user can manage the room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.top

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

class RoomNoticeBlock(private val blockContainer: Container) :
    RingHouseBlock(blockContainer) {

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_SHOW_NOTICE_DIALOG ||
                msgType == BlockMessage.MSG_UPDATE_CUSTOM_NOTICE ||
                msgType == BlockMessage.UPDATE_NOTIFY_OR_ASSISTANT
    }

    /**
     * Only MSG_SHOW_NOTICE_DIALOG leads to any work; every other message type reaches the empty
     * else branch.
     */
    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_SHOW_NOTICE_DIALOG -> {
                runOnUIThread {
                    showRoomNoticeDialog()
                }
            }
            else -> {}
        }
    }

    /**
     * Returns early when cannotShowDialog() reports true. Otherwise the role parameter is "1" or
     * "0", as chosen by select from canManageRoom(). The viewport, roomType and pageAlpha values
     * are fixed strings.
     */
    private fun showRoomNoticeDialog() {
        if (cannotShowDialog()) return
        val canManager = blockContainer.canManageRoom()
        ChatRoomRouter.openH5(
            H5Helper.buildUrl(
                Const.H5URL.ROOM_BOARD,
                hashMapOf(
                    "roomId" to blockContainer.getRoomId(),
                    "role" to select(canManager, "1", "0"),
                    "viewport" to "cover",
                    "roomType" to "1",
                    "pageAlpha" to "0"
                )
            )
        )
    }
}
