/*
 * Shows one seat's bomb-guessing round: a countdown Lottie over a looping background Lottie, then
 * a reveal of the picked number. Callers start a round with startBombGameCountDown, push ticks
 * through setCountDown, hand the outcome to showBombGameResult and tear down with closeBombGame. A
 * result resets the background, shows the title and number, then after a delay posts
 * MSG_GAME_BOMB_SHOW_RESULT with window coordinates to the driver's container and fades the
 * labels. On a hit the fade ends in the bombView animation, whose end fires onAnimationEnd;
 * animatorSet is shared by both fade paths and the teardown methods.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyVideoItemBombViewBinding
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombGameAnimationBean
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyBombInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.android.square.utils.setAnimation
import com.airbnb.lottie.LottieAnimationView
import java.io.File

class RingVideoPartyBombGameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in init and never cleared, so the null-safe calls below only matter if binding failed.
     */
    private var viewBinding: CVpLayoutVideoPartyVideoItemBombViewBinding? = null
    /**
     * Holds whichever fade set was started last, so closeBombGame and onDetachedFromWindow can
     * cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Set by showBombGameResult and read only for the number range sent with a miss.
     */
    private var infoModel: RingVideoPartyBombInfoModel? = null

    /**
     * Passed as the end action of bombView's animation, so it is invoked only on the hit path.
     */
    var onAnimationEnd: () -> Unit = { }

    init {
        // The layout is inflated into this view itself, so binding to this finds its children.
        View.inflate(context, R.layout.c_vp_layout_video_party_video_item_bomb_view, this)
        viewBinding = CVpLayoutVideoPartyVideoItemBombViewBinding.bind(this)
    }

    /**
     * Hit path: title and number fade from 1 to 0 together over 400 ms with deceleration.
     */
    private fun playBombGameFailAnimator() {
        val animator = ObjectAnimator.ofFloat(
            viewBinding?.ltGameSelectTitle,
            "alpha",
            1.0f, 0.0f
        )
        val animator2 = ObjectAnimator.ofFloat(
            viewBinding?.ltGameSelectNum,
            "alpha",
            1.0f, 0.0f
        )

        animatorSet = AnimatorSet().also {
            it.duration = 400
        }
        animatorSet?.interpolator = DecelerateInterpolator()
        animatorSet?.playTogether(animator, animator2)
        animatorSet?.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                // The listener can outlive the screen, so nothing touches views once the activity
                // is finishing.
                if (GlideUtils.isActivityFinished(context)) return
                playFailLottie()
                viewBinding?.ltGameSelectTitle?.letGone()
                viewBinding?.ltGameSelectNum?.letGone()
                // Alpha is restored after hiding so the labels appear opaque the next time
                // showBombGameView makes them visible.
                viewBinding?.ltGameSelectTitle?.alpha = 1.0f
                viewBinding?.ltGameSelectNum?.alpha = 1.0f
            }
        })
        animatorSet?.start()
    }

    /**
     * Miss path: only the title fades, over 450 ms, because the number was already made invisible
     * by showBombGameSuccess.
     */
    private fun playBombGameSuccessAnimator() {
        if (viewBinding?.ltGameSelectTitle == null) return
        val animator = ObjectAnimator.ofFloat(
            viewBinding?.ltGameSelectTitle,
            "alpha",
            1.0f, 0.0f
        )
        animatorSet = AnimatorSet().also {
            it.duration = 450
        }
        animatorSet?.play(animator)
        animatorSet?.interpolator = DecelerateInterpolator()
        animatorSet?.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                if (GlideUtils.isActivityFinished(context)) return
                viewBinding?.ltGameSelectTitle?.letGone()
                viewBinding?.ltGameSelectTitle?.alpha = 1.0f
            }
        })
        animatorSet?.start()
    }

    private fun playCountDownAnimation() {
        // Skips the call while the countdown is running, so repeated ticks do not restart it from
        // its current frame.
        val isPlay = viewBinding?.ltGameCountDown != null && !viewBinding!!.ltGameCountDown.isAnimating
        if (isPlay) {
            viewBinding?.ltGameCountDown?.playAnimation()
        }
    }

    private fun playFailLottie() {
        viewBinding?.bombView?.startAnimation(animatorEndAction = {
            onAnimationEnd()
        })
    }

    private fun playGameBackgroundAnimation() {
        val isPlay = viewBinding?.ltGameBg != null && !viewBinding!!.ltGameBg.isAnimating
        if (isPlay) {
            viewBinding?.ltGameBg?.playAnimation()
        }
    }

    /**
     * Sends the view's centre in window coordinates shifted up and left by 16 dp; a view at (100,
     * 200) sized 80×60 gives (140 − dp(16), 230 − dp(16)).
     */
    private fun sendBombGameFailMessage(view: View, num: Int) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val bean = RingVideoPartyBombGameAnimationBean()
        bean.x = location[0] + view.width / 2 - dp(16)
        bean.y = location[1] + view.height / 2 - dp(16)
        bean.num = num
        bean.isHit = true
        RingVideoPartyDriver.getInstance()?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_SHOW_RESULT,
            bean
        )
    }

    /**
     * Unlike the hit message this sends the view's top-left corner, plus the current range when a
     * model is stored.
     */
    private fun sendBombGameSuccessMessage(view: View, num: Int) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val bean = RingVideoPartyBombGameAnimationBean()
        bean.x = location[0]
        bean.y = location[1]
        bean.num = num
        bean.isHit = false
        infoModel?.let {
            bean.currentMin = it.currentMin
            bean.currentMax = it.currentMax
        }
        RingVideoPartyDriver.getInstance()?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_GAME_BOMB_SHOW_RESULT,
            bean
        )
    }

    /**
     * Runs for a hit; a null number shows nothing, otherwise the number stays on screen for 2 s
     * before the message and fade.
     */
    private fun showBombGameFail(num: Int?) {
        num?.let {
            showBombGameView()
            viewBinding?.ltGameSelectNum?.text = it.toString()
            viewBinding?.ltGameSelectNum?.postDelayed({
                if (GlideUtils.isActivityFinished(context)) return@postDelayed
                // The message is positioned on the background view, not on the number label.
                viewBinding?.ltGameBg?.let { view ->
                    sendBombGameFailMessage(view, it)
                    playBombGameFailAnimator()
                }
            }, 2000)
        }
    }

    /**
     * Runs for a miss; after 1 s the number label's position is sent, then the label is hidden
     * while keeping its space.
     */
    private fun showBombGameSuccess(num: Int?) {
        num?.let {
            showBombGameView()
            viewBinding?.ltGameSelectNum?.text = it.toString()
            viewBinding?.ltGameSelectNum?.postDelayed({
                if (GlideUtils.isActivityFinished(context)) return@postDelayed
                viewBinding?.ltGameSelectNum?.let { view ->
                    sendBombGameSuccessMessage(view, it)
                    viewBinding?.ltGameSelectNum?.letInvisible()
                    playBombGameSuccessAnimator()
                }
            }, 1000)
        }
    }

    private fun showBombGameView() {
        // Rewinds the background to its first frame and holds it there while the result is shown.
        viewBinding?.ltGameBg?.frame = 0
        viewBinding?.ltGameBg?.pauseAnimation()
        viewBinding?.ltGameCountDown?.letGone()
        viewBinding?.ltGameSelectTitle?.letVisible()
        viewBinding?.ltGameSelectNum?.letVisible()
    }

    /**
     * Removing listeners also drops the countdown listener that startBombGameCountDown adds on
     * every call.
     */
    fun closeBombGame() {
        if (animatorSet != null) {
            animatorSet?.cancel()
            animatorSet?.removeAllListeners()
            animatorSet = null
        }

        viewBinding?.ltGameBg?.run {
            cancelAnimation()
            removeAllAnimatorListeners()
        }

        viewBinding?.ltGameCountDown?.run {
            cancelAnimation()
            removeAllAnimatorListeners()
        }

        viewBinding?.bombView?.stopAnimation()
    }

    /**
     * Only the fade is cancelled here; the Lottie views keep their state until closeBombGame.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.cancel()
    }

    fun setCountDown(countDownTime: Int?) {
        countDownTime?.let {
            if (it > 0) {
                // Maps remaining seconds onto a 7-second scale: 3 seconds left gives (7 − 3) / 7 ≈
                // 0.571.
                viewBinding?.ltGameCountDown?.progress = (7f - countDownTime) / 7f
                playCountDownAnimation()
                playGameBackgroundAnimation()

            } else {
                //倒计时结束
                viewBinding?.ltGameCountDown?.letGone()
                // At zero or below the countdown is hidden and the background rewound, pausing it
                // only if it is running.
                viewBinding?.ltGameBg?.progress = 0f
                val isPlay = viewBinding?.ltGameBg != null && viewBinding?.ltGameBg!!.isAnimating
                if (isPlay) {
                    viewBinding?.ltGameBg?.pauseAnimation()
                }
            }

        }
    }

    /**
     * The model is stored before branching so the miss message can read its range; isHit selects
     * the hit path.
     */
    fun showBombGameResult(infoModel: RingVideoPartyBombInfoModel) {
        this.infoModel = infoModel
        if (infoModel.isHit) {
            showBombGameFail(infoModel.currentNum)
        } else {
            showBombGameSuccess(infoModel.currentNum)
        }
    }

    fun startBombGameCountDown(countDownTime: Int?) {
        viewBinding?.ltGameBg?.letVisible()
        viewBinding?.ltGameCountDown?.letVisible()
        // 倒计时结束
        viewBinding?.ltGameCountDown?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBinding?.ltGameCountDown?.letGone()
                viewBinding?.ltGameBg?.progress = 0f
                viewBinding?.ltGameBg?.pauseAnimation()
            }
        })
        viewBinding?.ltGameBg?.run {
            // use the cached lottie file if it was downloaded before, else load it from the url
            val file = File(
                RingVideoPartyManager.lottieDir,
                RingVideoPartyManager.getFileName("https://img.cdn.example/android/res/c_vp_video_party_bomb_breath_lamp.zip")
            )
            // Loads the background from the cached file in the Lottie directory when present,
            // otherwise from the remote zip.
            if (file.exists()) {
                setAnimation(file)
            } else {
                setAnimationFromUrl("https://img.cdn.example/android/res/c_vp_video_party_bomb_breath_lamp.zip")
            }
        }
        playGameBackgroundAnimation()

        countDownTime?.let {
            if (it > 0) {
                playCountDownAnimation()
                val countDownSeconds = 8f
                // Here the scale is 8 seconds: 5 seconds left gives (8 − 5) / 8 = 0.375.
                viewBinding?.ltGameCountDown?.progress = (countDownSeconds - it) / countDownSeconds
            } else {
                viewBinding?.ltGameCountDown?.letGone()
                viewBinding?.ltGameBg?.progress = 0f
                viewBinding?.ltGameBg?.pauseAnimation()
            }
        } ?: playCountDownAnimation()
    }
}
