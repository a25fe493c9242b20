/*
 * Receives request events; only onNext must be implemented, and the other hooks do nothing by
 * default.
 */
package cn.syvefen.android.ringnet

/**
 * Desc: 结果返回处理
 */
abstract class SNetCallback<T> {
    open fun onStart() {
    }

    abstract fun onNext(t: T)

    open fun onError(code: Int, msg: String, e: Throwable) {

    }

    open fun onComplete() {
    }
}
