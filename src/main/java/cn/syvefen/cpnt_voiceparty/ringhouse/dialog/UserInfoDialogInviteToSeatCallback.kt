/*
 * Handles the invite-to-seat network result. Errors and unsuccessful results show their message as
 * a toast. A successful result relabels the matching invite button in the dialog's root view with
 * the take-off-mic string, and a null result does nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.widget.TextView
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.lib.widget.toast.MateToast

class UserInfoDialogInviteToSeatCallback(
    private val map: Map<String, Any?>,
    private val dialog: UserInfoDialog
): RingNetCallback<SpeedMatchUpdateResult>(true) {

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        msg?.let {
            MateToast.showToast(it)
        }
    }

    override fun onNext(bean: SpeedMatchUpdateResult?) {
        if (bean != null && bean.result == true) {
            // Equality holds only when the value is a boxed Int 3; a Long 3 or the string "3"
            // falls to the push-stream branch.
            if (map["seatType"] == 3) {
                // 嘉宾位
                dialog.mRootView.findViewById<TextView>(R.id.tv_guest_invite).text = dialog.context?.resources?.getString(
                    R.string.c_vp_takeoff_mic)
            } else {
                // 推流位
                dialog.mRootView.findViewById<TextView>(R.id.tv_push_invite).text = dialog.context?.resources?.getString(
                    R.string.c_vp_takeoff_mic)
            }
        } else if (bean != null) {
            bean.resMsg?.let {
                MateToast.showToast(it)
            }
        }
    }
}
