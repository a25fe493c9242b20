/*
 * Gives each wish-list endpoint one entry point. Each method gets the INftWishListApi service from
 * an ApiConstants entry, makes the call, and applies RxSchedulers.observableToMain() before
 * returning the Observable. Retrofit's Rx Observables are cold, so no request is sent until a
 * caller subscribes, and a second subscription sends it again.
 */
package cn.syvefen.android.nft.net

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.nft.model.NftCasherRModelInfo
import cn.syvefen.android.nft.model.NftWishListMo
import cn.syvefen.android.nft.model.QueryOwnerMo
import cn.syvefen.android.nft.net.request.UpdateWishRequest
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable

object NftWishListApiService {

    fun updateWish( request: UpdateWishRequest): Observable<HttpResult<Void>> {
        return ApiConstants.APIA.service(INftWishListApi::class.java)
            .updateWish(request)
            .compose(RxSchedulers.observableToMain())
    }

    fun getWishList(targetIdEcpt:String): Observable<HttpResult<NftWishListMo>> {
        return ApiConstants.APIA.service(INftWishListApi::class.java)
            .getWishList(targetIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun queryOwner(propertyType: Int,propertyName: String,originUserIdEcpt: String): Observable<HttpResult<QueryOwnerMo>> {
        return ApiConstants.APIA.service(INftWishListApi::class.java)
            .queryOwner(propertyType,propertyName,originUserIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun avatarProductSuper(
        source: String?,
        pageCursor: String?,
        pageSize: Int
    ): Observable<HttpResult<NftCasherRModelInfo>> {
        // Only this method uses ApiConstants.PAY instead of APIA, so the request goes to whatever
        // service that entry is set up for.
        return ApiConstants.PAY.service(INftWishListApi::class.java)
            .avatarProductSuper(source,pageCursor,pageSize)
            .compose(RxSchedulers.observableToMain())
    }
}
