/*
 * Throttled click handler for the speed-match host. It hides the keyboard, reads the
 * SpeedMatchModel from the block's container and sends its host model as a show-user-card message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.KeyboardUtil

/**
 * 点击事件, 显示主持名片
 */
class SpeedMatchUserCardClickListener internal constructor(
    private val thisSingleClick: View, private val delayTime: Long, private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime >= delayTime) {
            KeyboardUtil.hideKeyboard(block.context)
            block.blockContainer.run {
                getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.let{
                    // The safe cast turns a host model that is not a RoomUser into null, and the
                    // message is still sent with that null; a missing model sends nothing at all.
                    block.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it.getHostModel() as? RoomUser)
                }
            }
        }
        thisSingleClick.lastClickTime = currentTime
    }
}
