/*
 * Wraps an item lambda as a disposable RxJava observer that ignores completion and rethrows
 * errors, wrapping non-runtime ones in OnErrorNotImplementedException.
 */
package cn.syvefen.lib.utils.ext

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.observers.DisposableObserver

class CrashOnErrorObserver<T>(val next: (T) -> Unit) : DisposableObserver<T>() {

    override fun onNext(t: T) {
        next(t)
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
