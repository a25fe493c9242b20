/*
 * Suspending extensions on SNet that wrap a RingNet Observable request and hand back a single
 * HttpResult. Both overloads suspend in suspendCoroutine. A successful onNext resumes with the
 * server result and then passes its code to the SDK's codeVerify. onError resumes with a new
 * HttpResult that carries only the error code and message, so callers read failures from the
 * returned result instead of catching exceptions.
 */
package cn.brarilio.android.match.videoMatch.view

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.android.net.RingNetworkSDK
import cn.syvefen.android.ringnet.SNet

import io.reactivex.Observable

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * C is reified so C::class.java is known at the call site; RingNet.obtain gives the service for C,
 * and method turns that service into the Observable to send.
 */
suspend inline fun <reified C : Any, R> SNet.request(
    crossinline method: (C) -> Observable<HttpResult<R>>
): HttpResult<R> {
   return suspendCoroutine { continuation ->
        RingNet.request(RingNet.obtain(C::class.java).run(method), object : RingNetListener<HttpResult<R>>() {
            override fun onError(code: Int, msg: String?, e: Throwable?) {
                super.onError(code, msg, e)
                // A fresh result holds only code and msg; its data stays at whatever default
                // HttpResult has.
                val errorData = HttpResult<R>()
                errorData.code = code
                errorData.msg = msg
                continuation.resume(errorData)
            }
            override fun onNext(httpResult: HttpResult<R>) {
                continuation.resume(httpResult)
                // The code check runs after the caller's continuation has been resumed.
                RingNetworkSDK.getInstance().codeVerify?.checkValid(httpResult.code)
            }
        })
    }
}

/**
 * The same suspending call for an Observable the caller has already obtained from its service.
 */
suspend fun <R> SNet.request(observable: Observable<HttpResult<R>>): HttpResult<R> {
    return suspendCoroutine { continuation ->
        RingNet.request(observable, object : RingNetListener<HttpResult<R>>() {
            override fun onError(code: Int, msg: String?, e: Throwable?) {
                super.onError(code, msg, e)
                val errorData = HttpResult<R>()
                errorData.code = code
                errorData.msg = msg
                continuation.resume(errorData)
            }
            override fun onNext(httpResult: HttpResult<R>) {
                continuation.resume(httpResult)
                RingNetworkSDK.getInstance().codeVerify?.checkValid(httpResult.code)
            }
        })
    }
}
