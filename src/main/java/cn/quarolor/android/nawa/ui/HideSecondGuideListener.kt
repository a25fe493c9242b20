/*
 * Animator listener that hides llMsgBoardSecondGuide on the block with letGone only at animation
 * end, so the view stays shown for the whole animation.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import cn.syvefen.lib.utils.ext.letGone

class HideSecondGuideListener(
    private val block: MetaPlazaBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        block.viewBinding.llMsgBoardSecondGuide.letGone()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
