/*
 * Handles taps on the settings button of the PVP view, ignoring repeats within the debounce
 * window. An accepted tap reads the current pkConfig from the PVP slice and opens the
 * configuration view with it. It then records the CLICK_YAOQING_SHEZHI click. The config may be
 * null when the driver, slice or pvpInfo is missing, and it is passed on as is.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.view.View
import android.widget.ImageView

import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 设置按钮点击：打开PK配置页（防重复点击）
 */
class PvpViewConfigClick(private val targetView : View,private val time : Long,private val pvpView:PvpView): View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        // The last accepted time is kept on targetView. With time = 500 and a last tap at 1000, a
        // tap at 1400 (gap 400) is dropped, while one at 1600 is handled.
        if(currentClickTime - lastClickTime > time){
            targetView.setLastClickTime(currentClickTime)

            targetView as ImageView
            val config = getRingHouseDriver(pvpView.dataBus)?.getSlice(SliceManager.PVP_SLICE)?.pvpInfo?.pkConfig
            pvpView.showPvpConfigurationView(config, true)
            PvpTrack.trackClickPvp(pvpView.dataBus, PvpTrack.CLICK_YAOQING_SHEZHI)
        }
    }
}
