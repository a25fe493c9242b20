/*
 * Handles taps on the exit button of the PVP view, ignoring repeats within the debounce window. It
 * records the exit click first and then calls pvpView.exitPKClick.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.view.View
import android.widget.TextView

import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 退出按钮点击（防重复点击）
 */
class PvpViewExitClick(private val targetView : View,private val time : Long,private val pvpView:PvpView): View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        // Only a gap strictly greater than time passes; a tap exactly time ms after the last one
        // is still dropped.
        if(currentClickTime - lastClickTime > time){
            targetView.setLastClickTime(currentClickTime)

            targetView as TextView
            PvpTrack.trackClickPvp(pvpView.dataBus, PvpTrack.CLICK_YAOQING_TUICHU)
            pvpView.exitPKClick()
        }
    }
}
