/*
 * Runs when the owner's connect-mic intro animation ends. It hides the one-shot start Lottie view,
 * shows the connect view, loads the looping effect into it and plays it.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView

class OwnerCpMicEffectAnimatorListener internal constructor(
    private val ownerCpView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        vpLogI(
            this,
            "ringHouse",
            " setOwnerCpMicEffect 房主 连麦特效结束，展示循环特效 "
        )
        ownerCpView.findViewById<LottieAnimationView>(R.id.lottieCpStart).letGone()
        ownerCpView.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letVisible()
        ownerCpView.findViewById<LottieAnimationView>(R.id.lottieCpConnect)
            .apply {
                // The effect comes from a remote zip archive rather than a bundled resource, so
                // what the connect view shows depends on that download.
                setAnimationFromUrl(
                    "https://img.cdn.example/app-source-prod/app-1/19/chatroom_cp_mic.zip"
                )
            }
            .apply {
                playAnimation()
            }
        // This runs last, after the handoff is done. It removes every animator listener on the
        // start view, including this one if it was attached there, so later plays of that view
        // notify none of them.
        ownerCpView.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.removeAllAnimatorListeners()
    }
}
