/*
 * Final listener in the staged share-icon animation. The fifth stage starts no further stage, so
 * its end only writes a log line under the "Share" tag, and start, cancel and repeat do nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

class FiveAnimationListener internal constructor() : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        //第五阶段动画执行完毕
        vpLogI(this, "Share", "第五阶段动画结束")
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
