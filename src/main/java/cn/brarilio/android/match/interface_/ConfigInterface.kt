/*
 * Declares a form-encoded start-match POST and a GET for the user's global settings, each returned
 * as an RxJava Observable of HttpResult.
 */
package cn.brarilio.android.match.interface_

import cn.syvefen.android.client.component.middle.platform.bean.config.UserConfig
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Routed to the "brarilio" host; starMatch here posts to the same path as MatchInterface.starMatch.
 */
@Host(domainKey = "brarilio")
interface ConfigInterface {
    /**
     * The start-match response body is typed Any?, so callers can rely only on the HttpResult
     * wrapper.
     */
    @FormUrlEncoded
    @POST("/call/match/starMatch")
    fun starMatch(@Field("matchTypes") matchTypes: String,@Field("matchSource") matchSource:String): Observable<HttpResult<Any?>>

    @GET("/settings/userGlobalConfig")
    fun userGlobalConfig() : Observable<HttpResult<UserConfig>>
}
