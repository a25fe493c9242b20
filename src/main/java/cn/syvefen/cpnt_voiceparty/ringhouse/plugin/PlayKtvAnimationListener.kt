/*
 * Chains two animation stages. When a view Animation finishes, the given AnimatorSet starts the
 * five property animators it was built with.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.plugin

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.Animation

import cn.syvefen.android.lib.common.utils.SimpleAnimationListener

class PlayKtvAnimationListener(
    private val animaSet: AnimatorSet,
    private val translationX: ObjectAnimator,
    private val translationY: ObjectAnimator,
    private val alpha: ObjectAnimator,
    private val scaleSizeX: ObjectAnimator,
    private val scaleSizeY: ObjectAnimator
) :
    SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        //执行属性动画
        animaSet.play(translationX)
            .with(translationY)
            .with(alpha)
            .with(scaleSizeX)
            .with(scaleSizeY)
        animaSet.start()
    }
}
