/*
 * Wraps the two BrarilioApi start-up calls as suspend functions that yield only a success flag.
 * Each obtains the Retrofit interface through RingNet, hands the request to RingNet.request and
 * suspends until the listener resumes it.
 */
package cn.syvefen.android.component.startup.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object BrarilioApiService {
    /**
     * Resumes with true when the server accepted the upload (code 10001).
     */
    suspend fun uploadLocation(latitude: Double, longitude: Double, city: String?): Boolean = suspendCoroutine {
        // A null city is sent as an empty string, since the API field is non-null.
        RingNet.request(RingNet.obtain(BrarilioApi::class.java).uploadLocation(latitude, longitude, city ?: ""), object :
            RingNetListener<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>?) {
                // A null body counts as failure, just like any code other than 10001.
                it.resume(t != null && 10001 == t.code)
            }

            // Errors resume with false instead of throwing, so callers only check the flag.
            override fun onError(code: Int, msg: String?, e: Throwable?) {
                it.resume(false)
            }
        })
    }

    /**
     * Resumes with true when the server accepted the invite code (code 10001).
     */
    suspend fun inviteClipBoard(inviteCode: String): Boolean = suspendCoroutine {
        RingNet.request(RingNet.obtain(BrarilioApi::class.java).inviteClipBoard(inviteCode), object :
            RingNetListener<HttpResult<Any>>() {
            override fun onNext(t: HttpResult<Any>?) {
                // A null body or another code gives false, as in uploadLocation.
                it.resume(t != null && 10001 == t.code)
            }

            override fun onError(code: Int, msg: String?, e: Throwable?) {
                it.resume(false)
            }
        })
    }
}
