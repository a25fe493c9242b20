package cn.syvefen.android.chat.chargepushhelper

import cn.syvefen.android.chat.bean.ChargeBarBean
import cn.syvefen.android.lib.common.api.ApiConstants

import com.talnodor.rxretrofit.interfaces.IHttpCallback

object ChargeBarService {

    /**
     * 获取充值状态
     */
    fun getChargeBar(callback: IHttpCallback<ChargeBarBean?>?) {
        // Subscribes through the BRARILIO host; the callback may be null, and false is passed as the
        // last flag.
        ApiConstants.BRARILIO.toSubscribe(ApiConstants.BRARILIO.service(IChargeBarApi::class.java).getChargeBar(), callback, false)
    }
}
