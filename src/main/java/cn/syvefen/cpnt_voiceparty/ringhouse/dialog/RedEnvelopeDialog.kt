/*
 * Runs a one-shot red-envelope grab dialog: tapping the envelope sends a snatch request for the
 * envelope id, and the reply picks either a prize panel or a failure panel. The reply is stored in
 * mRedEnvelopeModel and mIsSuccess before the Lottie animation starts. The animation's start
 * callback fills the chosen panel while it is still hidden, and its end callback swaps that panel
 * into view. Both follow buttons pass the model's upgrade user id to followUser and then close the
 * dialog. Arguments come from newInstance, and initViews reads them before wiring views.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RedEnvelopeModel
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic

class RedEnvelopeDialog : BaseDialogFragment() {

    companion object {
        /**
         * Builds the dialog with its three values in the arguments bundle; parseParams reads them
         * back under the same keys, so the two key sets must stay in step.
         */
        @JvmStatic
        fun newInstance(
            rerId: String?,
            upUserAvatar: String?,
            upUserSignature: String?,
        ): RedEnvelopeDialog {
            val args = Bundle()
            args.putString("rerId", rerId)
            args.putString("upUserAvatar", upUserAvatar)
            args.putString("upUserSignature", upUserSignature)
            val fragment = RedEnvelopeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var openView: View? = null
    private var ivAvatar: RingAvatarView? = null
    private var tvUpUserName: TextView? = null
    private var ivBottomClose: View? = null
    private var lottieOpen: LottieAnimationView? = null
    private var clUnOpen: ConstraintLayout? = null
    private var clOpened: ConstraintLayout? = null
    private var clFailed: ConstraintLayout? = null

    private var tvFollowHe: TextView? = null
    private var tvReceivedAndFollowHe: TextView? = null

    /**
     * Filled from arguments; a null id is sent to snatch as an empty string.
     */
    var mRerId: String? = null
    private var mUpUserAvatar: String? = null
    private var mUpUserSignature: String? = null
    /**
     * Set only by a successful snatch reply; stays null after an error, so the failure panel and
     * follow buttons then see no follow state or user id.
     */
    var mRedEnvelopeModel: RedEnvelopeModel? = null
    /**
     * Reset on every reply; true only when the reply's winning flag is true, and a null reply or
     * null flag counts as false.
     */
    var mIsSuccess: Boolean = false


    private fun parseParams() {
        arguments?.let {
            mRerId = it.getString("rerId")
            mUpUserAvatar = it.getString("upUserAvatar")
            mUpUserSignature = it.getString("upUserSignature")
        }
    }

    /**
     * Fills the prize panel or the failure panel for the given outcome but keeps it invisible;
     * showResult reveals it when the animation ends.
     */
    private fun renderUI(isSuccess: Boolean) {
        if (isSuccess) {
            clOpened?.letInvisible()
            mRedEnvelopeModel?.let { data ->
                requireView().findViewById<TextView>(R.id.tvOpenedPrompt)?.run {
                    text = getString(
                        R.string.c_vp_red_envelope_congratulation,
                        data.upgradeSignature ?: ""
                    )
                }
                requireView().findViewById<ImageView>(R.id.ivPrizeIcon)?.also {
                    Glide.with(this).load(data.prizePicUrl).into(it)
                }
                requireView().findViewById<TextView>(R.id.tvPrizeName)?.text = data.prizeName
                requireView().findViewById<TextView>(R.id.tvMoney)?.run {
                    // A null price shows as 0 coins.
                    text = getString(R.string.c_vp_prize_coin, data.price?.toInt() ?: 0)
                }
                // When the current user is the upgrade user, following makes no sense, so the
                // button only accepts; followUser would also reject that id.
                if (data.upgradeUserIdEcpt == DataCenter.getUserIdEcpt()) {
                    tvReceivedAndFollowHe?.apply {
                        isEnabled = true
                        setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                        text = "开心收下"
                    }
                } else {
                    if (data.hasFollowUpgrade == true) {
                        tvReceivedAndFollowHe?.apply {
                            isEnabled = false
                            text = "已关注"
                            setBackgroundResource(R.drawable.c_vp_bg_red_envelope_followed)
                        }
                    } else {
                        tvReceivedAndFollowHe?.apply {
                            isEnabled = true
                            text = "开心收下并关注对方"
                            setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                        }
                    }
                    // A missing upgrade user id overrides the follow state chosen just above, so
                    // the button reads as a plain accept; followUser returns early on an empty id
                    // anyway.
                    if (mRedEnvelopeModel?.upgradeUserIdEcpt.isNullOrEmpty()) {
                        tvReceivedAndFollowHe?.apply {
                            text = "开心收下"
                            isEnabled = true
                            setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                        }
                    } else {}
                }
            }
        } else {
            // On failure or error the model may be null, and the button then falls to the enabled
            // follow state.
            clFailed?.letInvisible()
            if (mRedEnvelopeModel?.hasFollowUpgrade == true) {
                tvFollowHe?.apply {
                    isEnabled = false
                    text = "已关注"
                    setBackgroundResource(R.drawable.c_vp_bg_red_envelope_followed)
                }
            } else {
                tvFollowHe?.apply {
                    isEnabled = true
                    text = "关注对方"
                    setBackgroundResource(R.drawable.c_vp_bg_red_envelope_action)
                }
            }
        }
    }

    /**
     * Shows exactly one result panel and removes the other from layout.
     */
    private fun showResult() {
        if (mIsSuccess) {
            clOpened?.letVisible()
            clFailed?.letGone()
        } else {
            clOpened?.letGone()
            clFailed?.letVisible()
        }
    }

    fun followUser(userIdEcpt: String?) {
        // Skips empty ids and the current user's own id, logging the value instead of calling the
        // server.
        if (userIdEcpt.isNullOrEmpty() || userIdEcpt == DataCenter.getUserIdEcpt()) {
            SLogApi.e("VoiceParty_RedEnvelope", "userIdEcpt = $userIdEcpt")
            return
        }
        // The request is bound to the host activity rather than to this fragment, and only success
        // shows a toast.
        ChatRoomApi.followUser(userIdEcpt).autoBindLifecycle(activity)
            .subscribe(HttpSubscriber.create(object : SimpleHttpCallback<Any?>() {
                override fun onNext(t: Any?) {
                    toast("关注成功")
                }
            }))
    }

    /**
     * Hides the unopened envelope and plays the opening animation; the animator listener drives
     * the rest of the result display.
     */
    fun startAnimation() {
        lottieOpen?.letVisible()
        lottieOpen?.playAnimation()
        clUnOpen?.letGone()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_red_envelope
    }

    override fun initViews(rootView: View?) {
        // Must run first, because the avatar, name and snatch request below read the parsed
        // fields.
        parseParams()

        openView = rootView?.findViewById(R.id.vOpenEnvelope)
        lottieOpen = rootView?.findViewById(R.id.lottieOpen)
        ivBottomClose = rootView?.findViewById(R.id.ivBottomClose)
        clUnOpen = rootView?.findViewById(R.id.clUnOpen)
        clOpened = rootView?.findViewById(R.id.clOpened)
        clFailed = rootView?.findViewById(R.id.clFailed)
        tvFollowHe = rootView?.findViewById(R.id.tvFollowHe)
        tvReceivedAndFollowHe = rootView?.findViewById(R.id.tvReceivedAndFollowHe)
        ivAvatar = rootView?.findViewById(R.id.ivAvatar)
        tvUpUserName = rootView?.findViewById(R.id.tvUpUserName)

        ivAvatar?.let {
            HeadHelper.setNewAvatar(it, mUpUserAvatar ?: "", "")
        }
        tvUpUserName?.text = mUpUserSignature

        openView?.setOnClickListener {
            // Debounce by stored last-click time: with the last click at 1000 ms, a tap at 1500 ms
            // (500 ms gap) is ignored and one at 1900 ms (900 ms) goes through. Views that are
            // Checkable skip the check.
            if ((System.currentTimeMillis() - openView!!.getLastClickTime()
                        > 800) || openView is Checkable
            ) {
                openView!!.setLastClickTime(System.currentTimeMillis())
                // Both outcomes end in startAnimation, so the envelope always opens; only
                // mIsSuccess decides which panel follows.
                RingHouseApi.snatch(mRerId ?: "")
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(object : HttpSubscriber<RedEnvelopeModel>() {
                        override fun success(redEnvelopeModel: RedEnvelopeModel?) {
                            mRedEnvelopeModel = redEnvelopeModel
                            mIsSuccess = redEnvelopeModel?.winning ?: false
                            startAnimation()
                        }

                        override fun error(code: Int, message: String?) {
                            mIsSuccess = false
                            SLogApi.e("VoiceParty_RedEnvelope", "level 8 snatch error ,code = $code,message = $message")
                            startAnimation()
                        }
                    })
            }
        }

        lottieOpen?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Rendering here relies on snatch having already stored the outcome, which holds
                // because startAnimation is called only from the reply callbacks.
                renderUI(mIsSuccess)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Reveals the panel prepared at the start, so the result appears only after the
                // opening animation finishes.
                showResult()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Uses the same 800 ms debounce as the envelope before closing.
        ivBottomClose?.setOnClickListener {
            if ((System.currentTimeMillis() - ivBottomClose!!.getLastClickTime()
                        > 800) || ivBottomClose is Checkable
            ) {
                ivBottomClose!!.setLastClickTime(System.currentTimeMillis())
                dismiss()
            }
        }
        // Visible on the prize panel; follows the upgrade user when allowed, and dismisses in
        // every case, including the "accept" text and disabled states, once the debounce passes.
        tvReceivedAndFollowHe?.setOnClickListener {

            if ((System.currentTimeMillis() - tvReceivedAndFollowHe!!.getLastClickTime()
                        > 800) || tvReceivedAndFollowHe is Checkable
            ) {
                tvReceivedAndFollowHe!!.setLastClickTime(System.currentTimeMillis())
                followUser(mRedEnvelopeModel?.upgradeUserIdEcpt)
                dismiss()
            }
        }
        // Failure-panel counterpart of the button above, with the same debounce, follow call and
        // dismissal.
        tvFollowHe?.setOnClickListener {
            if ((System.currentTimeMillis() - tvFollowHe!!.getLastClickTime()
                        > 800) || tvFollowHe is Checkable
            ) {
                tvFollowHe!!.setLastClickTime(System.currentTimeMillis())
                followUser(mRedEnvelopeModel?.upgradeUserIdEcpt)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requests no title bar, and touches outside do not cancel, so the dialog closes only
        // through its buttons or other cancel paths such as back.
        return AppCompatDialog(context, R.style.PkWinDialogTheme).apply {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val dialogWindow = it.window
            // Sets the window type to a normal application window each time the dialog starts.
            dialogWindow?.let { window ->
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
