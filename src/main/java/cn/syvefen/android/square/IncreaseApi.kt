/*
 * Declares a Retrofit GET endpoint returning bubble content as an RxJava Single wrapped in
 * HttpResult.
 */
package cn.syvefen.android.square

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.BubbleInfo
import io.reactivex.Single
import retrofit2.http.GET

interface IncreaseApi {
    @GET("increase/secretFriend/getBubbleContent")
    fun getBubbleInfo(): Single<HttpResult<BubbleInfo>>
}
