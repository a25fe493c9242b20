/*
 * Handles the long-press popup menu on a room chat message by item id. Ids 0 and 1 depend on
 * whether the message's chatPushMsgType is 9999: they copy, report, or report with the text
 * attached. Id 2 asks the block to @-mention the sender. Any other id, and the checklist callback,
 * do nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.view.View
import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.basic.utils.ClipboardUtil

class LongClickMenuListener(
    val message: CommonMessage,
    val block: MsgListBlock
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(v: View, item: PopupMenu.MenuItem, position: Int) {
        when (item.id) {
            0 -> {
                // For type 9999, item 0 copies the text, with null copied as empty text. For any
                // other type it reports the sender with no text instead.
                if (message.chatPushMsgType == 9999) {
                    ClipboardUtil.copyToClipboard(
                        block.context,
                        message.text ?: ""
                    )
                } else {
                    block.roomUserReport(DataCenter.genUserIdEcpt(message.fromId), "")
                }
            }
            // Item 1 always reports the sender by encrypted id. It attaches the message text only
            // for type 9999.
            1 -> {
                block.roomUserReport(
                    DataCenter.genUserIdEcpt(message.fromId),
                    if (message.chatPushMsgType == 9999) {
                        message.text ?: ""
                    } else ""
                )
            }
            2 -> {
                // The mention target comes from fromId, and the nickname from extMap's "nickName"
                // key. It falls back to empty when the key or the map is missing.
                block.sendMessage(BlockMessage.MSG_AT_USER, RoomUser().apply {
                    userId = message.fromId
                    nickName = message.extMap?.get("nickName") ?: ""
                })
            }
        }
    }

    override fun onMenuItemClick(view: View, checkList: List<String>) {

    }


}
