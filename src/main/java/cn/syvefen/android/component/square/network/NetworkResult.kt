/*
 * Fluent contract: register the error and success blocks, then apply subscribes and returns a
 * Disposable.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.disposables.Disposable

interface NetworkResult<T> {
    fun apply(): Disposable?

    fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T>

    fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T>
}
