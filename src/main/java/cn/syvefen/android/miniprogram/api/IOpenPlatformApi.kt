/*
 * Declares the Retrofit POST endpoints of the open platform service. They cover login, user info,
 * real-name and anti-addiction auth, orders, sharing and behavior reporting. Every call takes a
 * map as its JSON body and returns an RxJava Observable of HttpResult, the shape that
 * AppletsNet.request accepts.
 */
package cn.syvefen.android.miniprogram.api

import cn.syvefen.android.miniprogram.game.bridge.UserModule
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Host annotation binds these relative paths to the open-platform domain key.
 */
@Host(domainKey = "open-platform", url = "https://openplatform-openapi.example")
interface IOpenPlatformApi {

    @POST("/open/getRealInfo")
    fun getRealInfo(@Body appId: Map<String, String?>): Observable<HttpResult<Map<String, Any?>?>?>

    /**
     * 游戏登录
     */
    @POST("/open/getLoginCode")
    fun login(@Body appId: Map<String, String?>): Observable<HttpResult<Map<String, Any?>?>?>

    //获取游戏用户信息
    @POST("/open/getUserInfo")
    fun getUserInfo(@Body appId: Map<String, String?>): Observable<HttpResult<Map<String, Any?>?>?>

    @POST("/anti/addict/submitAuth")
    fun submitAuth(@Body map: Map<String, String?>): Observable<HttpResult<Map<String, Any?>>?>

    @POST("/anti/addict/authState")
    fun authState(@Body map: Map<String, String?>): Observable<HttpResult<Map<String, Any?>>?>

    @POST("/order/payOrder")
    fun payOrder(@Body unifiedNo: Map<String, String?>): Observable<HttpResult<Map<String, Any?>>?>

    /**
     * Only queryOrder is typed to UserModule.PayResult; the others return maps, and only
     * getRealInfo, login and getUserInfo allow that map to be null.
     */
    @POST("/order/queryOrder")
    fun queryOrder(@Body unifiedNo: Map<String, String?>): Observable<HttpResult<UserModule.PayResult>?>

    @POST("/open/getShare")
    fun getShareCode(@Body map: MutableMap<String, String?>): Observable<HttpResult<Map<String, Any?>>?>

    /**
     * The userBehavior body alone requires non-null values.
     */
    @POST("/behavior/r")
    fun userBehavior(@Body map: MutableMap<String, String>): Observable<HttpResult<Map<String, Any?>>?>
}
