/*
 * Provides a thin entry point for live-room calls: each function gets a service from an
 * ApiConstants entry, forwards its arguments unchanged, and runs the Observable through
 * RxSchedulers.observableToMain before returning it. Because the service is fetched on every call,
 * callers hold no state here and may call in any order.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.JoinRoomCheck
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.bean.PassPhraseBean
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.cpnt_voiceparty.bean.CardRecRoomBean

import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

/**
 * Being an object, it has one shared instance that keeps no fields.
 */
object LiveApi {
    /**
     * Passes roomId through to ILiveApi.copyPassphrase unchanged.
     */
    fun copyPassphrase(roomId: String?): Observable<HttpResult<PassPhraseBean>> {
        return ApiConstants.LIVE_API.service(ILiveApi::class.java).copyPassphrase(roomId)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Forwards the passphrase; the interface sends it as a URL query value.
     */
    fun passphrase(passphrase: String?): Observable<HttpResult<PassPhraseBean>> {
        return ApiConstants.LIVE_API.service(ILiveApi::class.java).passphrase(passphrase)
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Wraps the parameterless join check.
     */
    fun joinCheck(): Observable<HttpResult<JoinRoomCheck>> {
        return ApiConstants.LIVE_API.service(ILiveApi::class.java).joinCheck()
                .compose(RxSchedulers.observableToMain())
    }

    /**
     * Passes all three ids in their given order to the matching interface method.
     */
    fun joinPartyGroup(roomId: String?, groupId: String?, ownerIdEcpt: String?): Observable<HttpResult<PartyGroupOperateModel>> {
        return ApiConstants.LIVE_API.service(ILiveApi::class.java).joinPartyGroup(roomId, groupId, ownerIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Passes id and roomId straight to ILiveApi.getCardRecRoom.
     */
    fun getCardRecRoom(id: String?, roomId: String?): Observable<HttpResult<CardRecRoomBean>> {
        return ApiConstants.LIVE_API.service(ILiveApi::class.java).getCardRecRoom(id, roomId)
            .compose(RxSchedulers.observableToMain())
    }

    /**
     * Unlike the other functions, this one uses the USER entry and the IRoomApi interface rather
     * than LIVE_API.
     */
    fun followUser(userIdEcpt: String?):Observable<HttpResult<Any>>{
        return ApiConstants.USER.service(IRoomApi::class.java)
            .followUser(userIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

}
