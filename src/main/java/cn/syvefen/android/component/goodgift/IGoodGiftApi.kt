/*
 * Retrofit declarations for the gift endpoints. Each call returns an Observable of HttpResult
 * wrapping the decoded body. @JvmSuppressWildcards stops Kotlin from adding wildcard types to the
 * generic parameters, which Retrofit rejects. For QueryMap calls, each map entry becomes one query
 * parameter, so callers decide which parameters are present by what they put in the map.
 */
package cn.syvefen.android.component.goodgift

import cn.syvefen.android.component.goodgift.bean.GoodGiftCodeBean
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.GiftMojiCategoriesBean

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IGoodGiftApi {
    @GET("giftmoji/scene/getCategories")
    @JvmSuppressWildcards
    fun queryGoodGiftCategory(@Query("sceneId") sceneId: Int):Observable<HttpResult<GiftMojiCategoriesBean>>

    @GET("giftmoji/scene/category/getCommodity")
    @JvmSuppressWildcards
    fun queryGoodGiftCommodity(@QueryMap options: HashMap<String, Any?>):Observable<HttpResult<GoodGiftCommodity>>

    @GET("giftmoji/backpack/getMyBackpackItemsPage")
    @JvmSuppressWildcards
    fun queryGoodGiftCommodityPackage(@QueryMap options: HashMap<String, Any?>):Observable<HttpResult<GoodGiftCommodity>>

    @GET("giftmoji/received/info")
    @JvmSuppressWildcards
    fun queryPinCode(@QueryMap options: HashMap<String, Any?>):Observable<HttpResult<GoodGiftCodeBean>>

    @GET("giftmoji/sent/info")
    @JvmSuppressWildcards
    fun queryExChangeStatus(@QueryMap options: HashMap<String, Any?>):Observable<HttpResult<GoodGiftCodeBean>>
}
