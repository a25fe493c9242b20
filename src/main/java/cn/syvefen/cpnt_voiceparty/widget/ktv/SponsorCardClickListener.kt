/*
 * Debounced click handler that asks the room container to show a user card for the sponsor given
 * at construction. The container is found from the panel's dataBus through getRingHouseDriver. The
 * card's RoomUser is filled with the sponsor's id, avatar name, avatar colour and signature.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

internal class SponsorCardClickListener(
    private val target: View,
    private val time: Long,
    private val panel: KtvPanelView,
    private val sponsor: SimpleUserInfo?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        val interval = currentClickTime - lastClickTime

        // interval > time 防快抖动
        // Checkable 的控件不受间隔限制
        if (interval > time || target is android.widget.Checkable) {
            // 重置上次的时间点
            target.setLastClickTime(currentClickTime)

            val ringHouseDriver = getRingHouseDriver(panel.dataBus)
            // When there is no driver or no container, nothing is sent.
            ringHouseDriver?.container?.sendMessage(
                BlockMessage.MSG_SHOW_USER_CARD, RoomUser().apply {
                    // A null sponsor still sends the card message, with every copied field set to
                    // null.
                    userId = sponsor?.userId
                    avatarName = sponsor?.avatarName
                    avatarColor = sponsor?.avatarColor
                    signature = sponsor?.signature
                }
            )
        }
    }
}
