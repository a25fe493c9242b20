/*
 * Fetches this device's CPU score from the server, sending the CPU name reported by the device
 * info utility.
 */
package cn.syvefen.android.middle.cpulevel

import cn.belrador.android.utils.MateDeviceInfoUtil
import cn.syvefen.android.lib.common.api.ApiConstants

import com.talnodor.rxretrofit.interfaces.IHttpResult
import com.talnodor.rxretrofit.obserable.DataCheckFunction

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * @Dest cpu等级api
 */
object CpuLevelApiService{

    /**
     * 设备Cpu评分
     */
    fun queryCpuScore(): Observable<IHttpResult<CpuLevelMo>> {
            // DataCheckFunction validates the wrapped result before it is emitted, and the request
            // is subscribed on the IO scheduler.
            return ApiConstants.NEW_APIA
                .service(ICpuLevelApi::class.java)
                    .queryCpuScore(MateDeviceInfoUtil.getCpuName())
                .map(DataCheckFunction())
                .subscribeOn(Schedulers.io())
    }

}
