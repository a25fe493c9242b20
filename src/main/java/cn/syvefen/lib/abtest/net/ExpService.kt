/*
 * Retrofit interface for the experiment-config GET request, tagged with the "api-exp" host key;
 * ABApi obtains it from RingApiManager.
 */
package cn.syvefen.lib.abtest.net

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.lib.abtest.entities.api.ExpMap
import io.reactivex.Observable
import retrofit2.http.GET

@Host(domainKey = "api-exp")
interface ExpService {
    /**
     * 获取AB实验信息
     * */
    @GET("/experiment/listConfig")
    fun fetchABFlags(): Observable<HttpResult<ExpMap?>>
}
