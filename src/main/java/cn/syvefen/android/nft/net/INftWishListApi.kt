/*
 * Declares the wish-list endpoints for Retrofit: one POST that sends an UpdateWishRequest as the
 * request body, and three GETs whose arguments become query parameters. Each reply is wrapped in
 * HttpResult and delivered as an RxJava Observable.
 */
package cn.syvefen.android.nft.net

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.QueryOwnerMo
import cn.syvefen.android.nft.net.request.UpdateWishRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface INftWishListApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path in
     * the base URL. Void means only the HttpResult envelope is read.
     */
    @POST("/wish/updateWish")
    fun updateWish(@Body request: UpdateWishRequest): Observable<HttpResult<Void>>

    @GET("/wish/getBriefWishList")
    fun getWishList(@Query("targetIdEcpt") targetIdEcpt:String): Observable<HttpResult<NftWishListMo>>

    @GET("/wish/queryOwner")
    fun queryOwner(
        @Query("propertyType") propertyType:Int,
        @Query("propertyName") propertyName: String,
        @Query("originUserIdEcpt") originUserIdEcpt: String,
    ): Observable<HttpResult<QueryOwnerMo>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null source or pageCursor is
     * simply absent from the URL.
     */
    @GET("/mall/avatar/product/super")
    fun avatarProductSuper(
        @Query("source") source: String?,
        @Query("pageCursor") pageCursor: String?,
        @Query("pageSize") pageSize: Int
    ): Observable<HttpResult<NftCasherRModelInfo>>

}
