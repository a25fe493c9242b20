/*
 * Retrofit definition of the homepage like call. It POSTs the target user's id as a query
 * parameter and emits the wrapped like result as an RxJava Observable.
 */
package cn.syvefen.android.component.notice.api

import cn.syvefen.android.component.notice.bean.LikeDataBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    /**
     * 主页点赞接口
     */
    @POST("/user/homepage/liked/add")
    fun postLikeUserHomePage(
        @Query("targetUserIdEcpt") userId: String?
    ): Observable<HttpResult<LikeDataBean>>?
}
