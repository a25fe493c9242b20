/*
 * Animator listener for the third-screen exit animation. At start it runs the optional start
 * callback. At end it calls hideThirdAnimView on the block before the optional end callback.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ThirdScreenExitAnimListener(
    private val animStartCallback: (() -> Unit)?,
    private val block: MetaPlazaBlock,
    private val animEndCallback: (() -> Unit)?
) : AnimatorListenerAdapter() {
    /**
     * An Animator also calls onAnimationEnd after a cancel, so both steps run on cancel too.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // This runs first, so the end callback sees the state after hideThirdAnimView has
        // returned.
        block.hideThirdAnimView()
        animEndCallback?.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        animStartCallback?.invoke()
    }
}
