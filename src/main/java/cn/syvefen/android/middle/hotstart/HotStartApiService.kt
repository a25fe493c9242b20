/*
 * Schedules three network calls on the main thread after a caller-given delay. The delay is
 * counted from when upload is called, and nothing is returned to the caller.
 */
package cn.syvefen.android.middle.hotstart

import android.os.Handler
import android.os.Looper
import app.rx.MainThreadScheduler
import cn.syvefen.android.client.component.middle.platform.api.BrarilioApiService
import cn.syvefen.android.lib.common.api.ApiConstants
import kotlin.jvm.JvmStatic
import app.schedulers.RxSchedulers2

object HotStartApiService {
    /**
     * 应用打开上报
     */
    @JvmStatic
    fun upload(delayMillis: Long) {
        // The Runnable runs on the main thread, so the two BrarilioApiService calls also start
        // there, before the POST is subscribed.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            BrarilioApiService.appFront()
            BrarilioApiService.getBizConfig()
            // Both result handlers are empty, so the response is dropped; the error lambda keeps
            // RxJava from passing failures to its global error handler.
            ApiConstants.USER.service(HotStartApi::class.java)
                .upload()
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ }, { })
        }, delayMillis)
    }
}
