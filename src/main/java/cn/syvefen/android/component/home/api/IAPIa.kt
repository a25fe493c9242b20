/*
 * Retrofit API for reading and updating a user privacy setting by key, each call returning an
 * RxJava Observable of HttpResult.
 */
package cn.syvefen.android.component.home.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Host binds both calls to the api-a domain key; the POST sends settingKey and settingValue as
 * query parameters, not a body.
 */
@Host(domainKey = "api-a")
interface IAPIa {

    /**
     * 查询用户隐私设置
     */

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("setting/querySingleSwitch")
    fun getUserPrivate(@Query("settingKey") settingKey: String?): Observable<HttpResult<Int?>?>?

    /**
     * 修改用户隐私设置
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("setting/update-user-private")
    fun updateUserPrivate(@Query("settingKey") settingKey: String?, @Query("settingValue") settingValue: Int): Observable<HttpResult<Boolean?>?>?

}
