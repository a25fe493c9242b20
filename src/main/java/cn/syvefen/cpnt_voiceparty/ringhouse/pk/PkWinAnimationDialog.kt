/*
 * Shows the PK winner as a full-screen, dimmed, transparent dialog with a Lottie animation, the
 * winner's avatar and their signature. newInstance puts the RoomUser into the arguments under
 * KEY_USER, and initViews reads it back, binds the views and starts playback. The dialog closes
 * when its root is clicked, or when the animation ends or is cancelled. onCreateDialog supplies a
 * themed dialog with no title, onStart stretches its window, and onDestroyView detaches the
 * animation listeners.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

import android.animation.Animator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.jzvd.JZUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.JvmStatic

/**
 * pk结束胜利动画 dialog
 * 点击任意区域收缩dialog
 */
class PkWinAnimationDialog : BaseDialogFragment() {
    /**
     * Set only from the arguments in initViews; it stays null if no user was passed, and then
     * nothing is bound or played.
     */
    private var mRoomUser: RoomUser? = null

    private var lottieAnimationView: LottieAnimationView? = null

    private var ivUserAvatar: RingAvatarView? = null
    private var tvUserName: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.c_vp_pk_dialog_win_animation
    }

    override fun initViews(root: View?) {
        arguments?.let {
            // Read in initViews, so the user must be in the arguments before the view is built,
            // which newInstance ensures.
            mRoomUser = it.getParcelable(KEY_USER)
        }

        lottieAnimationView = root?.findViewById(R.id.lottieWin)
        ivUserAvatar = root?.findViewById(R.id.ivUserAvatar)
        tvUserName = root?.findViewById(R.id.tvUserName)

        root?.singleClick {
            dismiss()
        }

        // Without a user the layout shows with no avatar, name or animation, and only a click on
        // the root closes it.
        mRoomUser?.let { roomUser ->
            ivUserAvatar?.apply {
                HeadHelper.setNewAvatar(this, roomUser.avatarName, roomUser.avatarColor)

                // The name view shows the user's signature field, not a separate name.
                tvUserName?.text = roomUser.signature

                // Ending and cancelling both dismiss, so the dialog closes itself once playback
                // stops without a click.
                lottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        dismiss()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        dismiss()
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })


                // Playback starts only after the listener is attached, so the end event cannot be
                // missed.
                lottieAnimationView?.playAnimation()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, R.style.PkWinDialogTheme)
        // Removes the title bar, so the layout gets the whole window.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onDestroyView() {
        // Runs before super so that end or cancel events fired during teardown no longer reach
        // dismiss().
        lottieAnimationView?.removeAllAnimatorListeners()
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
        // The window comes from this dialog's own window, so these settings apply to the dialog.
        val window = dialog?.window ?: return
        // Clears the decor padding so that the MATCH_PARENT size set below reaches the screen
        // edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.let {
            it.gravity = Gravity.CENTER
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The changed attributes are assigned back, which makes the window apply the new
            // gravity and size.
            window.attributes = it
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The background is transparent, so only the layout's own content and the dim behind
            // it show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {
        const val TAG = "WinAnimationDialog"
        /**
         * newInstance writes the user under this key and initViews reads it.
         */
        const val KEY_USER = "win_user"

        @JvmStatic
        fun newInstance(roomUser: RoomUser) = PkWinAnimationDialog().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_USER, roomUser)
            }
        }
    }
}
