/*
 * Retrofit declaration of a bodiless POST whose response is typed as an untyped HttpResult.
 */
package cn.syvefen.android.middle.hotstart

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.POST

internal interface HotStartApi {

    @POST("/account/open/app/upload")
    fun upload(): Observable<HttpResult<Any>>
}
