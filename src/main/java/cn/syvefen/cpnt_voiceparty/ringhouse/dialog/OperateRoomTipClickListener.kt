/*
 * Chooses what a debounced tap does from the create-room tip label's current text. If the text
 * equals c_vp_create_room_tip2, the action callback's operateRoomTip is called with true.
 * Otherwise the dialog shows its open-permission dialog with a UserInfoDialogRoomTipCallback built
 * from the dialog and false.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_voiceparty.R

class OperateRoomTipClickListener(private val clickedView: View,
                                 private val delayTime: Long,
                                 private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            var isSameTip = dialog.mRootView.findViewById<TextView>(R.id.tv_create_room_tip).text.toString() ==
                    dialog.requireActivity().resources.getString(R.string.c_vp_create_room_tip2)

            // isSameTip is always false in this branch, so the callback object is always given
            // false.
            if (!isSameTip) {
                dialog.showOpenPermissionDialog(UserInfoDialogRoomTipCallback(dialog, isSameTip))
            } else {
                dialog.actionCallback?.operateRoomTip(isSameTip)
            }
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
