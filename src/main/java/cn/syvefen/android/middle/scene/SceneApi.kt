/*
 * Retrofit endpoints that return scene lists and business configuration lists as Rx streams
 * wrapped in HttpResult.
 */
package cn.syvefen.android.middle.scene

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SceneApi {

    /**
     * The deprecation message points callers to the position-content endpoint below.
     */
    @Deprecated("Please use '/furion/position/content' instead.")
    @GET("/official/scene/module")
    fun loadSceneModuleConfig(@Query("sceneCode") sceneCode: String): Observable<HttpResult<List<SceneResult>>>

    /**
     * Several scene codes travel in one query string value.
     */
    @GET("/furion/position/content")
    fun loadFurionModuleConfig(@Query("sceneCodeList") sceneCodeList: String): Observable<HttpResult<List<SceneResult>>>

    /**
     * bizCode selects which group of BizConfig entries is returned.
     */
    @GET("/common/biz/config")
    fun loadBizConfig(@Query("bizCode") bizCode: String): Observable<HttpResult<List<BizConfig>>>
}
