/*
 * Declares the Retrofit calls for the anger-session (生气会话) flow, each keyed by the session id qId:
 * three GET lookups for session detail, relationship info and a call pre-check, and two form POSTs
 * for event reporting and a letter. Every call returns an RxJava Observable of the shared
 * HttpResult wrapper, so no request is sent until a caller subscribes. The interface keeps no
 * state, and the calls do not depend on one another.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.RelieveCheckedInfo
import cn.syvefen.android.component.chat.bean.RelieveDetailInfo
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Query and Field values are encoded by Retrofit, which skips a null argument. A null costTime in
 * reportRelieveEvent is therefore left out of the form body, not sent as an empty field. The two
 * POSTs declare an Any payload, so callers can rely only on the wrapper.
 */
@Host(domainKey = "api-a")
interface IRelieveApi {
    /**
     * 拉取生气会话更多详情
     */
    @GET("miracle/house/question/detail")
    fun getRelieveQuestionDetail(@Query("qId") qId: String): Observable<HttpResult<RelieveDetailInfo>>

    /**
     * 拉取会话关系信息
     */
    @GET("miracle/house/user/info")
    fun getRelieveHouseUserInfo(
        @Query("targetIdEcpt") targetIdEcpt: String,
        @Query("qId") qId: String
    ): Observable<HttpResult<RelieveHouseUserInfo>>

    /**
     * 生气会话进入之后拉取是否可请求通话
     */
    @GET("miracle/house/call/preCheck")
    fun getRelievePreCheckResult(@Query("qId") qId: String): Observable<HttpResult<RelieveCheckedInfo>>

    /**
     * 生气会话事件上报
     *
     * @param qId 会话id
     * @param event 事件类型
     * @param costTime 上报时的耗时
     */
    @FormUrlEncoded
    @POST("miracle/house/report")
    fun reportRelieveEvent(@Field("qId") qId: String, @Field("event") event: Int, @Field("costTime") costTime: Int?): Observable<HttpResult<Any>>

    /**
     * CP信
     */
    @FormUrlEncoded
    @POST("miracle/house/message")
    fun sendChatLetter(
        @Field("qId") qId: String
    ): Observable<HttpResult<Any>>
}
