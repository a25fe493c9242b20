/*
 * Declares the payment endpoints that ChatPayService subscribes to on the PAY host.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.model.VipStatusModel
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IChatPay {
    /**
     * A path with no leading slash resolves relative to the base URL's path, while
     * /vip/reader/light resolves from the host root. Although this is a POST, its arguments travel
     * as query parameters built from the map, not in a body.
     */
    @POST("privilege/bubble/buy")
    fun selectBubble(@QueryMap map: HashMap<String, Any?>): Observable<HttpResult<Any>>?

    @GET("/vip/reader/light")
    fun lightSelectVipStatus(): Observable<HttpResult<VipStatusModel>>?

    @GET("nft/transfer/checkReceiver")
    fun checkReceiver(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Any>>

    /**
     * Both query values are nullable, and Retrofit leaves a null one out of the URL.
     */
    @GET("personalize/transfer/checkReceiver")
    fun checkTransferReceiver(@Query("targetUserIdEcpt") targetUserIdEcpt: String?,
                              @Query("personalizeName")personalizeName:String?): Observable<HttpResult<Any>>?
}
