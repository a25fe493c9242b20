/*
 * Declares the Retrofit endpoint that reports a reply to a signal and returns an RxJava Observable
 * of the wrapped result. The Host annotation's domain key selects which base domain the network
 * layer sends it to.
 */
package cn.syvefen.android.component.signal

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.annotation.Host
import io.reactivex.Observable
import java.io.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

@Host(domainKey = "increase")
interface SignalApi {
    @POST("/increase/signal/reply")
    fun signalReply(@Body request: SignalReplyRequest): Observable<HttpResult<Any?>?>

    /**
     * All fields are nullable with null defaults, and SignalApiService fills each of them.
     */
    data class SignalReplyRequest(
        var source: String? = null,
        var pidEcpt: String? = null,
        var replyContent: String? = null,
        var sendMsgTime: String? = null,
        var replyUserIdEcpt: String? = null,
    ): Serializable
}
