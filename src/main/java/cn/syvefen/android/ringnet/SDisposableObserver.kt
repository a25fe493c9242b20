/*
 * RxJava observer that forwards stream events to an optional SNetCallback and turns any failure
 * into a numeric error code plus a message from SNet.errorHandler. When a LifecycleOwner is given,
 * a lifecycle observer disposes the subscription on ON_DESTROY. On completion or error the class
 * disposes itself and unregisters that lifecycle observer. Connection and timeout failures also
 * rewrite SNet's default config to 10-second connect, read and write timeouts. The callback sees
 * onStart, then one onNext per item, then either onComplete or onError.
 */
package cn.syvefen.android.ringnet

import android.net.ParseException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.observers.DisposableObserver
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException

open class SDisposableObserver<T> : DisposableObserver<T> {
    private var callback: SNetCallback<T>? = null
    private var lifecycleEventObserver: LifecycleEventObserver? = null
    private var lifecycle: Lifecycle? = null

    /**
     * Builds a new default config from the current one with all three timeouts set to 10000 ms, so
     * later requests use these values.
     */
    private fun resetTimeout() {
        SNet.updateDefaultNetConfig(
                SNet.defaultNetConfig.newBuilder()
                        .connectTimeout(10000L)
                        .readTimeout(10000L)
                        .writeTimeout(10000L)
                        .build()
        )
    }

    /**
     * The callback is told first; then the subscription is disposed, and the lifecycle observer is
     * removed so the owner no longer holds this instance.
     */
    override fun onComplete() {
        if (callback != null) {
            callback!!.onComplete()
        }
        if (!isDisposed) {
            dispose()
        }
        if (lifecycleEventObserver != null && lifecycle != null) {
            lifecycle!!.removeObserver(lifecycleEventObserver!!)
        }
    }

    override fun onError(e: Throwable) {
        var errorCode: Int
        var errorMessage: String? = null
        var throwable = e
        // Follows the cause chain to the innermost throwable, so a wrapped timeout is still
        // classified as a timeout and that root is what reaches the callback.
        while (throwable.cause != null) {
            throwable = throwable.cause!!
        }
        if (throwable is HttpException) {
            errorCode = -100
            // Only the HTTP case appends the status code: a 404 gives the handler's message for
            // -100 followed by " 404".
            errorMessage = SNet.errorHandler.getMessage(errorCode) + " " + throwable.code()
        } else if (throwable is JsonParseException
                || throwable is JSONException
                || throwable is ParseException
                || throwable is MalformedJsonException
        ) {
            // The JSON and parse failures listed above all share -101.
            errorCode = -101
        } else if (throwable is ConnectException
                || throwable is SocketTimeoutException
                || throwable is TimeoutException
        ) {
            // Connection refusal and both timeout types map to -102 and also trigger the timeout
            // reset.
            errorCode = -102
            resetTimeout()
        } else if (throwable is SNetNoConnectedException) {
            errorCode = -110
        } else {
            // Any root cause not matched above falls through to -103.
            errorCode = -103
        }
        // Every branch except HTTP leaves errorMessage null, so each of them takes the handler's
        // message for its code.
        if (errorMessage == null) {
            errorMessage = SNet.errorHandler.getMessage(errorCode)
        }
        if (callback != null) {
            callback!!.onError(errorCode, errorMessage, throwable)
        }
        if (!isDisposed) {
            dispose()
        }
        if (lifecycleEventObserver != null && lifecycle != null) {
            lifecycle!!.removeObserver(lifecycleEventObserver!!)
        }
    }

    /**
     * Items are passed on one by one; with no callback they are dropped.
     */
    override fun onNext(t: T) {
        if (callback != null) {
            callback!!.onNext(t)
        }
    }

    /**
     * DisposableObserver calls this once when the subscription is set up, before any onNext.
     */
    override fun onStart() {
        if (callback != null) {
            callback!!.onStart()
        }
    }

    /**
     * With no callback and no lifecycle, every event is ignored apart from disposal.
     */
    constructor()

    /**
     * The callback may be null, in which case events are only used for disposal and cleanup.
     */
    constructor(callback: SNetCallback<T>?, owner: LifecycleOwner?) : this() {
        this.callback = callback
        if (owner != null) {
            // The observer is added to the owner's own lifecycle.
            lifecycle = owner.lifecycle
            // On ON_DESTROY the subscription is disposed unless it already is; other lifecycle
            // events are ignored.
            lifecycleEventObserver = LifecycleEventObserver { source, event ->
                if (!isDisposed && event == Lifecycle.Event.ON_DESTROY) {
                    dispose()
                }
            }.also {
                lifecycle!!.addObserver(it)
            }
        }
    }
}
