/*
 * Plays the component guide Lottie animation when the holder's view attaches, first sizing the
 * animation view to a square of the adapter's itemWidth. Detaching does nothing.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView

class ComponentGuideAttachListener(
    private val viewHolder: EasyViewHolder,
    private val adapter: AbsAvatarMakeFragment.AvatarComponentAdapter
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val animView = viewHolder.obtainView<LottieAnimationView>(R.id.component_Guide)
        animView?.apply {
            // Both sides take itemWidth, so 120 gives a 120 by 120 view, and reassigning the
            // params makes the view lay out again at that size.
            layoutParams.apply {
                height = adapter.itemWidth
                width = adapter.itemWidth
                setLayoutParams(this)
            }
            setAnimation(R.raw.lottie_component_guide)
            playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }

}
