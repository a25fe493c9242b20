/*
 * When the challenge start animation ends, sets the panel's challenge animation state to 1, hides
 * and clears the success animation view, shows the challenge value view and fills in its progress
 * text.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.animation.Animator
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

/**
 * 挑战开始动画结束后，切换到挑战进度视图
 */
internal class ChallengeStartAnimationListener(
    private val panel: KtvPanelView
) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        panel.ktvChallengeAnimationState = 1

        panel.binding.challengeSuccessView.letGone()
        // Cancelling and dropping the drawable after hiding keeps the gone view from running or
        // holding its image.
        panel.binding.challengeSuccessView.cancelAnimation()
        panel.binding.challengeSuccessView.setImageDrawable(null)
        panel.binding.challengeValueView.letVisible()

        // 更新进度条
        panel.ktvChallengeDataBean?.challengeInfo?.let {
            // Progress reads total over target, e.g. 30 and 100 give "30/100"; with no challenge
            // info the old text stays.
            panel.binding.challengePbValue.text = "${it.totalScore}/${it.targetScore}"
        }
    }
}
