/*
 * A disposable RxJava observer that silently drops every item, error and completion signal.
 */
package cn.syvefen.lib.utils.ext

import io.reactivex.observers.DisposableObserver

class EmptyObserver<T> : DisposableObserver<T>() {
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
