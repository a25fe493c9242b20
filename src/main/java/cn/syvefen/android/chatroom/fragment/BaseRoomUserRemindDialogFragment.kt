/*
 * Abstract base for a full-width, bottom-anchored dialog built on the remind-card layout, with one
 * follow button and one remind button. initView first runs initParams, then the subclass's
 * checkUserState, then wires both buttons with a 500 ms single-click guard that forwards taps to
 * mOnUserRemindClickListener. Subclasses set each button's text, background and colour through
 * updateFollowState and updateRemindState, and can turn the buttons on or off with
 * setFollowEnabled and setRemindEnabled. Both listeners are cleared in onDestroy.
 */
package cn.syvefen.android.chatroom.fragment

import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.databinding.LayoutChatRoomRemindCardBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.lib.utils.ext.singleClick

abstract class BaseRoomUserRemindDialogFragment<T : BaseViewModel> :
    BaseVmDialogFragment<LayoutChatRoomRemindCardBinding, T>() {

    protected var mIsFollowed = false
    protected var mIsRemind = false

    /**
     * 派对提醒
     */
    interface OnRemindNotifyListener {
        fun onRemindNotify(type: Int)
    }

    interface OnUserRemindClickListener {
        fun onFollowClick()
        fun onRemindClick()
    }

    var mOnRemindNotifyListener: OnRemindNotifyListener? = null

    var mOnUserRemindClickListener: OnUserRemindClickListener? = null
    /**
     * Order matters: initParams runs first so checkUserState can use whatever the subclass set up
     * there, and a null listener makes the taps do nothing.
     */
    override fun initView() {
        initParams()
        checkUserState()
        binding.follow.singleClick(time = 500) {
            mOnUserRemindClickListener?.onFollowClick()
        }

        binding.remind.singleClick(time = 500) {
            mOnUserRemindClickListener?.onRemindClick()
        }
    }

    /**
     * Drops both listener references so whatever they point to is not held after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mOnUserRemindClickListener = null
        mOnRemindNotifyListener = null
    }

    protected open fun initParams() {}

    abstract fun checkUserState()

    protected fun setFollowEnabled(enabled: Boolean) {
        binding.follow.isEnabled = enabled
    }

    /**
     * Public, unlike setFollowEnabled, so code outside the subclass can disable the remind button.
     */
    fun setRemindEnabled(enabled: Boolean) {
        binding.remind.isEnabled = enabled
    }

    override fun getWindowAnimationStyleResId(): Int {
        return R.style.dialog_translate_animation
    }

    /**
     * Calls requireContext, which throws if the fragment is not attached, so call it only while
     * attached; the followed look uses the same background and colour as the remind-on look.
     */
    protected fun updateFollowState(isFollowed: Boolean) {
        if (isFollowed) {
            binding.follow.text = "已关注"
            binding.follow.setBackgroundResource(R.drawable.bg_color_14_corner_20)
            binding.follow.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_15))
        } else {
            binding.follow.text = "关注"
            binding.follow.setBackgroundResource(R.drawable.bg_color_01_corner_20)
            binding.follow.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_00))
        }
    }

    protected fun updateRemindState(isRemind: Boolean) {
        if (isRemind) {
            binding.remind.text = "关闭提醒"
            binding.remind.setBackgroundResource(R.drawable.bg_color_14_corner_20)
            binding.remind.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_15))
        } else {
            binding.remind.text = "派对提醒"
            binding.remind.setBackgroundResource(R.drawable.bg_color_01_corner_20)
            binding.remind.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_s_00))
        }
    }

    override fun getDialogWidth(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
