/*
 * Throttled click handler that hides the soft keyboard and asks the block to show the room owner's
 * user card. It reads the owner from the block's provider under KEY_ROOM_OWNER.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.lib.basic.utils.KeyboardUtil

/**
 * 点击事件, 显示房主名片
 */
class RoomOwnerSecondUserCardClickListener internal constructor(
    private val thisSingleClick: View, private val delayTime: Long, private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime >= delayTime) {
            KeyboardUtil.hideKeyboard(block.context)
            val owner = block.getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)
            // With no owner stored, nothing is sent, yet the tap still stamps lastClickTime, so a
            // retry inside delayTime is ignored.
            if (owner != null) {
                block.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, owner.owner)
            }
        }
        thisSingleClick.lastClickTime = currentTime
    }
}
