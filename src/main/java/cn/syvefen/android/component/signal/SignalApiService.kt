/*
 * Wraps the signal reply endpoint as a suspend function that yields true only when the server
 * reports success. It builds the request, gets a SignalApi from RingNet.obtain, and hands the
 * Observable to RingNet.request along with a listener. suspendCoroutine pauses the caller until
 * that listener resumes it. Errors, null responses and unsuccessful responses all resume with
 * false, so callers branch on a Boolean rather than catching listener errors.
 */
package cn.syvefen.android.component.signal

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SignalApiService {

    /**
     * 上报信号回复，请求成功返回 true，否则返回 false
     */
    @JvmStatic
    suspend fun signalReply(source: String, replyContent: String, sendMsgTime: String, pidEcpt: String, replyUserIdEcpt: String) = suspendCoroutine { continuation: Continuation<Boolean> ->
        RingNet.request(
            RingNet.obtain(SignalApi::class.java)
                .signalReply(
                    SignalApi.SignalReplyRequest(
                        source = source ,
                        replyContent = replyContent ,
                        sendMsgTime = sendMsgTime ,
                        pidEcpt = pidEcpt ,
                        replyUserIdEcpt = replyUserIdEcpt ,
                    )
                ),object : RingNetListener<HttpResult<Any?>?>(){
                override fun onError(code: Int, message: String?, e: Throwable?) {
                    super.onError(code, message, e)
                    // Resumes with false after the base error handling runs, so the caller does
                    // not stay suspended when the request fails.
                    continuation.resume(false)
                }

                override fun onNext(response: HttpResult<Any?>?) {
                    // A response whose success() is false, such as a business error, counts as a
                    // failure just like a network error.
                    if (response != null && response.success()) {
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                    }
                }
            }
        )
    }
}
