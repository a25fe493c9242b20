/*
 * Animator listener that sets the root view of otherGuideViewBinding inside the block's binding to
 * GONE when the animation ends; the other three callbacks are empty.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.view.View

class HideOtherGuideListener(
    private val block: MetaPlazaBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        block.viewBinding.otherGuideViewBinding.root.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
