/*
 * Starts the color guide Lottie animation each time the holder's view is attached to a window, and
 * detaching does nothing.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView

class ColorGuideAttachListener(private val viewHolder: EasyViewHolder) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // obtainView may return null, and then no animation plays.
        val animView = viewHolder.obtainView<LottieAnimationView>(R.id.color_guide)
        animView?.apply {
            setAnimation(R.raw.lottie_color_guide)
            playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
