/*
 * Serves the pay kit's recharge requests through the router path, sending each one to the app's
 * recharge page.
 */
package cn.syvefen.android.component.startup.commonservice

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil
import cn.syvefen.android.libpay.pay.IPayService
import cn.syvefen.android.libpay.pay.event.ReChargeEvent

/**
 * Pay kit entry points: both open the recharge page.
 */
@Router(path = "/service/PayService")
class PayServiceImpl : IPayService {
    override fun openRechargePage(rechargeInfo: ReChargeEvent) {
        JumpUtil.openRechargePage()
    }

    /**
     * The source code is dropped, so this opens the same page as openRechargePage.
     */
    override fun quickOpenRechargePage(sourceCode: String) {
        JumpUtil.openRechargePage()
    }
}
