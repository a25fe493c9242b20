/*
 * Contract for the pay component. init defaults to a no-op, and implementations open the recharge
 * dialog from either a full event or a source code alone.
 */
package cn.syvefen.android.libpay.pay

import android.content.Context
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.libpay.pay.event.ReChargeEvent

interface IPayService : IComponentService {
    override fun init(context: Context?) {}

    /**
     * 充值弹框
     * @param rechargeInfo 需要埋点数据
     */
    fun openRechargePage(rechargeInfo: ReChargeEvent)

    fun quickOpenRechargePage(sourceCode: String)
}
