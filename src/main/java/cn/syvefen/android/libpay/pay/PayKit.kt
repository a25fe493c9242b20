/*
 * Static entry points that look up the registered IPayService through RingRouter and forward each
 * call to it. If no service is registered, the call does nothing.
 */
package cn.syvefen.android.libpay.pay

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.libpay.pay.event.ReChargeEvent

object PayKit {
    @JvmStatic
    fun openRechargePage(rechargeInfo: ReChargeEvent) {
        RingRouter.instance().service(IPayService::class.java)?.openRechargePage(rechargeInfo)
    }

    @JvmStatic
    fun quickOpenRechargePage(sourceCode: String) {
        RingRouter.instance().service(IPayService::class.java)?.quickOpenRechargePage(sourceCode)
    }

    /**
     * Maps a source code to a fixed status number by exact match. For example, "0503" gives 3 and
     * "0007" gives 1, while any code not listed gives 5.
     */
    fun getPayStatusBySourceCode(sourceCode: String): Int{
        return when(sourceCode){
            "0002" -> 1
            "0007" -> 1
            "0503" -> 3
            "0802" -> 1
            "0803" -> 1
            "1003" -> 3
            else -> 5
        }

    }

}
