/*
 * Decides whether the smart-associate bubble may show and records its exposures, keeping a
 * per-user count and a last-shown time in SKV under keys prefixed with DataCenter.getUserIdEcpt().
 * showBubble allows display while the count is below a config cap, or once the configured day span
 * since the last exposure has passed, which also resets the count to 0. Callers record each
 * display with addExposureCount so the count and the timestamp advance together.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

object SmartAssociateHelper {
    const val TAG = "SmartAssociateHelper"

    fun smartAssociateAB():Boolean{
       return  Exp.getValue("210478", Char::class,ExpUtils.default(Char::class), false) == 'a'
    }
    fun showBubble():Boolean{
        return noClickIn14Day()
    }

    private fun noClickIn14Day():Boolean{
        // || short-circuits, so the elapsed-time check and its reset run only once the cap is
        // reached.
        return bubbleCountInControl() || associateBubbleOver14Day()
    }

    private fun bubbleCountInControl():Boolean{
        val exposureCount = currentExposureCount()
        // With the default of 3, after three exposures 3 < 3 is false and display then depends on
        // elapsed time.
        val maxSize = RingConfigCenter.getInt("smart_associate_show_count", 3)!!
        return exposureCount < maxSize
    }

    private fun associateBubbleOver14Day():Boolean{
        val time = System.currentTimeMillis() - showAssociateTime()
        val days = RingConfigCenter.getInt("smart_associate_not_show_days", 14)!!
        // With the 14-day default the limit is 1,209,600,000 ms; a never-stored time of 0 makes
        // the elapsed value exceed it.
        if(time> days*24L*60*60*1000){
            clearCurrentExposureCount()
            return true
        }
        return  false
    }

    private fun currentExposureCount():Int{
        return SKV.single().getInt(exposureCountKey(), 0)
    }
    fun addExposureCount() {
        SKV.single().putInt(exposureCountKey(),currentExposureCount()+1)
        // Stamping the time here starts a new day window from the latest exposure.
        SKV.single().putLong(showAssociateTimeKey(),System.currentTimeMillis())
    }

    private fun exposureCountKey():String{
        return DataCenter.getUserIdEcpt() + "exposureCountKey"
    }

    fun clearCurrentExposureCount() {
        SKV.single().putInt(exposureCountKey(),0)
    }

    /**
     * 是否展示过引导泡泡
     */
    fun hasShowGuide(): Boolean {
        return SKV.single().getBoolean(DataCenter.getUserIdEcpt() + "saveFirstGuide",false)
    }

    fun saveFirstGuide() {
        SKV.single().putBoolean(DataCenter.getUserIdEcpt() + "saveFirstGuide",true)
    }

    private fun showAssociateTime():Long{
        return SKV.single().getLong(showAssociateTimeKey(),0)
    }
    private fun showAssociateTimeKey():String{
        return DataCenter.getUserIdEcpt() + "showAssociateTimeKey"
    }

    fun addExposureTime(){
        SKV.single().putLong(showAssociateTimeKey(),System.currentTimeMillis())
    }

}
