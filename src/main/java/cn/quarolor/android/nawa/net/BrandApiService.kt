/*
 * Wraps three INawaApi calls as Observables. Each call gets the service from ApiConstants.APIA,
 * passes the raw result through DataCheckFunction to get an IHttpResult, and subscribes on
 * RxSchedulers2.io(). No observeOn is applied, so emissions arrive on that scheduler's thread and
 * UI callers must switch threads themselves.
 */
package cn.quarolor.android.nawa.net

import cn.quarolor.android.nawa.response.BrandAdResponse
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.lib.sensetime.bean.MineAssets
import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.DataCheckFunction
import io.reactivex.Observable
import app.schedulers.RxSchedulers2

object BrandApiService {

    /**
     * brandId is forwarded unchanged, and the map step yields IHttpResult<BrandAdResponse>.
     */
    fun getMetaBrandAd(brandId: Int): Observable<IHttpResult<BrandAdResponse>> {
        return ApiConstants.APIA.service(INawaApi::class.java)
            .getMetaBrandAd(brandId)
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())
    }

    fun imageList(): Observable<IHttpResult<ImageListResponse>> {
        return ApiConstants.APIA.service(INawaApi::class.java)
                .imageList()
                .map(DataCheckFunction())
                .subscribeOn(RxSchedulers2.io())
    }

    fun inquireCoin(): Observable<IHttpResult<MineAssets>> {
        return ApiConstants.APIA.service(INawaApi::class.java)
            .inquireCoin()
            .map(DataCheckFunction())
            .subscribeOn(RxSchedulers2.io())

    }
}
