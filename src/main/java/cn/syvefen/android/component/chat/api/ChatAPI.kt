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
import io.reactivex.e_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints for chat. Each call returns an e_2 stream of HttpResult, and ChatApiService
 * picks the host for each one.
 */
interface ChatAPI {

    /**
     * Takes no body; the POST alone is the report.
     */
    @POST("/chat/report/chatPush")
    fun chatPush(): e_2<HttpResult<Any>>?

    @GET("/chat/channel")
    fun getChatChannel(@Query("targetIdEcpt") targetIdEcpt: String, @Query("type") type: String): e_2<HttpResult<ChatChannel>>

    /**
     * Several methods declare a nullable return type even though Retrofit returns a non-null
     * stream, so callers have to allow for null anyway.
     */
    @GET("/chat/config/files")
    fun files(): e_2<HttpResult<ArrayList<FileData>>>?

    /**
     * 聊天发送消息的引导展示
     */
    @GET("/chat/guide/defaultWord")
    fun getChatDefaultWordList(): e_2<HttpResult<ChatDefaultWordBean>>?
    @GET("music/analysis")
    fun musicAnalysis(@Query("url") url: String?): e_2<HttpResult<RecognizeMusic>>?

    @GET("/chat/emotion/get")
    fun getRandomEmotions(@Query("size") size: Int): e_2<HttpResult<ArrayList<RandomEmojiBean>>>?

    /**
     * 获取戳一戳批量数据
     */
    @POST("/chat/interact/getClick")
    fun getPokeItNick(): e_2<HttpResult<Any>>?
    /**
     * 保存戳一戳简介
     */
    @FormUrlEncoded
    @POST("/chat/interact/saveClick")
    fun savePokeItNick(@Field("content") content: String): e_2<HttpResult<Any>>?

    /**
     * 聊天戳一戳
     */
    @FormUrlEncoded
    @POST("/chat/interact/click")
    fun sendPoktItDesc(@Field("targetUserIdEcpt") targetUserIdEcpt: String, @Field("type") type: Int): e_2<HttpResult<Any>>?

    /**
     * 发送消除状态的更新
     *
     * @param qId   id
     * @param state 状态
     */
    @FormUrlEncoded
    @POST("/miracle/house/question/update")
    fun sendRelieveStateUpdate(@Field("qId") qId: String, @Field("state") state: String): e_2<HttpResult<RelieveStatusResult?>?>?


    /**
     * 超级喜欢封面信息
     */
    @GET("/chat/superLike/info")
    fun superLikeDialogInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): e_2<HttpResult<SuperLikeInfoBean?>?>?

    /**
     * 超级喜欢文案
     */
    @GET("/chat/superLike/send")
    fun sendSuperLike(@Query("targetUserIdEcpt") targetUserIdEcpt: String, @Query("msgId") msgId: String): e_2<HttpResult<String>?>?

    @FormUrlEncoded
    @POST("/me/isMatch")
    fun setCloseMatch(@Field("isMatch") isMathc: String): e_2<HttpResult<String>?>?

    @POST("/loveBell/openGuideStartChat")
    fun openGuideStartChat(@Query("targetUserIdEcpt") targetUserIdEcpt:String): e_2<HttpResult<Any>>?


    /**
     * 获取用户audioCard、微单、有声等
     */
    @GET("loveBell/getInfoInChat")
    fun getInfoInChat(@Query("targetUserIdEcpt") id: String?,
                      @Query("longitude") longitude: String?,
                      @Query("latitude") latitude: String?,
                      @Query("authLocationStatus") authLocationStatus: Int): e_2<HttpResult<TargetChatInfo?>?>?

    @GET("increase/push/matchUserList")
    fun matchUserList(): e_2<HttpResult<List<PushMatchUserListBean?>?>?>?
    /**
     * 更新定位配置信息
     */
    @POST("/loveBell/preferConfig/updateConfigV2")
    fun updateConfigV2(@Query("locationStatus") locationStatus: String?): e_2<HttpResult<Any>>?

    /**
     * 获取用户视频
     */
    @GET("/userVideos/othersVideos")
    fun getOthersVideos(@Query("targetUserIdEcpt") userId: String): e_2<HttpResult<OthersVideosBean?>?>?


    /**
     * 媒体拨打前预检查
     */
    @GET("/call/user/preCheck")
    fun preCheck(
        @Query("type")type: Int,
        @Query("targetUserIdEcpt")targetUserIdEcpt: String,
        @Query("source")source:Int
    ):e_2<HttpResult<PreCheckData>>

    /**
     * Form fields are sent by name, so the parameter order here does not have to match the server.
     * The trailing comma is allowed from Kotlin 1.4 onward.
     */
    @FormUrlEncoded
    @POST("/call/start")
    fun callStart(
        @Field("source")source: Int,
        @Field("channelName")channelName: String,
        @Field("type")type: String,
        @Field("uidEcpt")uidEcpt: String,
        @Field("targetUidEcpt")targetUidEcpt: String,
    ):e_2<HttpResult<PreCheckData>>

    /**
     * channelName may be null, and Retrofit leaves a null field out of the form body rather than
     * sending an empty value.
     */
    @FormUrlEncoded
    @POST("/call/end")
    fun callEnd(
        @Field("type")type: String,
        @Field("source")source:Int,
        @Field("channelName")channelName: String?,
    ):e_2<HttpResult<PreCheckData>>

    /**
     * Heartbeat for a live call; ChatApiService always sends source 1.
     */
    @FormUrlEncoded
    @POST("/call/heartbeat/check")
    fun callCheck(
        @Field("channelName")channelName: String,
        @Field("source")source:Int
    ):e_2<HttpResult<CallCheckData>>
}
