/*
 * Shows a full-screen dialog that renders a RoomModel in a card and lets the user join the room or
 * close the dialog. The join button opens the room detail screen with the room id and a fixed join
 * code, closes the dialog and sends an "on"/"join" click event. Each show() call sends an exposure
 * event marked "on".
 */
package cn.syvefen.android.chatroom.dialog

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.Navigator
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.databinding.CVpLinkDialogBinding
import cn.syvefen.android.chatroom.utils.RingHouseEventUtilLib
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.singleClick

class ShareLinkRingHouseDialog(var roomOpen: RoomModel? = null) :
    BaseBindingDialogFragment<CVpLinkDialogBinding>() {

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        binding.btnConfirm.singleClick(500) {
            val postParty: Navigator = RingRouter.instance().build("/chat/chatRoomDetail")
            // A null roomOpen passes a null room id, while the join code is always the same
            // constant.
            postParty.withString("roomId",roomOpen?.id).withString("joinCode","OFFSITE:COPY_CODE").navigate()
            dismiss()
            // Runs after dismiss, so the event is still sent once the dialog is closing.
            RingHouseEventUtilLib.trackClickGroupChat_JumpCodePopup_Clk(roomOpen?.owner.toString(),"on","join")
        }
        binding.closeBtn.singleClick(500) {
            dismiss()
        }
        // The card gets the room with the fixed second argument 0.
        binding.cardView.bindData(roomOpen,0)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // roomOpen?.owner.toString() sends the text "null" when there is no room or owner.
        RingHouseEventUtilLib.trackExpoGroupChat_JumpCodePopup_Exp(roomOpen?.owner.toString(),"on")
    }
}
