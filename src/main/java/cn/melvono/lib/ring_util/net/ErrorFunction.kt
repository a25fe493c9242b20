/*
 * Maps a failed network stream's Throwable to a user-facing message by exception type and can show
 * that message as a toast. It then re-emits the same error, so subscribers still receive the
 * failure. NetTransformer plugs it in through onErrorResumeNext.
 */
package cn.melvono.lib.ring_util.net

import android.net.ParseException
import cn.syvefen.lib.widget.toast.MateToast
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.talnodor.rxretrofit.exception.ServerResultException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

class ErrorFunction<T>(private val showToast: Boolean = false) : Function<Throwable, Observable<T>> {

    private val UNAUTHORIZED = 401
    private val FORBIDDEN = 403
    private val NOT_FOUND = 404
    private val REQUEST_TIMEOUT = 408
    private val INTERNAL_SERVER_ERROR = 500
    private val BAD_GATEWAY = 502
    private val SERVICE_UNAVAILABLE = 503
    private val GATEWAY_TIMEOUT = 504

    override fun apply(t: Throwable): Observable<T> {
      // This default message stays for 404, the listed timeout and 5xx codes, and any other HTTP
      // code, because those branches leave msg untouched.
      var msg = "网络错误,请检查网络后再试~"

        if (t is HttpException) {
            val httpException: HttpException = t
            when (httpException.code()) {
                UNAUTHORIZED, FORBIDDEN -> {
                    msg = "权限错误~"
                }
                NOT_FOUND -> {
                }
                REQUEST_TIMEOUT, GATEWAY_TIMEOUT,
                INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE -> {
                }
                else -> {}
            }
        } else if (t is JsonParseException || t is JSONException
            || t is ParseException || t is MalformedJsonException
        ) {
            msg = "数据解析异常~"
        } else if (t is SocketTimeoutException) {
            msg = "网络请求超时~"
        } else if (t is ServerResultException) {
            // The server's own text is shown as is, and a null message becomes empty.
            msg = t.message ?: ""
        } else if (t is ConnectException || t is UnknownHostException) {
            msg = "连接服务器失败~"
        } else if (t is DataServiceException) {
            msg = (t).msg
        } else {
            // Any other throwable falls back to its own message, or to empty text when that is
            // null.
            msg = t.message ?: ""
        }

        if (showToast) {
            MateToast.showToast(msg)
            "Detail:$msg"
        }

        // The original error is always passed on unchanged, so this function never recovers the
        // stream.
        return Observable.error(t)
    }
}
