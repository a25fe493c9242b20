/*
 * Retrofit endpoint that returns the coin balance as an Observable of an HttpResult-wrapped
 * integer, routed through the api-pay domain key.
 */
package cn.syvefen.android.middle.coin

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET

@Host(domainKey = "api-pay")
interface CoinApi {
    /**
     * 金币余额
     */
    @GET("ring-coin/total")
    fun ringCoin(): Observable<HttpResult<Int>>
}
