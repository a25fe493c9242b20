/*
 * Adapts an IHttpCallback into a RingNetListener over HttpResult envelopes, passing the data on
 * when the result succeeds and the code and message on failure.
 */
@file:JvmName("HttpCallbakWrapKt")

package cn.syvefen.android.lib.common.api

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetListener
import com.talnodor.rxretrofit.interfaces.IHttpCallback

fun <T>IHttpCallback<T>.wrap(): RingNetListener<HttpResult<T>> {
    return object : RingNetListener<HttpResult<T>>() {
        override fun onError(code: Int, s1: String?, e: Throwable?) {
            this@wrap.onError(code, s1)
        }

        override fun onNext(httpResult: HttpResult<T>) {
            // Only code 10001 counts as success; any other code goes through this listener's own
            // onError, which forwards the code and msg and drops the exception.
            if (httpResult.code != 10001) {
                this.onError(httpResult.code, httpResult.msg, IllegalStateException(httpResult.msg))
            } else {
                this@wrap.onNext(httpResult.data)
            }
        }
    }
}
