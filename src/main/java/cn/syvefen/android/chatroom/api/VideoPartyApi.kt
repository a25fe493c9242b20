/*
 * Wraps the video-party endpoints so callers get Observables that are already composed with
 * RxSchedulers.observableToMain. getOwnerRoomId turns a plain user id into the encrypted form with
 * DataCenter before calling the service.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.PreJoinCheckBean
import cn.syvefen.android.chatroom.bean.PreJoinCheckRoomModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult

import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

/**
 * Keeps no state; each call fetches the service from ApiConstants.VIDEO_PARTY_OPENAPI.
 */
object VideoPartyApi {

    @JvmStatic
    fun getOwnerRoomId(userId: String?): Observable<HttpResult<PreJoinCheckRoomModel>> {
        // The endpoint takes userIdEcpt, so the raw id is converted through
        // DataCenter.genUserIdEcpt first.
        val userIdEcpt = DataCenter.genUserIdEcpt(userId)
        // The converted id is sent as the userIdEcpt query value.
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IVideoPartyApi::class.java)
            .getOwnerLastRoomId(userIdEcpt)
            .compose(RxSchedulers.observableToMain())
    }

    fun joinPreCheck(roomId: String?): Observable<HttpResult<PreJoinCheckBean>> {
        return ApiConstants.VIDEO_PARTY_OPENAPI.service(IVideoPartyApi::class.java)
            .joinPreCheck(roomId)
            .compose(RxSchedulers.observableToMain())
    }
}
