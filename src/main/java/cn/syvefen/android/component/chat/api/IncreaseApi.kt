/*
 * Lists the Retrofit endpoints of the increase service that chat uses: buzz content and tags,
 * switch settings, lucky-star messages and chat-round reporting, invite letters, AI intimacy, a
 * square banner and a tip notice. Each method returns an RxJava Observable of HttpResult, and
 * several declare it nullable. IncreaseApiService gets this interface through RingNet.obtain and
 * turns these Observables into single suspend results. getSquareTopBanner is the only method here
 * with no wrapper in that object.
 */
package cn.syvefen.android.component.chat.api

import cn.melvono.lib.ring_entity.square.SquareIncreaseSignalInfo
import cn.syvefen.android.chat.bean.BuzzRobotBean
import cn.syvefen.android.component.chat.bean.HundanBuzzCardBean
import cn.syvefen.android.component.chat.bean.LetterInfoWrapper
import cn.syvefen.android.component.chat.bean.LuckyCatchResult
import cn.syvefen.android.component.chat.bean.LuckyUser
import cn.syvefen.android.component.chat.bean.SwitchStatusItem
import cn.syvefen.android.component.chat.business.GouDanConfig
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths here take two forms. In Retrofit, a path that starts with "/" replaces any path segment of
 * the base URL, while getSquareTopBanner's "increase/..." is appended to it. The two forms reach
 * the same place only when the base URL has no path of its own.
 */
@Host(domainKey = "increase")
interface IncreaseApi {
    /**
     * Retrofit does not care about annotation order here. FormUrlEncoded makes chatMsg a form
     * field in the POST body, not a query parameter.
     */
    @POST("/increase/relPolicy/chatMsg")
    @FormUrlEncoded
    fun relPolicyChatMsg(@Field("chatMsg") chatMsg: String): Observable<HttpResult<Any>>

    /**
     * buzz
     */
    @GET("/increase/re/getBuzzContent")
    fun getBuzzContent(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<BuzzRobotBean>>

    /**
     * 挑逗问候列表
     */
    @GET("/increase/account/buzz/loadTags")
    fun loadTags(): Observable<HttpResult<HundanBuzzCardBean>>

    /**
     * The payload is declared as Any, and the loadChatMsgCard wrapper in IncreaseApiService reads
     * nothing from the response.
     */
    @GET("/increase/account/buzz/loadChatMsgCard")
    fun loadChatMsgCard(): Observable<HttpResult<Any>>

    /**
     * From here on, several methods declare a nullable Observable. IncreaseApiService hands each
     * one straight to RingNet.request.
     */
    @GET("/increase/aiGd/config")
    fun goudanConfig(): Observable<HttpResult<GouDanConfig>>?

    @GET("/increase/new/notice")
    fun newNotice(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Boolean>>?

    /**
     * 查询开关状态
     */
    @GET("/increase/setting/querySwitchStatusItem")
    fun querySwitchStatusItem(@Query("bizName") bizName: String?): Observable<HttpResult<SwitchStatusItem>>?

    /**
     * 设置开关状态
     */
    @GET("/increase/setting/saveSwitchStatus")
    fun saveSwitchStatus(@Query("bizName") bizName: String?, @Query("status") status: String?): Observable<HttpResult<Any>>?

    /**
     * 幸运星私信发送接口
     * targetUserIdEcpt 用户加密id
     */
    @GET("/increase/luckyStar/sendMessage")
    fun sendLuckMessage(@Query("targetUserIdEcpt") targetUserIdEcpt: String?): Observable<HttpResult<Boolean>>?

    /**
     * 获取广场顶部入口
     */
    @GET("increase/signal/square/topBanner")
    fun getSquareTopBanner(): Observable<HttpResult<SquareIncreaseSignalInfo>>

    /**
     * 邀请信信息
     */
    @GET("/increase/invite/letter/getInfo")
    fun getLetterInfo(@Query("id") id: Int): Observable<HttpResult<LetterInfoWrapper>>

    /**
     * 拉取幸运星气泡信息
     */
    @GET("/increase/luckyStar/getTargetUserStarInfo")
    fun getTargetUserStarInfo(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<LuckyUser>>

    /**
     * 上报计算轮次
     */
    @GET("/increase/luckyStar/notifyChatRounds")
    fun notifyChatRounds(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<LuckyCatchResult>>

    /**
     * 获取AI亲密度信息
     */
    @GET("/increase/account/intimacyInfo")
    fun getAiIntimacy(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<UserIntimacy>>?

    /**
     * 兔子，发送提示通知
     */
    @GET("/increase/rabbit/sendTipNotice")
    fun sendTipNotice(@Query("targetUserIdEcpt") targetUserIdEcpt: String): Observable<HttpResult<Boolean>>
}
