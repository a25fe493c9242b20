/*
 * Stores success and error callbacks for subclasses' apply to invoke; both setters return this for
 * chaining, and passing null clears a callback.
 */
package cn.quarolor.android.lib.publish.net

abstract class BaseNetworkResult<T> : NetworkResult<T> {

    protected var successBlock: ((T) -> Unit)? = null
    protected var errorBlock: ((NetError) -> Unit)? = null

    override fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T> {
        this.successBlock = successBlock
        return this
    }

    override fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T> {
        errorBlock = failBlock
        return this
    }
}
