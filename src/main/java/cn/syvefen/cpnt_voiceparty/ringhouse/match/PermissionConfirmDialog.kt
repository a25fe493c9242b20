/*
 * Shows a confirmation dialog with a room user's avatar and signature, plus cancel and confirm
 * buttons. newInstance stores the user in the arguments bundle as a Serializable, and initView
 * reads it back and binds it. Confirm dismisses the dialog and then hands the same user to
 * actionListener. Both buttons ignore repeat taps within 500 ms of the button's previous tap.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.os.Bundle
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogPermissionConfirmBinding

class PermissionConfirmDialog : BaseBindingDialogFragment<CVpDialogPermissionConfirmBinding>() {

    var mRoomUser: RoomUser? = null
    /**
     * Held only in this field, not in the arguments, so the caller sets it after newInstance.
     */
    var actionListener: ActionListener? = null

    override fun getDialogWidth(): Int = dp(295)

    override fun getWindowBackgroundResId(): Int = R.drawable.bg_ring_dialog

    override fun getDialogHeight(): Int {
        return super.getDialogHeight()
    }

    override fun initView() {
        // The as? cast yields null when the argument is missing or of another type, and
        // bindUserInfo then leaves the views as laid out.
        mRoomUser = arguments?.getSerializable(PARAM_USER) as? RoomUser
        bindUserInfo(mRoomUser)
        binding.tvCacel.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - binding.tvCacel.getLastClickTime() >= 500) {
                dismissAllowingStateLoss()
            }
            // The timestamp is stored even for an ignored tap, so a burst keeps extending the
            // lockout: taps at t, t+300 and t+600 are all compared with the tap just before, and
            // the last two are dropped.
            binding.tvCacel.setLastClickTime(now)
        }
        binding.tvConfirm.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - binding.tvConfirm.getLastClickTime() >= 500) {
                dismissAllowingStateLoss()
                // The listener can receive null when no user was passed in.
                actionListener?.let { it.onClickConfirm(mRoomUser) }
            }
            binding.tvConfirm.setLastClickTime(now)
        }
    }

    private fun bindUserInfo(roomUser: RoomUser?) {
        roomUser?.let {
            HeadHelper.setNewAvatar(binding.ivHead, it.avatarName, it.avatarColor)
            binding.tvName.text = it.signature
        }
    }

    interface ActionListener {
        fun onClickConfirm(roomUser: RoomUser?)
    }

    companion object {
        const val PARAM_USER = "board_user"

        fun newInstance(roomUser: RoomUser?) = PermissionConfirmDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable(PARAM_USER, roomUser)
            arguments = bundle
        }
    }
}
