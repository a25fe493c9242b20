/*
 * Declares the report backend's endpoints: one posts a JSON report of inactive users, and one
 * checks a shared link by business, scene and room id.
 */
package cn.syvefen.android.chatroom.api

import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.HttpNormalResult
import cn.syvefen.android.chatroom.bean.ReportRequestBody
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

@Host(domainKey = "report-api")
interface IReportApi {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("group/action/report")
    fun reportInActiveUser(@Body reportRequestBody: ReportRequestBody): Observable<HttpResult<GroupBaseResultBean>>

    /**
     * 检测分享链接状态
     */
    @GET("gm/biz/search")
    fun checkShareStatus(@Query("bizId") bizId: Int?, @Query("sceneId") sceneId: Int?, @Query("roomId") roomId: Long?): Observable<HttpResult<HttpNormalResult>>
}
