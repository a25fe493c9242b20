/*
 * Retrofit interface for two GET endpoints on the host keyed "brarilio", each returning an RxJava
 * Observable of an HttpResult wrapper.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.CardInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

@Host(domainKey = "brarilio")
interface BrarilioApi {
    // 获取整合卡片信息
    @GET("/chat/cardInfo")
    fun getChatCardInfo(
        @Query("targetUserIdEcpt") targetUserIdEcpt: String
    ): Observable<HttpResult<CardInfo>>

    /**
     * The type goes as a string query parameter; BrarilioApiService always sends "1".
     */
    @GET("/rights/getRightsCount")
    fun getRightsCount(
        @Query("type") type: String
    ): Observable<HttpResult<Int>>
}
