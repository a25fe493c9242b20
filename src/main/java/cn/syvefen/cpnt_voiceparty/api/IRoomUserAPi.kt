/*
 * Declares one Retrofit form POST, tagged with host key "api-user", that follows a user. A null
 * userIdEcpt is dropped from the form, while sourceType is always sent.
 */
package cn.syvefen.cpnt_voiceparty.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Host(domainKey = "api-user")
interface IRoomUserAPi {

    @FormUrlEncoded
    @POST("v2/follow/users")
    fun followUser(
            @Field("userIdEcpt") userIdEcpt: String?,
            @Field("sourceType") sourceType: Int): Observable<HttpResult<Any>>
}
