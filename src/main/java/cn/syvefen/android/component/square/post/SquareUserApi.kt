/*
 * Retrofit declarations for the user feed, each returning an RxJava Observable of HttpResult.
 * getTopicPosts and userSquarePost send every map entry as a query parameter.
 */
package cn.syvefen.android.component.square.post

import cn.syvefen.android.component.usercenter.bean.TopicList
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.HomePagePostInfo
import cn.syvefen.android.square.post.bean.UserSelectTags
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SquareUserApi {

    /**
     * 获取话题数据
     */
    @GET("v1/selected/posts")
    fun getTopicPosts(@QueryMap map: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>?): Observable<HttpResult<TopicList>>

    @GET("v5/post/homepage")
    fun userSquarePost(@QueryMap params: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Any>?): Observable<HttpResult<HomePagePostInfo>>

    /**
     * Sends a single userIdEcpt query parameter; Retrofit leaves it out of the URL when userId is
     * null.
     */
    @GET("v1/selected/tags")
    fun getUserTopics(@Query("userIdEcpt") userId: String?): Observable<HttpResult<UserSelectTags>>
}
