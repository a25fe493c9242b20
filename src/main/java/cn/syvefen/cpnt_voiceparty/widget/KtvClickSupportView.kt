/*
 * Shows a tap button that, on each tap, loads a drawable with Glide and pops it into a short
 * scale-and-fly animation, while batching taps into a count sent to the challenge manager. A tap
 * is counted only while canAddNum allows it; a counted tap shows the manager's animationUrl and
 * restarts a one-second timer. Any other tap shows a random local drawable and sends the pending
 * count at once. The timer, a detach or an uncounted tap each send clickCount through
 * ktvChallengeClap and reset it to zero.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutViewKtvClickSupportBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.Random
import java.util.concurrent.TimeUnit

import app.schedulers.RxSchedulers2

class KtvClickSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * 点赞数量
     */
    var clickCount = 0
    /**
     * Size of the box the images land in, converted from dp and computed on first use.
     */
    private val mWidth: Int by lazy { Dp2pxUtils.dip2px(68f) }
    private val mHeight: Int by lazy { Dp2pxUtils.dip2px(88f) }
    /**
     * Starting horizontal offset of every image, also used as a bottom margin when picking the
     * landing height.
     */
    private val startX: Float by lazy { Dp2pxUtils.dip2px(15f).toFloat() }
    /**
     * Drawables used for uncounted taps; getPlayResource picks one at random with equal odds.
     */
    private val resources = arrayListOf<Int>(
        R.drawable.c_vp_ktv_click_support_praise,
        R.drawable.c_vp_ktv_click_support_flower,
        R.drawable.c_vp_ktv_click_support_love
    )

    private var binding: CVpLayoutViewKtvClickSupportBinding? = null

    /**
     * 数据仓库
     */
    var dataBus: DataBus? = null

    /**
     * 要移除的子view
     */
    var views = ArrayList<View>()

    private val mRandom = Random()
    private var deductionObserver: Disposable? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.c_vp_layout_view_ktv_click_support, this)
        binding = CVpLayoutViewKtvClickSupportBinding.bind(view)
        initListener()
    }

    private fun getPlayResource() = resources[mRandom.nextInt(resources.size)]

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    private fun initListener() {
        binding?.clickView?.setOnClickListener {
            if (GlideUtils.isActivityFinished(context)) return@setOnClickListener
            // Evaluates to false when the driver or manager is null, so such taps are never
            // counted.
            val number = getRingHouseDriver(dataBus)?.ktvChallengeManager?.canAddNum(clickCount) ?: false
            // The count is raised before loading, so onResourceReady already sees the new value.
            if (number) clickCount++
            val rds = Glide.with(context).asDrawable().load(if (number) getRingHouseDriver(dataBus)?.ktvChallengeManager?.animationUrl else getPlayResource());
            rds.into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    startAnimation(resource, number)
                    // Runs only after the image loads; if loading fails, nothing is sent and no
                    // timer starts. An uncounted tap with a count of zero also starts the timer,
                    // which then sends nothing.
                    if (!number && clickCount > 0) {
                        getRingHouseDriver(dataBus)?.ktvChallengeManager?.ktvChallengeClap(clickCount)
                        clickCount = 0
                    } else {
                        startDeductionTimer()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })
        }
    }

    /**
     * 开始动画
     */
    @SuppressLint("Recycle")
    private fun startAnimation(drawable: Drawable, isNumber: Boolean = false) {
        val iv = ImageView(context)
        iv.setImageDrawable(drawable)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        iv.scaleX = 0f
        iv.scaleY = 0f
        // Added at the drawable's own pixel size, starting at scale 0 so it grows in.
        addView(iv, drawable.intrinsicWidth, drawable.intrinsicHeight)
        views.add(iv)
        val animatorX = ObjectAnimator.ofFloat(iv, "scaleX", 0f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(iv, "scaleY", 0f, 1.0f)

        val v = mWidth - drawable.intrinsicWidth
        // Picks a landing X that keeps the image inside the width. For example, with a width of
        // 136px and a 40px image, v is 96 and X falls in 0..95. If the image is at least as wide
        // as the box, the whole width is used instead.
        val randomX = mRandom.nextInt(if (v <= 0) mWidth else v).toFloat()
        // The integer division sets the tilt. For example, with startX 30 and a 40px image, a
        // landing X below 22 tilts +8 degrees, and anything else tilts -8.
        if (startX > randomX + drawable.intrinsicWidth / 5) {
            iv.rotation = 8f
        } else {
            iv.rotation = -8f
        }

        val animatorStartX = ObjectAnimator.ofFloat(iv, "translationX", startX, randomX)
        // The image rises from the bottom edge to a random height below mHeight minus the image
        // height and startX. If that space is not positive, the image height is used as the range.
        val v1 = mHeight - drawable.intrinsicHeight - startX.toInt()
        val animatorStartY = ObjectAnimator.ofFloat(
            iv, "translationY", mHeight.toFloat(),
            mRandom.nextInt(if (v1 <= 0) drawable.intrinsicHeight else v1).toFloat()
        )

        val set = AnimatorSet()
        // After the 300ms pop, the image waits 200ms and fades over 300ms, then is dropped from
        // views and from the layout.
        set.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 渐隐后移除
                val ofFloat = ObjectAnimator.ofFloat(iv, "alpha", 1f, 0f)
                ofFloat.duration = 300L
                ofFloat.startDelay = 200L
                ofFloat.addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        views.remove(iv)
                        removeView(iv)
                    }
                })
                ofFloat.start()
            }
        })

        set.duration = 300L
        set.playTogether(animatorX, animatorY, animatorStartX, animatorStartY)
        set.start()
    }

    private fun startDeductionTimer() {
        // Cancelling first keeps a single pending timer, so each counted tap pushes the report
        // back by another second.
        stopDeductionTimer()
        deductionObserver = Flowable.interval(1L, TimeUnit.SECONDS).onBackpressureDrop()
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                if (clickCount > 0) {
                    getRingHouseDriver(dataBus)?.ktvChallengeManager?.ktvChallengeClap(clickCount)
                    clickCount = 0
                }
                // Disposing after the first tick turns the interval into a one-shot one-second
                // delay.
                stopDeductionTimer()
            }
    }

    private fun stopDeductionTimer() {
        deductionObserver?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is stopped before the final report, so the same count cannot be sent twice.
        stopDeductionTimer()
        if (clickCount > 0) {
            getRingHouseDriver(dataBus)?.ktvChallengeManager?.ktvChallengeClap(clickCount)
            clickCount = 0
        }
    }
}
