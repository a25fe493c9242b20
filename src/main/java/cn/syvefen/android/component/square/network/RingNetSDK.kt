/*
 * Shortcut that lets a RingApiFactory wrap an HttpResult observable in a RingNetResult builder.
 */
package cn.syvefen.android.component.square.network

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingApiFactory
import io.reactivex.Observable

fun <T> RingApiFactory.result(observable: Observable<HttpResult<T>>): RingNetResult<T> {
    return RingNetResult(this, observable)
}
