/*
 * Debounced click handler that starts downloading the panel's current song after switching the
 * lyric view to its download state at progress 0.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.view.View
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

internal class DownloadSongClickListener(
    private val target: View,
    private val time: Long,
    private val panel: KtvPanelView
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        val interval = currentClickTime - lastClickTime

        // interval > time 防快抖动
        // Checkable 的控件不受间隔限制
        if (interval > time || target is android.widget.Checkable) {
            // 重置上次的时间点
            target.setLastClickTime(currentClickTime)

            val ktvTextView = target as TextView
            // With no current song, the click still updates the stored time, but nothing is shown
            // or downloaded.
            panel.curSong?.let {
                // The lyric view is bound with the download flag and the progress for 0 before the
                // download starts, so it shows the starting state first.
                panel.bindLyricView(false, false, true, panel.getSongDownloadProgress(0))
                panel.downloadKtvSong(it)
            }
        }
    }
}
