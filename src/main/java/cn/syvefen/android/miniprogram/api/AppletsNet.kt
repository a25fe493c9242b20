/*
 * Sends a Retrofit observable as a network request and reduces every outcome to one optional
 * callback of (data, error). A reply with code 10001 reaches the callback with a null error. Any
 * other code, or a transport failure, shows a toast with the message and builds an error
 * JSONObject that carries the code and message. Because the callback may be null, a request can be
 * fired just for its side effects.
 */
package cn.syvefen.android.miniprogram.api

import android.annotation.SuppressLint
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNet
import cn.syvefen.android.net.RingNetListener
import cn.syvefen.lib.basic.utils.ToastUtils
import io.reactivex.Observable
import org.json.JSONObject

class AppletsNet<T> {

    companion object {

        /**
         * @param observable retrofit接口返回的结果
         * @param onSuccess  接口请求结束的回调
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun <T> request(observable: Observable<HttpResult<T>?>, onSuccess: ((data: T?, error: JSONObject?) -> Unit)? = null) {
            val resultAction = onSuccess
            RingNet.request<HttpResult<T>>(observable, object : RingNetListener<HttpResult<T>>() {

                override fun onNext(t: HttpResult<T>) {
                    if (t.code == 10001) {
                        resultAction?.invoke(t.data, null)
                    } else {
                        ToastUtils.show(t.msg)
                        val error = JSONObject()
                        error.put("code", t.code)
                        error.put("message", t.msg)
                        // On a business error the data is still passed to the callback and also
                        // stored in the error as a string, so null data appears as "null".
                        error.put("data", "${t.data}")
                        resultAction?.invoke(t.data, error)
                    }
                }

                override fun onError(e: Int, message: String?, cause: Throwable?) {
                    super.onError(e, message, cause)
                    ToastUtils.show(message)
                    val error = JSONObject()
                    error.put("code", e)
                    error.put("message", message)
                    // Transport failures pass null data, so callers should check the error first.
                    resultAction?.invoke(null, error)
                }
            })
        }
    }
}
