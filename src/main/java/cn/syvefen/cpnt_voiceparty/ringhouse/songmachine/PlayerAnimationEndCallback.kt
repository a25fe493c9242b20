/*
 * When an Animatable2Compat animation ends, the callback asks the float view to play its player
 * animation with state 1.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * 动画播放结束回调
 */
class PlayerAnimationEndCallback(private val floatView: SongMachineFloatView) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        floatView.playPlayerAnimation(1)
    }
}
