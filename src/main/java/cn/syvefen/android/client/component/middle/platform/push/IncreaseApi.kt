/*
 * Declares one Retrofit GET endpoint for the low-activity popup push, emitting a single HttpResult
 * that wraps TransData.
 */
package cn.syvefen.android.client.component.middle.platform.push

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import retrofit2.http.GET

@Host(domainKey = "increase")
interface IncreaseApi {

    /**
     * 长时间不在线用户活动弹框消息推送
     */
    @GET("/increase/lowActivePushPopup")
    fun getActivityPopInfo(): Observable<HttpResult<TransData>>
}
