/*
 * Stores the success and error callbacks that subclasses invoke. Each setter returns this for
 * chaining, and a later call replaces the earlier block.
 */
package cn.syvefen.android.component.square.network

abstract class BaseNetworkResult<T> : NetworkResult<T> {

    protected var errorBlock: ((NetError) -> Unit)? = null
    protected var successBlock: ((T) -> Unit)? = null

    override fun onError(failBlock: ((NetError) -> Unit)?): NetworkResult<T> {
        this.errorBlock = failBlock
        return this
    }

    override fun onSuccess(successBlock: ((T) -> Unit)?): NetworkResult<T> {
        this.successBlock = successBlock
        return this
    }
}
