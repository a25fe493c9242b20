/*
 * Wraps a Single so that apply subscribes on the io scheduler and delivers the result on the main
 * thread. The value goes to successBlock and the error, as a NetError, goes to errorBlock. Both
 * blocks are read when the event fires, so a null block drops it.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.Single
import io.reactivex.disposables.Disposable

class SingleNetworkResult<T> private constructor(private val single: Single<T>) :
    BaseNetworkResult<T>() {
    companion object {
        @JvmStatic
        fun <T> newInstance(single: Single<T>): SingleNetworkResult<T> {
            return SingleNetworkResult(single)
        }
    }

    override fun apply(): Disposable? {
        return single.switchThread()
            .subscribe({
                successBlock?.invoke(it)
            }, object : NetworkErrorConsumer() {
                override fun accept(netError: NetError) {
                    errorBlock?.invoke(netError)
                }
            })
    }
}
