/*
 * NetworkResult over a Maybe: apply subscribes, passing a value to the success block and any
 * error, mapped by NetworkErrorConsumer, to the error block; an empty completion calls neither.
 */
package cn.quarolor.android.lib.publish.net

import io.reactivex.Maybe
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

class MaybeNetworkResult<T> private constructor(private val maybe: Maybe<T>) : BaseNetworkResult<T>() {

    override fun apply(): Disposable? {
        return maybe.subscribe({ t: T ->
            successBlock?.invoke(t)
        }, object : NetworkErrorConsumer() {
            override fun accept(netError: NetError) {
                errorBlock?.invoke(netError)
            }

        })

    }

    companion object {
        @JvmStatic
        fun <T> newInstance(maybe: Maybe<T>): MaybeNetworkResult<T> {
            return MaybeNetworkResult(maybe)
        }
    }
}
