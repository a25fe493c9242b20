/*
 * Retrofit declarations for three endpoints: a GET returning avatar lists, a JSON-body POST for an
 * auth token, and a form-encoded POST that fetches game properties by id. No host is set here;
 * GameConfigAPi binds each call to a host through ApiConstants.
 */
package cn.syvefen.android.h5.api.game

import cn.melvono.lib.ring_entity.GameProperty
import cn.syvefen.android.h5.bean.AuthToken
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IGameConfigService {
    @GET("video/chat/avatar/v2")
    fun getAvatarV2List(
        @Query("source") source: String?,
        @Query("useMedia") useMedia: Boolean,
        @Query("avatarVersion") avatarVersion: Int,
        @Query("avatarSource") avatarSource: Int
    ): Observable<HttpResult<MutableList<VideoChatAvatarBean>>>

    @POST("GameInfo/getToken")
    fun getAuthToken(@Body map: MutableMap<String, Any?>?): Observable<HttpResult<AuthToken?>>

    @FormUrlEncoded
    @POST("common")
    fun getGameJson(@Field("gameId") gameId: String): Observable<HttpResult<GameProperty?>>
}
