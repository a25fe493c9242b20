/*
 * Plays an MP4 from a URL over a loading animation, then shows a countdown label that turns into a
 * skip control once it reaches zero. Play-state callbacks from the video controller drive the
 * flow: the playing state starts the countdown and clears the loading state, and completion
 * reports playEnd. playScaleAnimation pauses the video, then moves, shrinks and fades this view
 * before reporting playAnimationEnd. The listener must be set before these events happen to
 * receive them.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.quarolor.android.component.annotation.ClassExposed
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.SimpleEmptyVideoController
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.slplayer.extra.RingVideoView
import com.quarolor.slplayer.extra.ScalingType
import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

@ClassExposed
class MusicBannerPlayMp4View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface PlayResultListener {
        fun playEnd()
        fun playAnimationEnd()
    }

    /**
     * Receives both callbacks. Nothing is reported while it is null.
     */
    private var playResultListener: PlayResultListener? = null
    private var disposable: Disposable? = null
    /**
     * Countdown seconds. It goes down by one on each tick and is never reset.
     */
    private var maxTime = 5


    init {
        inflate(context, R.layout.c_vp_layout_music_banner_play, this)
        isClickable = true
        findViewById<TextView>(R.id.overTime)?.also {
            it.setOnClickListener { _ ->
                // ignore repeated clicks within 800 ms
                val nowTime = System.currentTimeMillis()
                if (nowTime - it.lastClickTime > 800 || it is Checkable) {
                    it.lastClickTime = nowTime
                    // Skipping works only after the countdown reaches zero. Clicks before that are
                    // ignored.
                    if (maxTime < 1) {
                        playResultListener?.playEnd()
                    }
                }
            }
        }
        //监听返回事件
        rootView?.isFocusableInTouchMode = true
        rootView?.requestFocus()
        // Returning true for a back key-up reports that event as handled by this listener.
        rootView?.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
        }
        // The loading animation runs from construction until the player first reports the playing
        // state.
        playLottieLoading(true)
    }

    /**
     * Runs on the playing state. It clears the player's background, then hides and stops the
     * loading animation.
     */
    private fun clearLoadingState() {
        findViewById<RingVideoView>(R.id.videoPlayer)?.background = null
        findViewById<LottieAnimationView>(R.id.lottieLoading)?.letGone()
        playLottieLoading(false)
    }

    private fun playLottieLoading(isPlay: Boolean) {
        if (isPlay) {
            // Starts only when it is not already running, so repeated calls don't restart it.
            if (findViewById<LottieAnimationView>(R.id.lottieLoading)?.isAnimating == false){
                findViewById<LottieAnimationView>(R.id.lottieLoading)?.playAnimation()
            }
        } else {
            findViewById<LottieAnimationView>(R.id.lottieLoading)?.cancelAnimation()
        }

    }

    private fun startTimeCount() {
        if (!GlideUtils.isActivityFinished(getContext())) {

            findViewById<TextView>(R.id.overTime)?.letVisible()
            // Stops a repeated playing state from starting a second timer. Once the timer is
            // disposed, a later call starts a new one.
            if (disposable?.isDisposed == false) return
            // The interval emits at once and then every second. Trace with maxTime 5: ticks show
            // 5, 4, 3, 2, 1 and leave maxTime at 0, which enables skip clicks about four seconds
            // in. The sixth tick shows 0, switches to the plain label, disposes the timer and
            // leaves maxTime at -1.
            disposable =
                Flowable.interval(0, 1, TimeUnit.SECONDS).observeOn(MainThreadScheduler.mainThread())
                    .subscribe { _: Long? ->
                        findViewById<TextView>(R.id.overTime)?.text = "跳过 $maxTime"
                        // If the activity has finished, the timer is not disposed here. It keeps
                        // ticking until detaching disposes it.
                        if (!GlideUtils.isActivityFinished(context)) {
                            if (maxTime < 1) {
                                disposable?.dispose()
                                findViewById<TextView>(R.id.overTime)?.text =
                                    "跳过"
                            }
                        }
                        maxTime--
                    }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        findViewById<RingVideoView>(R.id.videoPlayer)?.release()
        playLottieLoading(false)
    }

    @SuppressLint("SetTextI18n")
    fun playMp4(url: String?) {
        // An empty or null URL reports playEnd at once without touching the player.
        if (url.isNullOrEmpty()) {
            playResultListener?.playEnd()
            return
        }
        findViewById<RingVideoView>(R.id.videoPlayer)?.also {
            // A new controller is installed on each call. It only maps play states to the
            // countdown, the loading state and playEnd.
            it.setController(object : SimpleEmptyVideoController(context) {
                override fun imageView(): ImageView {
                    return ImageView(context)
                }

                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)
                    when (playState) {
                        // playing
                        3 -> {
                            startTimeCount()
                            clearLoadingState()
                        }
                        // completed
                        7 -> {
                            playResultListener?.playEnd()
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // The controller is set before scale type, prepare and start, so it sees the state changes
        // from this playback.
        findViewById<RingVideoView>(R.id.videoPlayer)?.setScaleType(ScalingType.SCALE_ASPECT_CENTER_CROP)
        findViewById<RingVideoView>(R.id.videoPlayer)?.prepare(url, null)
        findViewById<RingVideoView>(R.id.videoPlayer)?.start()
    }

    @SuppressLint("Recycle")
    fun playScaleAnimation(viewRect: Rect?) {
        findViewById<RingVideoView>(R.id.videoPlayer)?.pause()
        // 没有需要进行动画的元素,直接回掉该动画完成
        findViewById<TextView>(R.id.overTime)?.letGone()
        // A null rect reports playAnimationEnd at once. When parent is null, nothing animates and
        // no callback is made.
        if (viewRect == null) {
            playResultListener?.playAnimationEnd()
            return
        }
        if (parent != null) {
            // With the pivot at the top-left corner, scaling to zero collapses the view toward its
            // moved origin instead of its center.
            pivotX = 0f
            pivotY = 0f
            // The offsets are left plus half of right, and top plus half of bottom. For Rect(100,
            // 200, 300, 400) the view slides 250px right and 400px down.
            val translationAnimator = ObjectAnimator.ofFloat(
                this,
                "translationX",
                0f,
                viewRect.left + viewRect.right.toFloat() / 2
            )
            val translationYAnimator = ObjectAnimator.ofFloat(
                this, "translationY",
                0f,
                viewRect.top + viewRect.bottom.toFloat() / 2
            )
            val translationScaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
            val translationScaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
            val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 500
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.playTogether(
                translationAnimator,
                translationYAnimator,
                translationScaleXAnimator,
                translationScaleYAnimator,
                alphaAnimator
            )
            animatorSet.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    //动画完成
                    animatorSet.cancel()
                    playResultListener?.playAnimationEnd()
                }
            })
            animatorSet.start()
        }
    }

    fun setPlayResultListener(playResultListener: PlayResultListener) {
        this.playResultListener = playResultListener
    }
}
