/*
 * Declares the Retrofit endpoints for gift emojis, each returning an RxJava Observable of
 * HttpResult for the wrappers in GiftmojiApiService and GiftmojiApi to subscribe to. The two POST
 * methods send form-encoded bodies built from their @Field parameters. The three GET methods read
 * the categories, the commodities filtered by a query map, and the user's backpack items.
 */
package cn.syvefen.android.square.giftmoji.model

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.GiftMojiCategoriesBean
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCommodity
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCommodityPackage
import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiPackageGivingResult
import io.reactivex.Observable
import java.util.HashMap
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface IGiftmojiApi {

    /**
     * 赠送礼物表情
     * @param backpackId 礼物表情背包ID
     * @param targetUserIdEcpt 用户IdEcpt
     * @param amount 赠送的数量
     */
    @POST("giftmoji/backpack/giftBackpackItem")
    @JvmSuppressWildcards
    @FormUrlEncoded
    fun giftmojiPackageGiving(
        @Field("targetUserIdEcpt") targetUserIdEcpt: String,
        @Field("itemIdentity") itemIdentity: String,
        @Field("backpackId") backpackId: String,
        @Field("amount") amount: String
    ): Observable<HttpResult<GiftmojiPackageGivingResult>>

    /**
     * 根据拆礼物表情背包orderNo
     */
    @FormUrlEncoded
    @POST("giftmoji/exchange/getOriginOrderNo")
    @JvmSuppressWildcards
    fun getGoodGiftOrderNoByBackpackId(@Field("backpackId") backpackId: String): Observable<HttpResult<HashMap<String, String>>>

    // ============================== GiftMoji ==============================
    /**
     * 查询礼物表情大类
     */
    @GET("giftmoji/categories/v2")
    @JvmSuppressWildcards
    fun queryGiftmojiCate(): Observable<HttpResult<GiftMojiCategoriesBean>>

    /**
     * 查询礼物表情具体商品
     */
    @GET("giftmoji/commodities/v2")
    @JvmSuppressWildcards
    fun queryGiftmojiCommodity(@QueryMap params: @JvmSuppressWildcards Map<String, Any>?): Observable<HttpResult<GiftmojiCommodity>>

    /**
     * 查询背包中的礼物表情
     */
    @GET("giftmoji/backpack/getMyBackpackItems")
    @JvmSuppressWildcards
    fun queryGiftmojiCommodityPackage(): Observable<HttpResult<GiftmojiCommodityPackage>>

}
