/*
 * Works the same as HideExpandGuideListener: when an animation ends, llMsgBoardExpandGuide of the
 * block is hidden with letGone, and the other callbacks are empty.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import cn.syvefen.lib.utils.ext.letGone

class HideExpandGuideListener2(
    private val block: MetaPlazaBlock
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        block.viewBinding.llMsgBoardExpandGuide.letGone()
    }

    /**
     * A cancelled Animator still calls onAnimationEnd afterwards, so the guide is hidden on cancel
     * too.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
