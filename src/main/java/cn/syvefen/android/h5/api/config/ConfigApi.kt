/*
 * Retrofit GET declaration, bound to the host under the api-user domain key, that sends a page URL
 * and returns its SupportBridges.
 */
package cn.syvefen.android.h5.api.config

import cn.syvefen.android.h5.api.config.bean.SupportBridges
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "api-user")
interface ConfigApi {
    @GET("jump/html/mapping")
    fun getSupportBridges(@Query("url") source: String?): Observable<HttpResult<SupportBridges>>
}
