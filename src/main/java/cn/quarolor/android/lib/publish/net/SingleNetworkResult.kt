/*
 * Wraps one Single so that apply subscribes to it, passing a value to successBlock and a failure,
 * as a NetError from NetworkErrorConsumer, to errorBlock.
 */
package cn.quarolor.android.lib.publish.net

import io.reactivex.disposables.Disposable
import io.reactivex.Single
import kotlin.jvm.JvmStatic

class SingleNetworkResult<T> private constructor(private val single: Single<T>) : BaseNetworkResult<T>() {
    companion object {
        @JvmStatic
        fun <T> newInstance(single: Single<T>): SingleNetworkResult<T> {
            return SingleNetworkResult(single)
        }

    }

    /**
     * Each call starts a new subscription, and the caller must dispose of the returned Disposable.
     */
    override fun apply(): Disposable? {
        return single.subscribe({ successBlock?.invoke(it) },object : NetworkErrorConsumer(){
            override fun accept(error: NetError) {
                errorBlock?.invoke(error)
            }
        })
    }
}
