package cn.syvefen.android.middle.cpulevel

import cn.syvefen.android.net.HttpResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @desc cpu相关
 */
interface ICpuLevelApi {
    /**
     * cpu评分查询
     */
    @GET("/queryCpuScore")
    fun queryCpuScore(@Query("cpu") cpu:String): Observable<HttpResult<CpuLevelMo>>

}
