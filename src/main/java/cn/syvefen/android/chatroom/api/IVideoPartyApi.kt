/*
 * Declares the two video-party queries: finding a user's room by encrypted user id and
 * pre-checking a join to a room. VideoPartyApi wraps both.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.PreJoinCheckBean
import cn.syvefen.android.chatroom.bean.PreJoinCheckRoomModel
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "video-party-openapi")
interface IVideoPartyApi {
    /**
     * Expects an already encrypted userIdEcpt; VideoPartyApi.getOwnerRoomId builds it from a plain
     * user id.
     */
    @GET("video/member/queryRoomByUserId")
    fun getOwnerLastRoomId(@Query("userIdEcpt") userIdEcpt: String?): Observable<HttpResult<PreJoinCheckRoomModel>>

    /**
     * A null roomId leaves the query key out.
     */
    @GET("video/room/joinPreCheck")
    fun joinPreCheck(@Query("roomId") roomId: String?): Observable<HttpResult<PreJoinCheckBean>>
}
