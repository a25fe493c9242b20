/*
 * Debounced click handler for the challenge value text that opens the challenge sub-page through
 * the panel.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.view.View
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

/**
 * 跳转挑战子页
 */
internal class ChallengePageTextClickListener(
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

            val tvChallengeValue = target as TextView

            panel.jumpToChallengePage()
        }
    }
}
