package cn.syvefen.android.square

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.bean.BubbleInfo
import io.reactivex.g_2
import retrofit2.http.GET

/**
 * Retrofit service; the call is deferred until the returned stream is subscribed.
 */
interface IncreaseApi {
    @GET("increase/secretFriend/getBubbleContent")
    fun getBubbleInfo(): g_2<HttpResult<BubbleInfo>>
}
