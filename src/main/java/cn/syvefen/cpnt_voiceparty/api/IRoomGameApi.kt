/*
 * Fetches a game's GameProperty from the game-api domain by posting gameId as a form field to the
 * relative path common. A null gameId is left out of the body.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Host(domainKey = "game-api")
interface IRoomGameApi {

    @POST("common")
    @FormUrlEncoded
    fun getGameInfo(@Field("gameId") gameId: String?): Observable<HttpResult<GameProperty>>

}
