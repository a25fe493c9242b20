package cn.brarilio.android.match.interface_

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.brarilio.android.match.interface_.model.PriceData

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Routed by the "brarilio" domain key even when reached through the PAY factory.
 */
@Host(domainKey = "brarilio")
interface PriceInterface {
    /**
     * 查询币商品列表
     */
    @GET("/cash/h5/ring-coin/list")
    fun queryCoinCommodityList(@Query("channel") channel: String?, @Query("sourceCode") sourceCode: String?): Observable<HttpResult<List<PriceData>?>?>?
}
