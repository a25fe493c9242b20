/*
 * Shows the outcome of a KTV challenge as a non-cancelable, centered dialog that plays a
 * downloaded Lottie animation and then closes itself. The caller supplies data with bindData and a
 * listener with setOnDismissListener, then calls show. Once the view exists, play picks the
 * success or failure animation from challengeResult, and setMatchInfo fills the two user panels.
 * The start of the animation begins a 500 ms timer that reveals those panels, and the end of the
 * animation dismisses the dialog.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvChallengeDataBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

import app.rx.MainThreadScheduler

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class KtvChallengeResultDialog : BaseKotlinDialogFragment() {

    companion object {
        fun createFragment() = KtvChallengeResultDialog()

    }

    /**
     * ktv挑战赛数据比对
     */
    private var ktvChallengeDataBean: KtvChallengeDataBean? = null
    /**
     * Called from onDestroyView with the fragment's dialog, so it runs on every view teardown.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Holds the reveal timer from startDelayTime; the timer's first completed tick disposes it,
     * and view or fragment destruction disposes it too.
     */
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int =
            R.layout.c_vp_dialog_ktv_challenge_result

    /**
     * The start of the animation begins the reveal timer and its end closes the dialog, so the
     * dialog stays open only for the length of the animation.
     */
    override fun initView() {
        super.initView()
        val lottieView = view!!.findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView?.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismiss()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                startDelayTime()
            }
        })
    }

    /**
     * bindData must be called before the view is created, or the dialog dismisses at once. A
     * challengeResult of 1 selects the success animation, and any other value, null included,
     * selects the failure one.
     */
    private fun play() {
        if (ktvChallengeDataBean != null) {
            val url = if (ktvChallengeDataBean?.challengeResult == 1) {
                "https://static.example/app-source-prod/app-1/19/ktv_hai_song_challeng_success.zip"
            } else {
                "https://static.example/app-source-prod/app-1/19/ktv_hai_song_challeng_failed.zip"
            }
            // A load failure dismisses only while the view still exists. A successful load with a
            // null composition also dismisses, and the result is ignored once the view is gone.
            LottieCompositionFactory.fromUrl(context, url).addFailureListener {
                if (view != null) dismiss()
            }.addListener {
                if (view == null) return@addListener
                it?.let {
                    view!!.findViewById<LottieAnimationView>(R.id.lottieView)
                        ?.setComposition(it)
                    view!!.findViewById<LottieAnimationView>(R.id.lottieView)
                        ?.playAnimation()
                } ?: dismiss()
            }
            // Fills the panels immediately, while the animation may still be downloading;
            // startDelayTime later makes their groups visible.
            setMatchInfo()
        } else {
            dismiss()
        }

    }

    /**
     * The left side shows the guard user with the target score, and the right side shows the
     * player with the total score. The icons mirror each other: for challengeResult 1 the left
     * gets the other-fail icon and the right gets the owner-success icon, and any other value
     * swaps the pair. A side whose user info is null is left unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun setMatchInfo() {
        ktvChallengeDataBean?.let { ktvChallengeDataBean ->
            ktvChallengeDataBean.guardUserInfo?.let { guardUserInfo ->
                HeadHelper.setNewAvatar(
                    view!!.findViewById<RingAvatarView>(R.id.leftAvatar),
                    guardUserInfo.avatarName,
                    guardUserInfo.avatarColor
                )
                view!!.findViewById<TextView>(R.id.leftName)?.text =
                    guardUserInfo.signature
                view!!.findViewById<TextView>(R.id.leftValue)?.text =
                    "${ktvChallengeDataBean.challengeInfo?.targetScore}应援值"
                if (ktvChallengeDataBean.challengeResult == 1) {
                    view!!.findViewById<ImageView>(R.id.iconLeft)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_other_fail)
                } else {
                    view!!.findViewById<ImageView>(R.id.iconLeft)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_other_success)
                }
            }
            ktvChallengeDataBean.playUserInfo?.let { playUserInfo ->
                HeadHelper.setNewAvatar(
                    view!!.findViewById<RingAvatarView>(R.id.rightAvatar),
                    playUserInfo.avatarName,
                    playUserInfo.avatarColor
                )
                view!!.findViewById<TextView>(R.id.rightName)?.text =
                    playUserInfo.signature
                view!!.findViewById<TextView>(R.id.rightValue)?.text =
                    "${ktvChallengeDataBean.challengeInfo?.totalScore}应援值"
                if (ktvChallengeDataBean.challengeResult == 1) {
                    view!!.findViewById<ImageView>(R.id.iconRight)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_owner_success)
                } else {
                    view!!.findViewById<ImageView>(R.id.iconRight)
                        .setImageResource(R.drawable.c_vp_ktv_challenger_owner_fail)
                }
            }
        }
    }

    fun bindData(ktvChallengeDataBean: KtvChallengeDataBean?) {
        this.ktvChallengeDataBean = ktvChallengeDataBean
    }


    /**
     * The first tick arrives 500 ms after the animation starts. If the activity is finished, the
     * tick returns before disposing, so ticks keep coming every 500 ms until onDestroyView or
     * onDestroy disposes them. Otherwise the first tick disposes the subscription and reveals each
     * group whose user info is present.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun startDelayTime() {
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        disposable = Flowable.interval(500, 500, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                if (GlideUtils.isActivityFinished(context)) {
                    return@subscribe
                }

                disposable?.dispose()

                if (ktvChallengeDataBean?.guardUserInfo != null) {
                    view!!.findViewById<Group>(R.id.leftUserView)?.letVisible()
                }
                if (ktvChallengeDataBean?.playUserInfo != null) {
                    view!!.findViewById<Group>(R.id.rightUserView)?.letVisible()
                }
            }
    }

    override fun windowMode(): Int = 0

    override fun isCancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false
    override fun dimAmount(): Float = 0.6f

    override fun gravity(): Int = Gravity.CENTER
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        dismissListener?.onDismiss(dialog)
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        play()
    }


    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = onDismissListener
    }

    /**
     * Logs a client error when called off the main thread but still goes on.
     * commitAllowingStateLoss lets the add go through even after the host state is saved, and
     * executePendingTransactions runs it synchronously instead of on a later main-loop pass.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogApi.writeClientError(
                100709001, "dialog " + KtvChallengeResultDialog::class.java.simpleName
                        + " show 2 on wrong thread " + Thread.currentThread().name
            )
        }
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }
}
