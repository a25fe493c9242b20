/*
 * Retrofit interface for the commercial backend: the user card help guide, guard gifts given by
 * purchase or from the backpack, and the gift rank bar, each as a cold Observable of HttpResult.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.UserCardHelpContent
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarBean

import com.syvefen.ringgift.bean.BuyProp

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Tagged with a domain key separate from the one on the video party interface.
 */
@Host(domainKey = "commercial-api")
interface IRingVideoPartyCommercial {
    /**
     * locationId is a plain Int, so every request carries it.
     */
    @GET("commercial/staticResources/queryGuide")
    fun getVideoPartyUserCardHelpContent(
        @Query("locationId") locationId: Int,
    ): Observable<HttpResult<UserCardHelpContent>>

    /**
     * 赠送守护礼物
     */
    @FormUrlEncoded
    @POST("commercial/guard/give")
    fun giveDefendGift(@FieldMap args: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<BuyProp?>>

    /**
     * 从背包赠送守护礼物
     */
    @FormUrlEncoded
    @POST("commercial/guard/give/backpack")
    fun giveBackPackDefendGift(@FieldMap args: @JvmSuppressWildcards Map<String, Any?>): Observable<HttpResult<BuyProp?>>



    /**
     * rankId is non-null, so the query always carries it.
     */
    @GET("commercial/giftRank/queryBar")
    fun queryGiftRankBar(@Query("rankId") rankId: String): Observable<HttpResult<RingVideoPartyRankBarBean>>
}
