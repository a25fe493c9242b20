/*
 * Throttled click handler that hides the keyboard and sends the owner CP user, read under
 * KEY_OWNER_CP, to the block as a show-user-card message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.KeyboardUtil

/**
 * 点击事件, 显示主持名片
 */
class RoomUserCardClickListener internal constructor(
    private val thisSingleClick: View, private val delayTime: Long, private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime >= delayTime) {
            KeyboardUtil.hideKeyboard(block.context)
            val ownerCp = block.getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)
            // The CP is read as a nullable RoomUser, so an empty slot sends nothing; the tap is
            // still stamped and restarts the delayTime window.
            if (ownerCp != null) {
                block.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, ownerCp)
            }
        }
        thisSingleClick.lastClickTime = currentTime
    }
}
