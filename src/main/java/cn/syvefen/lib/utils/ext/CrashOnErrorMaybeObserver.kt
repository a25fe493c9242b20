/*
 * Wraps a success lambda as a disposable RxJava Maybe observer. Empty completion does nothing, and
 * errors are rethrown: runtime exceptions unchanged, others wrapped in
 * OnErrorNotImplementedException.
 */
package cn.syvefen.lib.utils.ext

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.observers.DisposableMaybeObserver

class CrashOnErrorMaybeObserver<T>(val success: (T) -> Unit) : DisposableMaybeObserver<T>() {

    override fun onSuccess(t: T) {
        success(t)
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        throw when (e) {
            is RuntimeException -> e
            else -> OnErrorNotImplementedException(e)
        }
    }
}
