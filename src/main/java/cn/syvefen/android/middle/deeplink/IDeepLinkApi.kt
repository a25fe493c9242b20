package cn.syvefen.android.middle.deeplink

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Description H5跳转App的任务跟踪
 *
 */
@Host(domainKey = "api-account")
interface IDeepLinkApi {
    /**
     * 任务跟踪深度链接上报数据V2
     * @param deeplinkUrl  关注deeplink_url为唤醒UL
     * @param webDefaultUa 客户端ua
     */
    @GET("deepLink/reportV2")
    fun deepLinkReport(@Query("deeplink_url") deeplinkUrl: String?, @Query("web_default_ua") webDefaultUa: String?): Observable<HttpResult<Any>>?
}
