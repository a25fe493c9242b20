/*
 * Wraps a Single in a NetworkResult so callbacks can be set in a chain.
 */
package cn.syvefen.android.component.square.network

import io.reactivex.Single

object NetExp {

    @JvmStatic
    fun <T> handleResult(single: Single<T>): NetworkResult<T> {
        return SingleNetworkResult.newInstance(single)
    }
}
