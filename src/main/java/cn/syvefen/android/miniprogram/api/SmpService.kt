package cn.syvefen.android.miniprogram.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.net.annotation.Host
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the open platform for the released version of a mini program or H5 game (its AppProperty):
 * package, start page, window and launch options, for the given publish and group, in env.
 */
object SmpService {

    @Host(domainKey = "open-platform", url = "https://openplatform-openapi.example")
    interface ISmpApi {
        @GET("/open/app/release")
        fun release(
            @Query("appId") appId: Int,
            @Query("publishId") publishId: String?,
            @Query("groupId") groupId: String?,
            @Query("env") env: String
        ): Observable<HttpResult<AppProperty>>
    }

    @JvmStatic
    fun release(
        appId: Int,
        publishId: String?,
        groupId: String?,
        env: Env,
        callback: SimpleHttpCallback<AppProperty>
    ) {
        RingNet.obtain(ISmpApi::class.java)
            .release(appId, publishId, groupId, env.value)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(callback))
    }
}
