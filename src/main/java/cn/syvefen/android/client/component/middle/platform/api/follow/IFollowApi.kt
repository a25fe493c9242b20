/*
 * Declares the HTTP endpoints that Retrofit turns into proxies; each returns an RxJava Observable
 * of HttpResult wrapping the payload type. Paths without a leading slash resolve relative to the
 * base URL's path, while those starting with "/" resolve against the host root. The two
 * checkSubstituteCall overloads differ only in whether targetUserIdEcpt is added. updateConfig,
 * getConsumptionLevel and updateFloatWindowStatus are POSTs that still send their parameters as
 * query strings, not a body.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow

import cn.syvefen.android.chat.bean.CanSubstituteCall
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveConfig
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AutoReceiveDialogConfig
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.CoinCostBean
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.ConsumptionLevelBean
import cn.syvefen.android.net.HttpResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * FollowService gets instances through ApiConstants host service() rather than implementing this.
 */
interface IFollowApi {

    @FormUrlEncoded
    @POST("v2/follow/users")
    fun followUser(
        @Field("userIdEcpt") userIdEcpt: String?
    ): Observable<HttpResult<Any>>

    /**
     * Same form-encoded shape as followUser, on the cancel path.
     */
    @FormUrlEncoded
    @POST("v2/cancel/follow/users")
    fun unFollowUser(
        @Field("userIdEcpt") userIdEcpt: String?
    ): Observable<HttpResult<Any>?>?

    @GET("substitute/call/checkSubstituteCall")
    fun checkSubstituteCall(
        @Query("source") source: Int
    ): Observable<HttpResult<CanSubstituteCall>>?

    @GET("substitute/call/checkSubstituteCall")
    fun checkSubstituteCall(
        @Query("source") source: Int,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String
    ): Observable<HttpResult<CanSubstituteCall>>?

    @GET("/kefu/getkefuUserId")
    fun getKefuUserId(): Observable<HttpResult<String>>?

    @GET("/settings/antiFraud")
    fun getAntiFraud(@Query("source") source: Int): Observable<HttpResult<List<AntiFraudBean>>>?

    @GET("/auto/switch/getConfigList")
    fun getConfigList(): Observable<HttpResult<List<AutoReceiveConfig>>>?

    @GET("/auto/switch/autoSwitchPopupConfig")
    fun getAutoSwitchPopupConfig(): Observable<HttpResult<AutoReceiveDialogConfig>>?

    @POST("/auto/switch/updateConfig")
    fun updateConfig(
        @Query("types") type: String,
        @Query("source") source: Int,
        @Query("status") status: Int
    ): Observable<HttpResult<Any>>?

    @GET("/call/getCoinConfig")
    fun getCoinConfig(
        @Query("callType") callType: Int,
        @Query("callSource") callSource: Int,
        @Query("targetUserIdEcpt") targetUserIdEcpt: String
    ): Observable<HttpResult<CoinCostBean>>?

    @POST("/consumptionLevel/get/level")
    fun getConsumptionLevel(
        @Query("userIdEcpts") userIdEcpts: String
    ): Observable<HttpResult<List<ConsumptionLevelBean>>>?

    @POST("/user/level/updateFloatWindowStatus")
    fun updateFloatWindowStatus(
        @Query("hasFloat") hasFloat: Boolean,
        @Query("callTypes") callTypes: String,
        @Query("callSource") callSource: String,
    ): Observable<HttpResult<Any>>?
}
