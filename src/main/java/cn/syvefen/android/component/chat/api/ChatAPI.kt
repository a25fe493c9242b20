/*
 * Declares the chat endpoints for Retrofit. Each method returns an RxJava Observable of
 * HttpResult, and Retrofit builds each request purely from the annotations, so paths, HTTP methods
 * and parameter names must match the server exactly. GET methods put their arguments in the query
 * string. @FormUrlEncoded POSTs put their @Field values in the form body. Some POSTs, such as
 * openGuideStartChat and updateConfigV2, carry their arguments as @Query instead. The call
 * endpoints (preCheck, callStart, callCheck, callEnd) all take a source and, except preCheck, a
 * channelName.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.chat.bean.CallCheckData
import cn.syvefen.android.chat.bean.PreCheckData
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo
import cn.syvefen.android.component.chat.bean.ChatChannel
import cn.syvefen.android.component.chat.bean.ChatDefaultWordBean
import cn.syvefen.android.component.chat.bean.FileData
import cn.syvefen.android.component.chat.bean.OthersVideosBean
import cn.syvefen.android.component.chat.bean.PushMatchUserListBean
import cn.syvefen.android.component.chat.bean.RandomEmojiBean
import cn.syvefen.android.component.chat.bean.RecognizeMusic
import cn.syvefen.android.component.chat.bean.RelieveStatusResult
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints for chat. Each call returns an Observable stream of HttpResult, and ChatApiService
 * picks the host for each one.
 */
interface ChatAPI {

    /**
     * This POST sends no parameters and no body. The payload is typed Any, so callers get no typed
     * data from the response, only the HttpResult wrapper.
     */
    @POST("/chat/report/chatPush")
    fun chatPush(): Observable<HttpResult<Any>>?

    @GET("/chat/channel")
    fun getChatChannel(@Query("targetIdEcpt") targetIdEcpt: String, @Query("type") type: String): Observable<HttpResult<ChatChannel>>

    /**
     * A leading slash makes the path absolute from the host root. Paths without one, such as
     * music/analysis and loveBell/getInfoInChat, are resolved relative to the base URL's path, so
     * adding or dropping the slash can change the final URL.
     */
    @GET("/chat/config/files")
    fun files(): Observable<HttpResult<ArrayList<FileData>>>?

    /**
     * 聊天发送消息的引导展示
     */
    @GET("/chat/guide/defaultWord")
    fun getChatDefaultWordList(): Observable<HttpResult<ChatDefaultWordBean>>?
    @GET("music/analysis")
    fun musicAnalysis(@Query("url") url: String?): Observable<HttpResult<RecognizeMusic>>?

    @GET("/chat/emotion/get")
    fun getRandomEmotions(@Query("size") size: Int): Observable<HttpResult<ArrayList<RandomEmojiBean>>>?

    /**
     * 获取戳一戳批量数据
     */
    @POST("/chat/interact/getClick")
    fun getPokeItNick(): Observable<HttpResult<Any>>?
    /**
     * 保存戳一戳简介
     */
    @FormUrlEncoded
    @POST("/chat/interact/saveClick")
    fun savePokeItNick(@Field("content") content: String): Observable<HttpResult<Any>>?

    /**
     * 聊天戳一戳
     */
    @FormUrlEncoded
    @POST("/chat/interact/click")
    fun sendPoktItDesc(@Field("targetUserIdEcpt") targetUserIdEcpt: String, @Field("type") type: Int): Observable<HttpResult<Any>>?

    /**
     * 发送消除状态的更新
     *
     * @param qId   id
     * @param state 状态
     */
    @FormUrlEncoded
    @POST("/miracle/house/question/update")
    fun sendRelieveStateUpdate(@Field("qId") qId: String, @Field("state") state: String): Observable<HttpResult<RelieveStatusResult?>?>?


    /**
     * 超级喜欢封面信息
     */
    @GET("/chat/superLike/info")
    fun superLikeDialogInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<SuperLikeInfoBean?>?>?

    /**
     * 超级喜欢文案
     */
    @GET("/chat/superLike/send")
    fun sendSuperLike(@Query("targetUserIdEcpt") targetUserIdEcpt: String, @Query("msgId") msgId: String): Observable<HttpResult<String>?>?

    @FormUrlEncoded
    @POST("/me/isMatch")
    fun setCloseMatch(@Field("isMatch") isMathc: String): Observable<HttpResult<String>?>?

    @POST("/loveBell/openGuideStartChat")
    fun openGuideStartChat(@Query("targetUserIdEcpt") targetUserIdEcpt:String): Observable<HttpResult<Any>>?


    /**
     * 获取用户audioCard、微单、有声等
     */
    @GET("loveBell/getInfoInChat")
    fun getInfoInChat(@Query("targetUserIdEcpt") id: String?,
                      @Query("longitude") longitude: String?,
                      @Query("latitude") latitude: String?,
                      @Query("authLocationStatus") authLocationStatus: Int): Observable<HttpResult<TargetChatInfo?>?>?

    @GET("increase/push/matchUserList")
    fun matchUserList(): Observable<HttpResult<List<PushMatchUserListBean>>?>?
    /**
     * 更新定位配置信息
     */
    @POST("/loveBell/preferConfig/updateConfigV2")
    fun updateConfigV2(@Query("locationStatus") locationStatus: String?): Observable<HttpResult<Any>>?

    /**
     * 获取用户视频
     */
    @GET("/userVideos/othersVideos")
    fun getOthersVideos(@Query("targetUserIdEcpt") userId: String): Observable<HttpResult<OthersVideosBean?>?>?


    /**
     * 媒体拨打前预检查
     */
    @GET("/call/user/preCheck")
    fun preCheck(
        @Query("type")type: Int,
        @Query("targetUserIdEcpt")targetUserIdEcpt: String,
        @Query("source")source:Int
    ):Observable<HttpResult<PreCheckData>>

    /**
     * All five values go in the form body. channelName is non-null here, so
     * ChatApiService.callStart returns early when it is given a null channelName instead of
     * building this request.
     */
    @FormUrlEncoded
    @POST("/call/start")
    fun callStart(
        @Field("source")source: Int,
        @Field("channelName")channelName: String,
        @Field("type")type: String,
        @Field("uidEcpt")uidEcpt: String,
        @Field("targetUidEcpt")targetUidEcpt: String,
    ):Observable<HttpResult<PreCheckData>>

    @FormUrlEncoded
    @POST("/call/end")
    fun callEnd(
        @Field("type")type: String,
        @Field("source")source:Int,
        @Field("channelName")channelName: String?,
    ):Observable<HttpResult<PreCheckData>>

    /**
     * Heartbeat check for a call, keyed by channelName. Unlike the other call endpoints, it
     * returns CallCheckData rather than PreCheckData.
     */
    @FormUrlEncoded
    @POST("/call/heartbeat/check")
    fun callCheck(
        @Field("channelName")channelName: String,
        @Field("source")source:Int
    ):Observable<HttpResult<CallCheckData>>
}
