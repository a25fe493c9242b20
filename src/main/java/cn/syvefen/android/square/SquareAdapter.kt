/*
 * Registered under the router path "/service/square". On each call, imInfo builds an IGuestApi
 * service from ApiConstants.GUEST and forwards the device token and name unchanged. init does
 * nothing, so the adapter needs no setup before use.
 */
package cn.syvefen.android.square

import android.content.Context

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.ISquareAdapter
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.guest.IGuestApi

import io.reactivex.Observable

@Router(path = "/service/square")
class SquareAdapter : ISquareAdapter {

    override fun imInfo(deviceToken: String?, deviceName: String?): Observable<HttpResult<Any>>? {
        return ApiConstants.GUEST.service(IGuestApi::class.java).imInfo(deviceToken, deviceName)
    }

    override fun init(context: Context?) {
    }
}
