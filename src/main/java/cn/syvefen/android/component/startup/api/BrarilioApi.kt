package cn.syvefen.android.component.startup.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Start-up calls to the app's own server, resolved against the "brarilio" domain like the other
 * BrarilioApi interfaces.
 */
@Host(domainKey = "brarilio")
interface BrarilioApi {
    /**
     * 上报当前位置（未定位到时坐标为 0、城市为空）
     */
    @FormUrlEncoded
    @POST("/user/location/upload")
    fun uploadLocation(
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("city") city: String
    ): Observable<HttpResult<Any>>

    /**
     * 上报从剪贴板读到的邀请码
     */
    @FormUrlEncoded
    @POST("/invite/clipBoard")
    fun inviteClipBoard(
        @Field("inviteCode") inviteCode: String
    ): Observable<HttpResult<Any>>
}
