/*
 * Wraps the popup-info request: it builds an IGlobalWindowApi client from ApiConstants.APIA, calls
 * it with the pop type, and applies the observableToMain transformer.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult

import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

object GlobalWindowApiService {

    /**
     * 获取弹窗信息
     */
    fun loadGlobalPopInfo(popType: Int): Observable<HttpResult<PopInfoResult<PopInfoModel>>> {
        // Nothing is sent until the returned Observable is subscribed.
        return ApiConstants.APIA
                .service(IGlobalWindowApi::class.java)
                .loadGlobalPopInfo(popType)
                .compose(RxSchedulers.observableToMain())
    }
}
