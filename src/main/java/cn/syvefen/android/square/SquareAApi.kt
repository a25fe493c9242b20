/*
 * A Retrofit service that calls the questionnaire endpoint once. Each map entry becomes a query
 * parameter, and the reply arrives as a single HttpResult.
 */
package cn.syvefen.android.square

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.RecommendPost

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SquareAApi {
    @GET("general/questionnaire/v1")
    fun survey(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<HttpResult<RecommendPost.Research>>
}
