/*
 * Declares two parameterless GET endpoints whose HttpResult bodies may be null.
 * ColdStartApiService subscribes to both.
 */
package cn.brarilio.android.match.interface_

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import cn.brarilio.android.match.interface_.model.ColdStartGuideBean
import cn.brarilio.android.match.interface_.model.NewUserRightsPopBean

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * Resolved against the host registered under the "brarilio" domain key.
 */
@Host(domainKey = "brarilio")
interface ColdStartInterface {
    @GET("/guide/getFreeGuideDetail")
    fun getColdStartGuide(): Observable<HttpResult<ColdStartGuideBean?>>

    /**
     * Each method returns an RxJava Observable, so no request is made until it is subscribed.
     */
    @GET("/rights/getNewUserRightsPop")
    fun getNewUserRightsPop(): Observable<HttpResult<NewUserRightsPopBean?>>
}
