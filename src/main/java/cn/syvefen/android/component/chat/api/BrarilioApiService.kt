/*
 * Turns the two Brarilio calls into suspend functions: each builds the Retrofit call through
 * RingNet.obtain, hands it to RingNet.request with a listener, and suspends until that listener
 * resumes the coroutine. Callers get the payload only when the response code is 10001; errors, a
 * null response and any other code all yield null. A null result therefore cannot tell a failure
 * apart from a successful response whose data is null.
 */
package cn.syvefen.android.component.chat.api

import cn.syvefen.android.component.chat.bean.CardInfo
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

object BrarilioApiService {
    @JvmStatic
    suspend fun getChatCardInfo(
        targetUserIdEcpt: String
    ): CardInfo? = suspendCoroutine {
        RingNet.request(RingNet.obtain(BrarilioApi::class.java).getChatCardInfo(targetUserIdEcpt), object :
            RingNetListener<HttpResult<CardInfo>>() {
            override fun onError(code: Int, message: String?, e: Throwable?) {
                it.resume(null)
            }

            override fun onNext(t: HttpResult<CardInfo>?) {
                if (t != null && 10001 == t.code) { // 请求成功
                    it.resume(t.data)
                } else {
                    it.resume(null)
                }
            }
        })
    }

    @JvmStatic
    suspend fun getRightsCount(): Int? = suspendCoroutine {
        // The rights type is fixed to "1" here, so callers of this function cannot query other
        // types.
        RingNet.request(RingNet.obtain(BrarilioApi::class.java).getRightsCount("1"), object :
            RingNetListener<HttpResult<Int>>() {
            // onError and each onNext branch resume exactly once; resuming twice would throw.
            override fun onError(code: Int, message: String?, e: Throwable?) {
                it.resume(null)
            }

            override fun onNext(t: HttpResult<Int>?) {
                if (t != null && 10001 == t.code) { // 请求成功
                    it.resume(t.data)
                } else {
                    it.resume(null)
                }
            }
        })
    }
}
