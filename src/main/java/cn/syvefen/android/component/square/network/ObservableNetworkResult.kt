/*
 * Wraps an Observable so that apply subscribes to it. Each item goes to successBlock, and an
 * error, delivered as a NetError, goes to errorBlock.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ObservableNetworkResult<T> private constructor(private val observable: Observable<T>) :
    BaseNetworkResult<T>() {
    companion object {
        @JvmStatic
        fun <T> newInstance(observable: Observable<T>): ObservableNetworkResult<T> {
            return ObservableNetworkResult(observable)
        }
    }

    /**
     * No scheduler switch is added here, unlike in SingleNetworkResult, so callbacks run on
     * whatever thread the given observable uses.
     */
    override fun apply(): Disposable? {
        return observable.subscribe({
            successBlock?.invoke(it)
        }, object : NetworkErrorConsumer() {
            override fun accept(netError: NetError) {
                errorBlock?.invoke(netError)
            }
        })
    }
}
