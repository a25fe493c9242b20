/*
 * Retrofit calls on the host keyed api-pay: reader pay channels, recharge types, and prepay
 * creation for an order and chosen channel, each as a nullable Observable of HttpResult.
 */
package cn.syvefen.android.flutter.plugins.utils

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "api-pay")
interface IPayApi {
    @GET("/vip/reader/pay/channel")
    fun getPaymentChannel(): Observable<HttpResult<MutableList<PaymentChannel>>>?

    @GET("/recharge/type/list")
    fun getRechargeTypeList(): Observable<HttpResult<BrarilioPayChannel>>?

    @POST("/utpp/checkout/combine/createPrepay")
    fun makePayment(@Query("orderNo") orderNo: String?, @Query("payChannel") payChannel: String?, @Query("orderType") orderType:String):Observable<HttpResult<PaymentRequestData>>?
}
