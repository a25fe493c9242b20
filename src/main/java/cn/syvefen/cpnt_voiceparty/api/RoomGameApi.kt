/*
 * Wraps IRoomGameApi.getGameInfo. It builds the service from ApiConstants.GAME_API and applies the
 * shared RxSchedulers.observableToMain() transformer before returning the Observable to the
 * caller.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult

import com.talnodor.rxretrofit.obserable.RxSchedulers

import io.reactivex.Observable

object RoomGameApi {

    fun getGameInfo(gameId: String?): Observable<HttpResult<GameProperty>> {
        return ApiConstants.GAME_API.service(IRoomGameApi::class.java)
            .getGameInfo(gameId).compose(RxSchedulers.observableToMain())
    }
}
