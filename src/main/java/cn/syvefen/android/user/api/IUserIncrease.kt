/*
 * Retrofit API, bound to the host under the increase domain key, that requests the recall pop-up
 * result, sending nativeOrH5 as a query parameter.
 */
package cn.syvefen.android.user.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.android.user.api.bean.CallBackH5Bean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "increase")
interface IUserIncrease {
    /**
     * 获取召回弹窗结果
     */
    @GET("increase/recall/v2/getRecallH5")
    fun getRecallH5(@Query("nativeOrH5") nativeOrH5: Int): Observable<HttpResult<CallBackH5Bean>>
}
