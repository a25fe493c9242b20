/*
 * When the sound-wave animator ends, this shows the label layout again and hides the sound-wave
 * Lottie view with INVISIBLE, so the view keeps its space and nearby views do not shift.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import com.airbnb.lottie.LottieAnimationView

class RefreshSoundWaveAnimatorListener internal constructor(
    private val ownerCpView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
        ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility = View.INVISIBLE
    }
}
