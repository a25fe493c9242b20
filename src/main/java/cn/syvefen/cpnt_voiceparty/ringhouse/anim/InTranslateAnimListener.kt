/*
 * Animation listener for the level-up message: when the animation ends, it clears the animation
 * from the levelUpMsg view and hides the view, while start and repeat do nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.view.animation.Animation
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.gone
import cn.syvefen.cpnt_voiceparty.widget.LevelUpMsgItem

/**
 * 升级消息入场动画监听，结束后隐藏消息
 */
class InTranslateAnimListener(
    private val block: FullScreenAnimBlock
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // Both lookups are null-safe, so a missing view is skipped.
        block.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.clearAnimation()
        block.rootView.findViewById<LevelUpMsgItem>(R.id.levelUpMsg)?.gone()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
