/*
 * Throttled handler that flips the float view's open state and starts the open or close animation
 * for the new state.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

/**
 * @Description 展开收起的点击监听
 */
class ToggleFloatViewClickListener(
    private val clickedView: View,
    private val time: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            (clickedView as ImageView).run {
                // The flag is flipped before the animation starts, so startFloatViewAnimation
                // receives the target state: true when opening from closed.
                floatView.mIsOpen = !floatView.mIsOpen
                floatView.startFloatViewAnimation(floatView.mIsOpen)
            }
        }
    }
}
