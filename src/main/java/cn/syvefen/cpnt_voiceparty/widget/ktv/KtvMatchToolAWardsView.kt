/*
 * Shows a reward card that plays a Lottie animation loaded from a zip file on disk. It fills a
 * title, a signature and an avatar from the sender info, and fades an info layout in 1660 ms after
 * the animation starts. playAnimation fills the texts, builds the composition and starts playback.
 * The Lottie start listener then schedules the fade through countDown, and the end listener hides
 * the info layout again. The single AnimationEnd callback is called when playback ends and on
 * every early exit or load failure in playAnimation. reset cancels the playback, the pending fade
 * and its animator.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.syvefen.ringgift.bean.SendInfo
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

class KtvMatchToolAWardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr) {

    private var lottieGiftView: LottieAnimationView? = null
    private var tvTitle: TextView? = null
    private var tvSignature: TextView? = null
    private var alphaLayout: ConstraintLayout? = null
    private var avatarView: RingAvatarView? = null
    /**
     * Kept so reset can cancel a fade that is still running.
     */
    private var alphaAnimation: ObjectAnimator? = null
    /**
     * Pending fade timer; disposed before a new one starts and by reset, so at most one fade is
     * scheduled at a time.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Set only by reset; a fade tick that runs after it reports the end instead of showing the
     * info layout.
     */
    private var isReset = false
    init {
        inflate(context, R.layout.c_vp_ktv_match_tool_awards_view, this)
        initViews()
    }

    private var animationEnd: AnimationEnd? = null

    private fun countDown() {
        if (GlideUtils.isActivityFinished(context)) {
            return
        }
        // Drop any fade still pending from an earlier start so only the latest one fires.
        countDownDisposable?.dispose()
        // 延迟后淡入信息布局
        val delay = 1660L
        // interval works here as a one-shot timer: the first tick comes after 1660 ms and the
        // subscriber disposes it on that tick.
        countDownDisposable = Observable.interval(delay, 10L, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.mainThread())//切换到主线程
            .subscribe {
                if (isReset) {
                    countDownDisposable?.dispose()
                    countDownDisposable = null
                    animationEnd?.onAnimationEnd()
                    return@subscribe
                }
                alphaLayout?.run {
                    letVisible()
                    // Fades from fully transparent to opaque over 170 ms; the Lottie end listener
                    // sets alpha back to 0 for the next play.
                    alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                    alphaAnimation?.duration = 170L
                    alphaAnimation?.start()
                }
                countDownDisposable?.dispose()
                countDownDisposable = null
            }
    }

    private fun initViews() {
        lottieGiftView = findViewById(R.id.lottieGiftView)
        tvTitle = findViewById(R.id.tvTitle)
        tvSignature = findViewById(R.id.tvSignature)
        alphaLayout = findViewById(R.id.alphaLayout)
        avatarView = findViewById(R.id.avatarView)
        lottieGiftView?.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hide the info layout again so the next play starts transparent before its fade.
                alphaLayout?.alpha = 0f
                animationEnd?.onAnimationEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The fade is timed from the real start of playback, not from the playAnimation
                // call, because the composition loads asynchronously.
                countDown()
            }
        })
    }

    /**
     * 预加载好友信息
     */
    private fun preGiftInfo(sendInfo: SendInfo?, msg: String?) {
        tvTitle?.text = msg
        tvSignature?.text = sendInfo?.signature
        if (avatarView != null && sendInfo != null) {
            HeadHelper.setNewAvatar(avatarView, sendInfo.avatarName, sendInfo.avatarColor)
        }
    }

    /**
     * 播放动画
     */
    fun playAnimation(animationUrl: String?, sendInfo: SendInfo?, msg: String?, url: String) {
        // No path means nothing to play, so the end is reported at once and the caller is not left
        // waiting.
        if (animationUrl.isNullOrEmpty()) {
            animationEnd?.onAnimationEnd()
            return
        }
        preGiftInfo(sendInfo, msg)
        // animationUrl is opened as a local file path; a missing or unreadable file ends the same
        // way as an empty path.
        val zipStream = try {
            ZipInputStream(FileInputStream(animationUrl))
        } catch (e: IOException) {
            animationEnd?.onAnimationEnd()
            return
        }
        // url serves as the composition cache key; the failure listener and the null and
        // missing-view checks below each report the end, so no path without playback skips the
        // callback.
        LottieCompositionFactory.fromZipStream(zipStream, url)
            .run {
                addFailureListener {
                    animationEnd?.onAnimationEnd()
                }
                addListener {
                    if (it != null) {
                        if (lottieGiftView != null) {
                            lottieGiftView?.setComposition(it)
                            lottieGiftView?.playAnimation()
                        } else {
                            animationEnd?.onAnimationEnd()
                        }
                    } else {
                        animationEnd?.onAnimationEnd()
                    }
                }
            }
    }

    /**
     * Stops playback and any pending or running fade; isReset stays true afterwards, so later fade
     * ticks end early.
     */
    fun reset() {
        lottieGiftView?.cancelAnimation()
        countDownDisposable?.dispose()
        alphaAnimation?.cancel()
        isReset = true
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns callbacks
     * off.
     */
    fun setAnimationEnd(animationEnd: AnimationEnd?) {
        this.animationEnd = animationEnd
    }

    fun interface AnimationEnd {
        fun onAnimationEnd()
    }
}
