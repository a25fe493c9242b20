/*
 * Adapts an HttpResult observable to RingApiFactory's callback style. Callers set blocks through
 * onError and onSuccess, which return this for chaining. apply then passes the observable and a
 * RingNetCallback to factory.subscribe.
 */
package cn.syvefen.android.component.square.network

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingApiFactory
import cn.syvefen.android.net.RingNetCallback
import io.reactivex.Observable

class RingNetResult<T>(
    private val factory: RingApiFactory,
    private val observable: Observable<HttpResult<T>>
) {
    private var errorBlock: ((NetError) -> Unit)? = null
    private var successBlock: ((T?) -> Unit)? = null

    /**
     * Returns nothing, so no Disposable is exposed. The blocks are read when each callback fires,
     * and a null block drops that event.
     */
    fun apply() {
        factory.subscribe(observable, object : RingNetCallback<T>() {
            // The base callback handling runs first, then code and msg are wrapped as a NetError
            // for errorBlock.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                errorBlock?.invoke(NetError(code, msg))
            }

            override fun onNext(t: T?) {
                successBlock?.invoke(t)
            }
        })
    }

    fun onError(failBlock: ((NetError) -> Unit)?): RingNetResult<T> {
        errorBlock = failBlock
        return this
    }

    fun onSuccess(successBlock: ((T?) -> Unit)?): RingNetResult<T> {
        this.successBlock = successBlock
        return this
    }
}
