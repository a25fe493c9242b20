/*
 * Declares the payment-domain endpoints for giving ordinary, guard and backpack gifts, singly or
 * in batches, plus the coin purchase call. Each one takes a caller-built field map sent as a
 * form-encoded body, so the field names are chosen by the callers. giveBackPackGift and
 * giveBackPackDefendGift post to the same v1/backpack/give/gift path. They differ only in whether
 * the result is parsed as GiftHeartfeltResult or left as Any?.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.ringhouse.data.PurchaseInfo
import com.syvefen.ringgift.bean.BuyProp
import com.syvefen.ringgift.bean.GiftHeartfeltResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Host(domainKey = "api-pay")
interface IRoomPay {
    /**
     * 送礼物接口3.0
     */
    @FormUrlEncoded
    @POST("v3/gift/give")
    fun giveGift(@FieldMap map: Map<String,@JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>

    /**
     * 赠送守护接口
     */

    @FormUrlEncoded
    @POST("defend/give/gift")
    fun giveDefendGift(@FieldMap map: Map<String,@JvmSuppressWildcards Any?>): Observable<HttpResult<Any?>>

    /**
     * 批量赠送背包礼物
     */
    @FormUrlEncoded
    @POST("v1/backpack/batchgive/gift")
    fun giveBackPackGiftBatch(@FieldMap map: Map<String,@JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>

    /**
     * 送包包礼物接口 V1
     */
    @FormUrlEncoded
    @POST("v1/backpack/give/gift")
    fun giveBackPackGift(@FieldMap map: Map<String,@JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>

    /**
     * 赠送背包守护接口 V1
     */
    @FormUrlEncoded
    @POST("v1/backpack/give/gift")
    fun giveBackPackDefendGift(@FieldMap map: Map<String,@JvmSuppressWildcards Any?>): Observable<HttpResult<Any?>>

    @FormUrlEncoded
    @POST("v3/gift/batchgive")
    fun giveGiftBatch(@FieldMap map: Map<String,@JvmSuppressWildcards Any?>): Observable<HttpResult<GiftHeartfeltResult>>


    /**
     * 支付接口
     */
    @FormUrlEncoded
    @POST("ringcoin/trader/purchase")
    fun purchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<PurchaseInfo>>
}
