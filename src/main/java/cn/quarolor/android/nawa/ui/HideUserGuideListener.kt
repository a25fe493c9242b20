/*
 * Animator listener that sets llMetaPlazaUserGuide in the block's binding to GONE once the
 * animation ends; start, cancel and repeat are ignored.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.view.View

class HideUserGuideListener(
    private val block: MetaPlazaBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        block.viewBinding.llMetaPlazaUserGuide.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
