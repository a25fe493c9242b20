/*
 * Retrofit interface for one GET to global/pop/info that sends popType as a query parameter and
 * returns the wrapped popup result.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow

import cn.syvefen.android.net.HttpResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface IGlobalWindowApi {

    /**
     * 获取弹窗信息
     */
    @GET("global/pop/info")
    fun loadGlobalPopInfo(@Query("popType") popType: Int): Observable<HttpResult<PopInfoResult<PopInfoModel>>>
}
