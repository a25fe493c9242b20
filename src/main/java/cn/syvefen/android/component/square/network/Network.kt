/*
 * Extension functions that turn Rx and Flow streams of HttpResult into streams of their payload,
 * and turn failures into NetError values. When a result's success() is false, it becomes a
 * NetworkThrowable that carries the result's code and msg. When there is no network, the item
 * becomes a NetworkThrowable with code 100010. Most Rx chains here run checkNetConnect, then
 * switchThread, then the unwrapping flatMap, so the success check runs on the main thread.
 * netError maps any Throwable to a NetError, and the Flow error operator uses it to hand callers
 * that NetError.
 */
package cn.syvefen.android.component.square.network

import android.net.ParseException
import cn.syvefen.android.net.HttpResult
import cn.syvefen.lib.basic.utils.NetUtils
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Connectivity is checked inside flatMap for each emitted item, not at subscription. When the
 * device is offline, that item is replaced by an error.
 */
fun <T> Single<T>.checkNetConnect(): Single<T> = compose {
    it.flatMap { t ->
        if (NetUtils.isNetworkConnected()) {
            Single.just(t)
        } else {
            Single.error(
                NetworkThrowable(
                    100010,
                    ""
                )
            )
        }
    }
}

/**
 * Each item is checked separately, so the first item that arrives while offline ends the stream
 * with the error.
 */
fun <T> Observable<T>.checkNetConnect(): Observable<T> = compose {
    it.flatMap { t ->
        if (NetUtils.isNetworkConnected()) {
            Observable.just(t)
        } else {
            Observable.error(
                NetworkThrowable(
                    100010,
                    ""
                )
            )
        }
    }
}

/**
 * Flow.catch passes the converted NetError to block and then ends the flow normally, so collectors
 * see completion instead of the exception. Only exceptions thrown upstream of this operator are
 * caught.
 */
fun <T> Flow<T>.error(block: (NetError) -> Unit): Flow<T> {
    return catch { e ->
        block(e.netError())
    }
}

/**
 * observeOn comes before the flatMap, so the success check and the unwrapping to data happen on
 * the main thread.
 */
fun <T> Single<HttpResult<T>>.handleError(): Single<T> {
    return compose {
        it.checkNetConnect()
            .switchThread()
            .flatMap { httpResult ->
                if (httpResult.success()) {
                    Single.just(httpResult.data)
                } else {
                    Single.error(NetworkThrowable(httpResult.code, httpResult.msg))
                }
            }
    }
}

fun <T> Observable<HttpResult<T>>.handleError(): Observable<T> {
    return compose {
        it.checkNetConnect()
            .switchThread()
            .flatMap { httpResult ->
                if (httpResult.success()) {
                    Observable.just(httpResult.data)
                } else {
                    Observable.error(NetworkThrowable(httpResult.code, httpResult.msg))
                }
            }
    }
}

/**
 * On success the payload is replaced by a new Any(), so a non-null placeholder is emitted. This
 * chain does not apply checkNetConnect, unlike its Observable counterpart.
 */
fun Single<HttpResult<Any>>.handleErrorAny(): Single<Any?> {
    return compose {
        it.switchThread()
            .flatMap { httpResult ->
                if (httpResult.success()) {
                    Single.just(Any())
                } else {
                    Single.error(NetworkThrowable(httpResult.code, httpResult.msg))
                }
            }
    }
}

fun Observable<HttpResult<Any>>.handleErrorAny(): Observable<Any?> {
    return compose {
        it.checkNetConnect()
            .switchThread()
            .flatMap { httpResult ->
                if (httpResult.success()) {
                    Observable.just(Any())
                } else {
                    Observable.error(NetworkThrowable(httpResult.code, httpResult.msg))
                }
            }
    }
}

fun <T> Single<T>.handleResult(): NetworkResult<T> {
    return SingleNetworkResult.newInstance(this)
}

fun <T> Maybe<T>.handleResult(): NetworkResult<T> {
    return MaybeNetworkResult.newInstance(this)
}

fun <T> Observable<T>.handleResult(): NetworkResult<T> {
    return ObservableNetworkResult.newInstance(this)
}

/**
 * Each HttpResult becomes an inner flow that either emits its data or throws a NetworkThrowable.
 * flatMapLatest cancels an inner flow still running when the next result arrives. A thrown error
 * ends the whole flow unless it is caught downstream, for example by error.
 */
fun <T> Flow<HttpResult<T>>.handleResult(): Flow<T> {
    return flatMapLatest { result ->
        flow {
            if (!result.success()) {
                throw NetworkThrowable(result.code, result.msg)
            }
            emit(result.data)
        }
    }
}

/**
 * Works like handleError, but on success it passes the whole HttpResult through, so callers keep
 * code and msg along with data.
 */
fun <T> Single<HttpResult<T>>.handleResultError(): Single<HttpResult<T>> {
    return compose {
        it.checkNetConnect()
            .switchThread()
            .flatMap { httpResult ->
                if (httpResult.success()) {
                    Single.just(httpResult)
                } else {
                    Single.error(NetworkThrowable(httpResult.code, httpResult.msg))
                }
            }
    }
}

/**
 * Branches are tried in order and the first match wins. HttpException maps to -103, the four parse
 * exceptions to -101, a socket timeout to -104, and connect or unknown-host failures to -105.
 * Anything else maps to -100 with its own message. A NetworkThrowable keeps its code and message,
 * so an offline check yields code 100010.
 */
fun Throwable.netError(): NetError {
    return when (this) {
        is retrofit2.HttpException -> NetError(
            -103,
            "\u7f51\u7edc\u9519\u8bef,\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u8bd5~"
        )
        is NetworkThrowable -> NetError(this.code, this.message)
        is JsonParseException -> NetError(
            -101,
            "\u6570\u636e\u89e3\u6790\u5f02\u5e38~"
        )
        is JSONException -> NetError(
            -101,
            "\u6570\u636e\u89e3\u6790\u5f02\u5e38~"
        )
        is ParseException -> NetError(
            -101,
            "\u6570\u636e\u89e3\u6790\u5f02\u5e38~"
        )
        is MalformedJsonException -> NetError(
            -101,
            "\u6570\u636e\u89e3\u6790\u5f02\u5e38~"
        )
        is SocketTimeoutException -> NetError(
            -104,
            "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6~"
        )
        is ConnectException -> NetError(
            -105,
            "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25~"
        )
        is UnknownHostException -> NetError(-105,
            "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25~"
        )
        else -> return NetError(
            -100,
            this.message
        )
    }
}

fun <T> Single<T>.switchThread(): Single<T> = compose {
    // Subscription work runs on the io scheduler and results are delivered on the main thread.
    it.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}

/**
 * This overload accepts only HttpResult streams, which is the shape the Observable handleError and
 * handleErrorAny chains pass to it.
 */
fun <T> Observable<HttpResult<T>>.switchThread(): Observable<HttpResult<T>> = compose {
    it.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
