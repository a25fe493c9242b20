/*
 * Declares the buzz endpoints. Unlike ChatAPI, their host key comes from the @Host annotation
 * rather than ApiConstants, and they are obtained through RingNet.obtain, as BuzzApiService does
 * for the switch query.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.AiGouDanCanSendBean
import cn.syvefen.android.component.chat.bean.HunDanJunChatSwitch
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The annotation sits on the interface, so the "buzz" key covers all three endpoints; changing it
 * changes the domain for every one of them.
 */
@Host(domainKey = "buzz")
interface IBuzzApi {
    /**
     * 混蛋君测试功能接口
     */
    @GET("/aibot/switch")
    fun getHunDanJunChatSwitch(@Query("currentUidEcpt") currentUidEcpt: String): Observable<HttpResult<HunDanJunChatSwitch>>?

    /**
     * 聊天混蛋君错误点赞反馈接口
     */
    @GET("/hundanjun/feedback")
    fun getAiGouDanFeedback(@Query("msgId")msgId: String,@Query("state")state:Int): Observable<HttpResult<Boolean>>?

    /**
     * 获取混蛋君回答是否可以点击投诉
     */
    @GET("/hundanjun/audit")
    fun getAiGouDanCheckFeedback(@Query("msgText")msgText:String):Observable<HttpResult<AiGouDanCanSendBean>>?
}
