/*
 * Declares a Retrofit endpoint that POSTs a Post as the request body to v4/post/add and emits the
 * wrapped PostSuccessBean result as an RxJava Observable.
 */
package cn.syvefen.android.square.publish.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.PostSuccessBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IPublishApi {

    //发帖接口
    @POST("v4/post/add")
    fun publishPost(@Body post: Post?): Observable<HttpResult<PostSuccessBean>>?

}
