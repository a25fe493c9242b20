package cn.syvefen.android.client.component.middle.platform.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The base URL is chosen by the "brarilio" domain key, not written into these paths.
 */
@Host(domainKey = "brarilio")
interface BrarilioApi {

    /**
     * 用户等级上报接口（后台运行）
     */
    @POST("/user/level/appBackend")
    fun appBackend(): Observable<HttpResult<Any>>

    /**
     * 用户等级上报接口（前台运行）
     */
    @POST("/user/level/appFront")
    fun appFront(): Observable<HttpResult<Any>>

    /**
     * 获取业务配置
     */
    @GET("/config/getBizConfig")
    fun getBizConfig(): Observable<HttpResult<HashMap<String, Any>>>

}
