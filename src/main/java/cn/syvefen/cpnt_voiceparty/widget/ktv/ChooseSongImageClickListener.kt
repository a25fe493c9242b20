/*
 * Debounced click handler for the choose-song image that only asks the panel's operate listener to
 * open song choosing, with no tracking event and no badge handling.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.view.View
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

internal class ChooseSongImageClickListener(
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

            val ivChooseSong = target as ImageView
            // When the panel has no operate listener, the click only updates the stored time.
            panel.operateListener?.onChooseSong()
        }
    }
}
