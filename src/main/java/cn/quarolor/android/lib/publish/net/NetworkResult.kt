/*
 * Chainable callback holder: set onSuccess and onError, then apply subscribes and returns a
 * Disposable, possibly null.
 */
package cn.quarolor.android.lib.publish.net

import io.reactivex.disposables.Disposable

interface NetworkResult<T> {

    fun onSuccess(successBlock: ((T) -> Unit)?):NetworkResult<T>

    fun onError(failBlock: ((NetError) -> Unit)?):NetworkResult<T>

    fun apply():Disposable?
}
