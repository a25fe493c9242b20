/*
 * Advances the PVP view to its next stage when the stage button is tapped. The next stage is
 * chosen from the text the button currently shows, and repeat taps inside the debounce window are
 * ignored. Two of the three stage changes also record a click event.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.view.View
import android.widget.TextView

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 点击后切换下一个阶段 按钮1
 */
class PvpViewStageButtonClick(private val targetView : View,private val time : Long,private val pvpView:PvpView): View.OnClickListener {
    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = targetView.getLastClickTime()
        // The timestamp is saved before the text is checked, so a tap whose text matches no branch
        // still starts a new debounce window.
        if(currentClickTime - lastClickTime > time){
            targetView.setLastClickTime(currentClickTime)

            targetView as TextView
            val currentStr = targetView.text
            // The button text must equal one of the three resource strings exactly. Any other text
            // changes no stage and sends no event. For example, the c_vp_pvp_once_more text leads
            // to switchStage(50) and then the CLICK_JIESUAN_ZAILAIYIJU click.
            when(currentStr){
                pvpView.resources.getString(R.string.c_vp_pvp_start_assist) -> {
                    // 更改为 开始助力
                    pvpView.switchStage(20)

                    PvpTrack.trackClickPvp(pvpView.dataBus, PvpTrack.CLICK_YAOQING_KAISHIZHULI)
                }

                pvpView.resources.getString(R.string.c_vp_pvp_pet_arrive) ->{
                    // 更改为 宠物已到达
                    pvpView.switchStage(30)
                }

                pvpView.resources.getString(R.string.c_vp_pvp_once_more) ->{
                    // 更改为 再来一局
                    pvpView.switchStage(50)

                    PvpTrack.trackClickPvp(pvpView.dataBus, PvpTrack.CLICK_JIESUAN_ZAILAIYIJU)
                }

            }
        }
    }
}
