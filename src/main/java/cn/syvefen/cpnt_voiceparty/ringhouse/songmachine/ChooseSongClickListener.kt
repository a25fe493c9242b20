/*
 * Throttled song-picking flow matching ChooseSongButtonListener: a passing click reports
 * chooseSongBtnClick and shows the song machine dialog.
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
class ChooseSongClickListener(
    private val clickedView: View,
    private val time: Long,
    private val floatView: SongMachineFloatView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            // The stored click time is updated before the work runs, so a second tap within time
            // is ignored even if the dialog has not appeared yet.
            clickedView.setLastClickTime(currentTime)
            (clickedView as ImageView).run {
                floatView.onClickListener?.chooseSongBtnClick()
                // fragmentManager is null when the float view's context is not a FragmentActivity,
                // and it is passed on to the dialog call as is.
                val fragmentManager = (floatView.context as? FragmentActivity)?.supportFragmentManager
                SongMachinePlayUtil.showSongMachineDialog(fragmentManager, floatView.dataBus)
            }
        }
    }
}
