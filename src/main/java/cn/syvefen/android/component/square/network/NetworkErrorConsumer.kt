/*
 * Maps Throwables to NetError for subclasses. Null throwables, and ones that netError() maps to
 * null, are dropped.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.functions.Consumer

abstract class NetworkErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        if (e != null) {
            val error = e.netError()
            if (error != null) {
                accept(error)
            }
        }
    }

    abstract fun accept(netError: NetError)
}
