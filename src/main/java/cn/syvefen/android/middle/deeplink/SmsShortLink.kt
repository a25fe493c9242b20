package cn.syvefen.android.middle.deeplink

import cn.syvefen.android.net.HttpResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 短链服务（"route" 域名）：短链换长链，长链生成短链。
 * The code names no paths; each is derived from its method's name, the queries from the caller's names.
 */
interface SmsShortLink {

    @GET("getLink")
    fun getLink(@Query("shortLink") shortLink: String): Observable<HttpResult<String?>>

    @GET("getShortLink")
    fun getShortLink(@Query("fullUrl") fullUrl: String, @Query("sceneCode") sceneCode: String): Observable<HttpResult<ShortLinkMo>>
}
