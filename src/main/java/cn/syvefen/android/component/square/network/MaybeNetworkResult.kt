/*
 * Adapts an RxJava Maybe to the NetworkResult callback chain. The callbacks set through onSuccess
 * and onError are read when events arrive, after apply() subscribes.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.Maybe
import io.reactivex.disposables.Disposable

class MaybeNetworkResult<T> private constructor(private val maybe: Maybe<T>) : BaseNetworkResult<T>() {

    /**
     * This subscribes on every call. An empty completion calls neither block, and errors that map
     * to no NetError are dropped.
     */
    override fun apply(): Disposable? {
        return maybe.subscribe(
            { successBlock?.invoke(it) },
            object : NetworkErrorConsumer() {
                override fun accept(netError: NetError) {
                    errorBlock?.invoke(netError)
                }
            })
    }

    companion object{
        @JvmStatic
        fun <T> newInstance(maybe: Maybe<T>):MaybeNetworkResult<T>{
            return MaybeNetworkResult(maybe)
        }
    }
}
