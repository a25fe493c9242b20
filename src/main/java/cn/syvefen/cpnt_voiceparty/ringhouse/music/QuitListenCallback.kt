/*
 * Handles the reply to the quit request: only when result is true, it closes the dialog and tells
 * the room container to end listening together.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.OperationResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

class QuitListenCallback(
    private val dialog: ChatRoomMusicAddedDialog
) : RingNetCallback<OperationResult>() {

    override fun onNext(t: OperationResult?) {
        if (t?.result == true) {
            // Closes both the underlying window and the fragment; a false or null result leaves
            // the dialog open.
            dialog.dialog?.dismiss()
            dialog.dismiss()
            getRingHouseDriver(dialog.dataBus)?.container?.sendMessage(BlockMessage.MSG_CLOSE_LISTEN_TOGETHER_MUSIC)
        }
    }
}
