/*
 * Wraps IGameConfigService calls in Observables, binding each endpoint to its own ApiConstants
 * host. The avatar and token calls return the raw HttpResult, with the thread switch supplied by
 * RxSchedulers.observableToMain. The game-config call instead subscribes on the IO scheduler,
 * retries timeouts and unwraps the result to its payload.
 */
package cn.syvefen.android.h5.api.game

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.h5.bean.AuthToken
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.utils.core.RetryWithDelay
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import java.net.SocketTimeoutException
import app.schedulers.RxSchedulers2

object GameConfigAPi {

    /**
     * 头像列表
     */
    @JvmStatic
    fun getAvatarData(source: String?, avatarSource: Int): Observable<HttpResult<MutableList<VideoChatAvatarBean>>> {
        return ApiConstants.USER.service(IGameConfigService::class.java)
            .getAvatarV2List(
                source = source,
                useMedia = true,
                avatarVersion = 2,
                avatarSource = avatarSource
            )
            .compose(RxSchedulers.observableToMain())
    }


    /**
     *  获取游戏配置
     */
    @JvmStatic
    fun reqGameJson(
        gameId: String,
    ): Observable<GameProperty?> {
        // Only SocketTimeoutException is retried, as decided by the predicate given to
        // RetryWithDelay(3, 1000); any other error passes straight down.
        return ApiConstants.GAME_API.service(
            IGameConfigService::class.java
        ).getGameJson(gameId).subscribeOn(RxSchedulers2.io())
            .retryWhen(RetryWithDelay(3, 1000) { throwable ->
                throwable is SocketTimeoutException
            })
            .filter {
                // The filter never drops an item: a failed result or null data throws, which
                // becomes onError, so the map below sees only non-null data.
                if (!it.success()) {
                    throw Exception("Request is wrong")
                }
                if (it.data == null) {
                    throw Exception("Data is null")
                }
                true
            }
            .map { it.data }
    }

    fun getAuthToken(map: Map<String, Any?>): Observable<HttpResult<AuthToken?>> {
        // The cast changes only the static type, since Map and MutableMap are the same Java
        // interface at runtime.
        return ApiConstants.WEREWOLF.service(IGameConfigService::class.java)
            .getAuthToken(map as MutableMap<String, Any?>)
            .compose(RxSchedulers.observableToMain())
    }

}
