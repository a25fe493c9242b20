/*
 * Throttled click handler that opens the given url through RingRouter, using the same time-window
 * rule as the other song machine listeners.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

/**
 * @Description 打开路由的点击监听
 */
class OpenUrlClickListener(
    private val clickedView: View,
    private val time: Long,
    private val url: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            (clickedView as ImageView).run {
                RingRouter.instance().build(url).navigate()
            }
        }
    }
}
