/*
 * Maps any error in a network stream to a user-facing message, shows it as a toast through Exp
 * when requested, and then emits the same Throwable again. It is used with onErrorResumeNext, so
 * the stream never recovers here; the toast is the only added effect.
 */
package cn.syvefen.lib.abtest.net

import android.net.ParseException
import cn.syvefen.lib.abtest.Exp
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
        // Only 401 and 403 change the message for an HttpException, so a 404 or 500 keeps this
        // default text.
        var errorMsg = "网络错误,请检查网络后再试~"
        if (t is HttpException) {
            when (t.code()) {
                UNAUTHORIZED, FORBIDDEN -> errorMsg = "权限错误~"
                NOT_FOUND, REQUEST_TIMEOUT, GATEWAY_TIMEOUT, INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE -> {
                }
                else -> {
                }
            }
        } else if (t is JsonParseException
            || t is JSONException
            || t is ParseException
            || t is MalformedJsonException
        ) {
            errorMsg = "数据解析异常~"
        } else if (t is SocketTimeoutException) {
            errorMsg = "网络请求超时~"
        } else if (t is ServerResultException) {
            // A server error without a message yields an empty toast text.
            errorMsg = t.message ?: ""
        } else if (t is ConnectException || t is UnknownHostException) {
            errorMsg = "连接服务器失败~"
        } else if (t is DataServiceException) {
            errorMsg = t.msg
        } else {
            errorMsg = t.message ?: ""
        }
        if (showToast) {
            Exp.showToast(errorMsg)
        }
        // Returning Observable.error(t) rather than an empty stream means subscribers' onError
        // still receives the original exception.
        return Observable.error(t)
    }
}
