/*
 * Adjusts the chat message area when the input dialog opens or closes: the area's bottom margin
 * follows the keyboard height while the dialog is shown and returns to 24dp on dismiss, and each
 * time the list scrolls to its bottom index so the newest messages stay in view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.view.View
import android.view.ViewGroup
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ChatRoomInputDialog
import cn.syvefen.lib.basic.utils.ScreenUtils

class ChatRoomInputActionCallback constructor(
    private val msgListBlock: MsgListBlock
) : ChatRoomInputDialog.InputActionCallback {
    override fun onDialogDismiss() {
        val layoutParams = (
                msgListBlock.rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
                    ?.layoutParams as ViewGroup.MarginLayoutParams?
                )?.apply {
            this.bottomMargin = ScreenUtils.dpToPx(24f).toInt()
        }
        msgListBlock.scroll2Position(msgListBlock.listBottomIndex)
        msgListBlock.chatRoomInputDialog = null
    }

    override fun onDialogShow(keyboardHeight: Int?) {
        val layoutParams = (
                msgListBlock.rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)
                    ?.layoutParams as ViewGroup.MarginLayoutParams?
                )?.apply {
            // keyboardHeight must be non-null here; the margin takes its pixel value directly.
            this.bottomMargin = keyboardHeight!!
        }
        msgListBlock.scroll2Position(msgListBlock.listBottomIndex)
    }
}
