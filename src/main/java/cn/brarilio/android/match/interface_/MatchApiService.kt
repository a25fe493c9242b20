package cn.brarilio.android.match.interface_

import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.RingApiFactory
import cn.brarilio.android.match.interface_.model.PriceData

import com.talnodor.rxretrofit.interfaces.IHttpCallback

class MatchApiService {

    /**
     * 通用的 通话前检测
     */
    fun preCheck(type: Int,callback: IHttpCallback<PreCheckData?>?){
        val factory: RingApiFactory = ApiConstants.BRARILIO
        // Sends no target user and a fixed source of 2, so this check is never tied to a specific
        // callee.
        factory.toSubscribe(factory.service(MatchInterface::class.java).preCheck(type,null,2),callback)
    }

    /**
     * 查询币商品列表
     */
    fun queryCoinCommodityList(callback: IHttpCallback<List<PriceData>?>?) {
        // Uses the PAY factory although PriceInterface is annotated for the "brarilio" host; the
        // trailing false is passed to toSubscribe unchanged.
        val factory: RingApiFactory = ApiConstants.PAY
        // Fixed channel "1" and sourceCode "4" select which coin list is returned.
        factory.toSubscribe(factory.service(PriceInterface::class.java).queryCoinCommodityList("1","4"),callback,false)
    }
}
