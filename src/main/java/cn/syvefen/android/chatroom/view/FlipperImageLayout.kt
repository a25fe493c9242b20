/*
 * Cycles two stacked images: one slides up and fades out while the other rises from below and
 * fades in, then they swap roles. When the incoming animation ends it triggers the next swap, so
 * after start() the loop runs by itself, held to at most one swap per second. The parity of
 * curTipIndex decides which ImageView leaves next, and the two views share both animation sets.
 * Attaching to the window restarts the sets and detaching cancels them.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import cn.syvefen.android.chatroom.R

class FlipperImageLayout : LinearLayout {
    private val ANIM_DURATION: Long = 400
    /**
     * Each set waits this long before it moves, so one swap takes 1500 + 400 = 1900 ms from the
     * moment it starts.
     */
    private val ANIM_DELAYED_MILLIONS: Long = 1500
    private var anim_in_set: AnimationSet? = null
    private var anim_out_set: AnimationSet? = null;

    private var curTipIndex: Int = 0

    private var lastTimeMillis: Long = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.c_vp_layout_flipperimage, this)
        initAnimation()
    }

    private fun initAnimation(): Unit {
        // The outgoing set moves from its place to one own-height above and fades from 1 to 0. The
        // incoming set moves from one own-height below to its place and fades from 0 to 1.
        anim_out_set = newAnimation(0F, -1F, 1F, 0F)
        anim_in_set = newAnimation(1f, 0f, 0f, 1f)
        // Only the incoming set has a listener, and its end is what schedules the next swap.
        anim_in_set?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                updateTipAndPlayAnimationWithCheck()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private fun newAnimation(
        fromYValue: Float, toYValue: Float,
        fromAlpha: Float, toAlpha: Float
    ): AnimationSet {
        return AnimationSet(false).apply {
            addAnimation(AlphaAnimation(fromAlpha, toAlpha))
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, fromYValue,
                    Animation.RELATIVE_TO_SELF, toYValue
                )
            )
            duration = ANIM_DURATION
            // fillAfter keeps the faded, shifted end state, so the outgoing image stays hidden
            // until it is animated again.
            fillAfter = true
            startOffset = ANIM_DELAYED_MILLIONS
            interpolator = DecelerateInterpolator()
        }
    }

    private fun updateTipAndPlayAnimation() {
        // When the index is even, tv_tip_in leaves and tv_tip_out enters. The index then turns
        // odd, so the next call reverses the roles: going from 0 to 1 moves tv_tip_in out, and
        // going from 1 to 2 brings it back.
        if (curTipIndex % 2 == 0) {
            curTipIndex++
            findViewById<ImageView?>(R.id.tv_tip_in)?.startAnimation(anim_out_set)
            findViewById<ImageView?>(R.id.tv_tip_out)?.startAnimation(anim_in_set)
            // Moves the outgoing view to the last position in the child order.
            bringChildToFront(findViewById<ImageView?>(R.id.tv_tip_in))
        } else {
            curTipIndex++
            findViewById<ImageView?>(R.id.tv_tip_out)?.startAnimation(anim_out_set)
            findViewById<ImageView?>(R.id.tv_tip_in)?.startAnimation(anim_in_set)
            bringChildToFront(findViewById<ImageView?>(R.id.tv_tip_out))
        }
    }

    private fun updateTipAndPlayAnimationWithCheck() {
        // Drops any call that comes within 1000 ms of the last accepted one. A normal cycle ends
        // about 1900 ms after the previous swap, so it passes this check.
        if (System.currentTimeMillis() - lastTimeMillis < 1000) {
            return
        }
        lastTimeMillis = System.currentTimeMillis()
        updateTipAndPlayAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        anim_out_set?.start()
        anim_in_set?.start()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim_out_set?.cancel()
        anim_in_set?.cancel()

    }


    fun setSingleState(resId: Int) {
        findViewById<ImageView>(R.id.tv_tip_out).isVisible = false
        findViewById<ImageView>(R.id.tv_tip_in).isVisible = true
        findViewById<ImageView>(R.id.tv_tip_in).setImageResource(resId)
    }

    fun start() {
        findViewById<ImageView>(R.id.tv_tip_out).isVisible = true
        findViewById<ImageView>(R.id.tv_tip_in).isVisible = true
        findViewById<ImageView>(R.id.tv_tip_out).setImageResource(R.drawable.c_vp_ic_buff)
        findViewById<ImageView>(R.id.tv_tip_in).setImageResource(R.drawable.c_vp_ic_bag_level1)
        // Resetting the index to 0 means the first swap always moves tv_tip_in out and tv_tip_out
        // in.
        curTipIndex = 0
        updateTipAndPlayAnimation()
    }

}
