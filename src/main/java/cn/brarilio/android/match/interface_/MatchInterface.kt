/*
 * Declares the call and matching endpoints as Retrofit methods, each returning an RxJava
 * Observable of HttpResult that sends nothing until subscribed. GET methods put their parameters
 * in the query string. POST methods are @FormUrlEncoded and send @Field values in the body.
 * Retrofit leaves out null values, so a null targetUserIdEcpt, source or channelName is simply not
 * sent. For example, MatchApiService calls preCheck(type, null, 2), which sends only type and
 * source=2.
 */
package cn.brarilio.android.match.interface_

import cn.syvefen.android.chat.bean.CallCheckData
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.brarilio.android.match.interface_.model.MatchResultBean
import cn.brarilio.android.match.interface_.model.MatchingAvatarText

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Call and match endpoints on the "brarilio" host; user identifiers travel in the Ecpt-suffixed
 * fields.
 */
@Host(domainKey = "brarilio")
interface MatchInterface {

    /**
    * 通用的检测
    */
    @GET("/call/user/preCheck")
    fun preCheck(@Query("type")type:Int,@Query("targetUserIdEcpt")targetUserIdEcpt:String?,@Query("source")source: Int?): Observable<HttpResult<PreCheckData?>>
    /**
     * 呼叫检测
     */
    @FormUrlEncoded
    @POST("/call/heartbeat/check")
    fun callCheck(@Field("source")source:Int,@Field("channelName")channelName:String): Observable<HttpResult<CallCheckData?>>
    /**
     * 挂断
     */
    @FormUrlEncoded
    @POST("/call/end")
    fun callEnd(@Field("source")source:Int,@Field("type")type:String, @Field("channelName")channelName:String?): Observable<HttpResult<PreCheckData?>>

    /**
     * 接通、发起通话检测
     */
    @FormUrlEncoded
    @POST("/call/start")
    fun callStart(@Field("source")source:Int,@Field("channelName")channelName:String,@Field("type")type:String, @Field("uidEcpt")uidEcpt:String, @Field("targetUidEcpt")targetUidEcpt:String): Observable<HttpResult<PreCheckData?>>


    /**
    * 停止匹配
    */
    @FormUrlEncoded
    @POST("/call/match/stopMatch")
    fun stopMatch(@Field("matchType") matchType:String): Observable<HttpResult<Any?>>

    /**
     * 获取匹配结果
     */
    @GET("/call/match/getMatchResult")
    fun getMatchResult(@Query("matchType") matchType:String): Observable<HttpResult<MatchResultBean?>>


    /**
     * 获取匹配相关配置
     */
    @FormUrlEncoded
    @POST("/call/match/matchConfig")
    fun getMatchConfig(@Field("callType") callType:Int,@Field("callSource") callSource:Int): Observable<HttpResult<MatchingAvatarText?>>

    /**
     * Uses the same path and form fields as ConfigInterface.starMatch. It takes matchTypes, while
     * stopMatch and getMatchResult each take a single matchType.
     */
    @FormUrlEncoded
    @POST("/call/match/starMatch")
    fun starMatch(@Field("matchTypes") matchTypes: String,@Field("matchSource") matchSource:String): Observable<HttpResult<Any?>>
}
