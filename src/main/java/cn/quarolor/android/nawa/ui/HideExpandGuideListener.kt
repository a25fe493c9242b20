/*
 * Animator listener that hides llMsgBoardExpandGuide of the given MetaPlazaBlock through letGone
 * once an animation ends, while start, cancel and repeat do nothing.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import cn.syvefen.lib.utils.ext.letGone

class HideExpandGuideListener(
    private val block: MetaPlazaBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        block.viewBinding.llMsgBoardExpandGuide.letGone()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
