/*
 * Dims the screen behind a Lottie guide animation and reports when the guide is done. The view
 * starts fully transparent. showAnimation fades it up to 0.85 alpha. When the Lottie animation
 * ends, the listener starts the fade back to 0 and notifies the callback with false. When that
 * fade finishes, the callback is notified again with true. Two animation APIs are in play: the
 * platform Animator for the Lottie listener and nineoldandroids ValueAnimator for the fades.
 */
package cn.syvefen.lib.sensetime.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView
import com.nineoldandroids.animation.ValueAnimator
import kotlin.jvm.JvmOverloads

class CameraGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mLottieView:LottieAnimationView ? = null
    /**
     * Receives false when the Lottie guide ends and true once the fade-out completes; null means
     * nobody is notified.
     */
    private var callBack: ((Boolean) -> Unit)? = null
    private var mRootView:View? = null


    init {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.guide_camera, this)
        setBackgroundColor(resources.getColor(R.color.widgetTheme_colorBlack_alpha_80))
        // Starts invisible so the overlay only appears through showAnimation's fade.
        alpha = 0f
        mRootView = view.findViewById(R.id.fl_content)
        mLottieView = view.findViewById(R.id.lav_guide_camera)
        mLottieView?.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            // Fires the fade-out first, then reports false immediately, so listeners hear false
            // about 400 ms before true.
            override fun onAnimationEnd(animation: Animator) {
                backAnimation()
                callBack?.invoke(false)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

    }

    /**
     * Animates this view's alpha from 0 to 0.85 over 400 ms; each update casts animatedValue to
     * Float, which holds because ofFloat produces floats.
     */
    fun showAnimation(){
        var animator = ValueAnimator.ofFloat(0f,0.85f)
        animator.addUpdateListener {
            run {
                val animatedValue = it.animatedValue
                this.setAlpha(animatedValue as Float)
            }
        }

        animator.duration = 400
        animator.start()
    }

    /**
     * Always starts from 0.85, regardless of the current alpha, and ends at 0 after 400 ms.
     */
    fun backAnimation() {
        var animator = ValueAnimator.ofFloat(0.85f,0f)
        animator.addUpdateListener {
            run {
                val animatedValue = it.animatedValue
                this.setAlpha(animatedValue as Float)
            }
        }
        animator.addListener(object : com.nineoldandroids.animation.Animator.AnimatorListener{
            override fun onAnimationStart(animation: com.nineoldandroids.animation.Animator?) {

            }

            // Only reached when the fade runs to its end, which is where the final true
            // notification comes from.
            override fun onAnimationEnd(animation: com.nineoldandroids.animation.Animator?) {
                callBack?.invoke(true)
            }

            override fun onAnimationCancel(animation: com.nineoldandroids.animation.Animator?) {

            }

            override fun onAnimationRepeat(animation: com.nineoldandroids.animation.Animator?) {

            }

        })
        animator.duration = 400
        animator.start()
    }

    /**
     * Replaces any earlier callback; passing null silences both notifications.
     */
    fun setGuideCallBack(callBack: ((Boolean) -> Unit)?) {
        this.callBack=callBack
    }

}
