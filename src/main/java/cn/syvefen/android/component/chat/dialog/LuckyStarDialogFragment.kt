/*
 * Plays a timed reveal of a lucky-catch result at the top of the screen. newInstance serializes a
 * possibly null LuckyCatchResult into the arguments. initView binds the views into the mutable
 * fields and fills the tag, nickname, serial number and avatar. It then runs a sequence: the mask
 * fades in over 100 ms, both Lottie animations start at 100 ms, the user info fades in from 1400
 * ms to 1600 ms, and the dialog dismisses itself at 4600 ms.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LuckyCatchResult
import cn.syvefen.android.utils.HeadHelper

import com.airbnb.lottie.LottieAnimationView

class LuckyStarDialogFragment : BaseKotlinDialogFragment() {

    companion object {
        /**
         * data may be null. initView then sets the three texts to null and passes null to the
         * avatar.
         */
        fun newInstance(data: LuckyCatchResult?): LuckyStarDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            return LuckyStarDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_lucky_star
    }

    override fun initView() {
        if (!isAdded) {
            dismiss()
        }
        val data = arguments?.getSerializable("data") as? LuckyCatchResult
        mask = mRootView.findViewById(R.id.mask)
        top_lottie = mRootView.findViewById(R.id.top_lottie)
        bottom_lottie = mRootView.findViewById(R.id.bottom_lottie)

        ll_user_info = mRootView.findViewById(R.id.ll_user_info)
        tv_user_tag = mRootView.findViewById(R.id.tv_user_tag)
        tv_user_name = mRootView.findViewById(R.id.tv_user_name)
        tv_user_no = mRootView.findViewById(R.id.tv_user_no)
        avatar = mRootView.findViewById(R.id.avatar)

        // The mask and the user info start fully transparent so that the animate() calls below can
        // fade them in.
        mask!!.alpha = 0.0f
        ll_user_info!!.alpha = 0.0f
        tv_user_tag?.text = data?.targetUserTag
        tv_user_name?.text = data?.targetUserNickName
        tv_user_no?.text = data?.userSerialNum

        // targetUserUrl goes in the argument slot that the other dialogs use for the avatar name,
        // and no color is passed.
        HeadHelper.setNewAvatar(avatar, data?.targetUserUrl, null)

        // The Lottie compositions are loaded by file name from the app assets, so these zip names
        // must exist there.
        top_lottie?.setAnimation("lucky_top_lottie.zip")
        bottom_lottie?.setAnimation("lucky_bottom_lottie.zip")

        mask!!.animate().setStartDelay(0).setDuration(100).alpha(1.0f).start()
        ll_user_info!!.animate().setStartDelay(1400).setDuration(200).alpha(1.0f).start()
        // Both Lottie animations start 100 ms after initView, which is when the 100 ms mask
        // fade-in ends.
        top_lottie?.postDelayed({
            top_lottie?.playAnimation()
        }, 100)
        bottom_lottie?.postDelayed({
            bottom_lottie?.playAnimation()
        }, 100)

        // The close is posted on the mask view 4600 ms after initView, about 3 seconds after the
        // user info has fully appeared.
        mask?.postDelayed({
            dismiss()
        }, 4600)

    }

    override fun windowMode(): Int {
        return 0
    }

    override fun gravity(): Int {
        return Gravity.TOP
    }

    override fun dimAmount(): Float {
        return 0.7f
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * These view fields stay null until initView binds them from mRootView.
     */
    var mask: View? = null
    var top_lottie: LottieAnimationView? = null
    var bottom_lottie: LottieAnimationView? = null
    var ll_user_info: LinearLayout? = null
    var tv_user_tag: TextView? = null
    var tv_user_name: TextView? = null
    var tv_user_no: TextView? = null
    var avatar: RingAvatarView? = null
}
