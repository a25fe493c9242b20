/*
 * Retrofit service that likes a user's home page by POSTing the target user id as a query
 * parameter; its Observable return is nullable.
 */
package cn.syvefen.android.component.bell.api

import cn.syvefen.android.component.bell.bean.LikeDataBean
import cn.syvefen.android.net.HttpResult

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    // 喜欢
    @POST("/user/homepage/liked/add")
    fun postLikeUserHomePage(@Query("targetUserIdEcpt") userId: String?): Observable<HttpResult<LikeDataBean>>?
}
