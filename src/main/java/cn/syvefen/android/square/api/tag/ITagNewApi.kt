/*
 * Declares Retrofit endpoints for tag circle host actions on the host keyed "new-api-a". Each
 * returns an RxJava Observable of HttpResult with an untyped payload. The POST calls send their
 * map as a JSON body. The post removal call is a DELETE that passes tagName and postIdEcpt as
 * query parameters.
 */
package cn.syvefen.android.square.api.tag

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "new-api-a")
interface ITagNewApi {
    /**
     * 标签圈板块申请开通 / 重新开通 / 添加管理员
     */
    @POST("tag/v1/host/apply")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostApply(
        @Body body: @JvmSuppressWildcards Map<String, Any>?
    ): Observable<HttpResult<Any>>?

    /**
     * 标签圈设置动态加精
     */
    @POST("tag/v1/host/highlight/post")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostHighlightPost(
        @Body body: @JvmSuppressWildcards Map<String, Any>?
    ): Observable<HttpResult<Any>>?

    /**
     * 标签内移除帖子
     */
    @DELETE("tag/v1/host/tag/post/relation")
    @JvmSuppressWildcards
    fun tagHostRelationPost(
        @Query("tagName") tagName:String?,
        @Query("postIdEcpt") postIdEcpt:String?
    ): Observable<HttpResult<Any>>?

    /**
     * 标签圈卸任
     */
    @POST("tag/v1/host/resign")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostResign(
        @Body body: @JvmSuppressWildcards Map<String, Any>?
    ): Observable<HttpResult<Any>>?

    /**
     * 标签圈设置置顶动态
     */
    @POST("tag/v1/host/top/post")
    @Headers("Content-Type: application/json")
    @JvmSuppressWildcards
    fun tagHostTopPost(
        @Body body: @JvmSuppressWildcards Map<String, Any>?
    ): Observable<HttpResult<Any>>?


}
