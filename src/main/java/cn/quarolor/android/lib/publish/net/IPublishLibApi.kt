/*
 * Retrofit interface for the mood list and sign-in endpoints, returning RxJava streams of
 * HttpResult.
 */
package cn.quarolor.android.lib.publish.net

import cn.quarolor.android.lib.publish.net.model.MoodPop
import cn.syvefen.android.component.square.bean.SignIn
import cn.syvefen.android.net.HttpResult

import io.reactivex.Single
import io.reactivex.Observable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface IPublishLibApi {

    /**
     * The leading slash makes this path resolve from the host root, while the sign-in paths
     * resolve against the base URL.
     */
    @GET("/v1/moods")
    @JvmSuppressWildcards
    fun getMoodPop(): Single<HttpResult<MoodPop>>

    /**
     * Map entries go out as query parameters despite the POST.
     */
    @POST("sign-in/do/v3")
    @JvmSuppressWildcards
    fun requestSignIn(@QueryMap map: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<SignIn>>

    /**
     * Returns Observable rather than Single, unlike the other calls.
     */
    @GET("sign-in/already")
    fun signInAlready(): Observable<HttpResult<Map<String, Any>>>
}
