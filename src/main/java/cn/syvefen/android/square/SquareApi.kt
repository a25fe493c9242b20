/*
 * Retrofit declarations for the square feature's circle, activity, comment, tag and verification
 * endpoints. Each method maps one HTTP verb and path. Query maps are sent as URL parameters, and
 * @Body maps are serialized by whatever converter the Retrofit instance was built with. Every call
 * except getAuthenticationState returns a Single, which emits one HttpResult or an error. The base
 * URL comes from the ApiConstants entry that creates the service.
 */
package cn.syvefen.android.square

import cn.syvefen.android.component.square.records.PostComments
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.api.tag.bean.CircleActDetailInfo
import cn.syvefen.android.square.api.tag.bean.CircleActs
import cn.syvefen.android.square.api.tag.bean.CircleDetailInfo
import cn.syvefen.android.square.api.tag.bean.CreateActGroup
import cn.syvefen.android.square.api.tag.bean.Posts
import cn.syvefen.android.square.bean.AuthenticationStateBean
import cn.syvefen.android.square.bean.RecommendPost

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SquareApi {

    /**
     * 帖子最新评论
     */
    @GET("comments/recentComment")
    fun recentComment(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<PostComments>>

    @GET("circle/activity/list")
    fun circleActList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<CircleActs>>

    @GET("circle/activity/myList")
    fun circleMyActList(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<CircleActs>>

    @GET("circle/activity/info")
    fun circleActDetail(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<CircleActDetailInfo>>

    /**
     * The delete request carries its arguments in the query string, since it declares no body.
     */
    @DELETE("circle/activity/delete")
    fun circleActDelete(@QueryMap params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<Any>>

    /**
     * Unlike the GET calls above, this map is sent as the request body, not as URL parameters.
     */
    @POST("circle/activity/textGroup/create")
    fun circleActCreateGroup(@Body params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<CreateActGroup>>

    @POST("circle/activity/join")
    fun circleActJoinOrQuite(@Body params: @JvmSuppressWildcards Map<String, Any>): Single<HttpResult<Any>>

    /**
     * These HashMap parameters go into the query string just like the Map ones above. HashMap is
     * invariant, so it needs no wildcard suppression.
     */
    @GET("circle/info")
    fun circleDetailInfo(@QueryMap params: HashMap<String, Any>): Single<HttpResult<CircleDetailInfo>>

    @GET("circle/posts/recent")
    fun circleMemberPosts(@QueryMap params: HashMap<String, Any>): Single<HttpResult<Posts>>

    @GET("circle/posts/recommend")
    fun circleRecommendPosts(@QueryMap params: HashMap<String, Any>): Single<HttpResult<Posts>>

    @POST("circle/join")
    fun joinOrQuiteCircles(@Body params: HashMap<String, Any>?): Single<HttpResult<Any>>

    /**
     * This is the only call that takes no arguments and emits an Observable rather than a Single.
     */
    @GET("realName/getAuthenticationState")
    fun getAuthenticationState(): Observable<HttpResult<AuthenticationStateBean>>?

    @GET("tags/follow")
    fun tagsFollow(@Query("tagId") tagId: Long, @Query("isFollow") isFollow: Int): Single<HttpResult<Any>>

    /**
     * It has the same path and result type as SquareAApi.survey. Which host it reaches depends on
     * the ApiConstants entry used to build this interface, NEW_APIA rather than APIA.
     */
    @GET("general/questionnaire/v1")
    fun survey(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<HttpResult<RecommendPost.Research>>
}
