/*
 * Throttled click handler for the song-picking button: a passing click notifies the float view's
 * listener, then opens the song machine dialog with the view's data bus.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

/**
 * @Description 点歌按钮点击监听
 */
class ChooseSongButtonListener(
    private val clickedView: View,
    private val time: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        // A click passes when more than time milliseconds have gone by since the last time stored
        // on clickedView, or always when clickedView is Checkable; e.g. with time 500, a tap 300
        // ms after the previous one is dropped.
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            (clickedView as ImageView).run {
                floatView.onClickListener?.chooseSongBtnClick()
                val fragmentManager = (floatView.context as? FragmentActivity)?.supportFragmentManager
                SongMachinePlayUtil.showSongMachineDialog(fragmentManager, floatView.dataBus)
            }
        }
    }
}
