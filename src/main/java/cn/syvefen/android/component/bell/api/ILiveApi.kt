/*
 * Retrofit service tagged with the "live-api" domain key that GETs an auction card's status by id
 * and query type, wrapped in HttpResult inside an RxJava Observable.
 */
package cn.syvefen.android.component.bell.api

import cn.syvefen.android.component.bell.bean.AuctionCardState
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "live-api")
interface ILiveApi {

    /**
     * 校验拍卖卡片状态
     */
    @GET("live/auction/relationCardStatus")
    fun checkAuctionCardState(@Query("id") id: String?, @Query("queryType") queryType: String?): Observable<HttpResult<AuctionCardState>>

}
