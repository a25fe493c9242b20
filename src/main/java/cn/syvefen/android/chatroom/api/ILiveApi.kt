/*
 * Declares the Retrofit endpoints of the live backend for voice-room passphrases, usage and join
 * checks, party-group joining and card-room data. Every method returns an Observable of
 * HttpResult, and the LiveApi object in this package is where callers reach most of them.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.JoinRoomCheck
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.syvefen.cpnt_voiceparty.bean.CardRecRoomBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "live-api")
interface ILiveApi {

    /**
     * 语音房复制口令
     */
    @GET("share/passphrase/copy")
    fun copyPassphrase(@Query("roomId") roomId: String?): Observable<HttpResult<PassPhraseBean>>

    /**
     * 使用口令
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("share/passphrase/use")
    fun passphrase(@Query("passphrase") passphrase: String?)
            : Observable<HttpResult<PassPhraseBean>>

    /**
     * Takes no arguments and returns a UserUsageBean; LiveApi has no wrapper for it.
     */
    @GET("live/getUserUsage")
    fun getUserUsage(): Observable<HttpResult<UserUsageBean>>

    /**
     * POST with no parameters or body fields.
     */
    @POST("live/joinCheck")
    fun joinCheck(): Observable<HttpResult<JoinRoomCheck>>

    /**
     * All three ids are nullable query values, and any null one is left out of the URL.
     */
    @GET("square/joinGroup")
    fun joinPartyGroup(@Query("roomId") roomId: String?, @Query("groupId") groupId: String?, @Query("ownerIdEcpt") ownerIdEcpt: String?):
            Observable<HttpResult<PartyGroupOperateModel>>

    /**
     * Both id and roomId are query values; a null one is omitted.
     */
    @GET("live/ktvRecord/getCardRecRoom")
    fun getCardRecRoom(@Query("id") id: String?, @Query("roomId") roomId: String?): // 卡片房信息
            Observable<HttpResult<CardRecRoomBean>>

}
