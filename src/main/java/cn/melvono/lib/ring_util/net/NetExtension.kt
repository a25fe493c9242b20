/*
 * Shortcut that unwraps an HttpResult stream by composing NetTransformer and passing showToast
 * through.
 */
package cn.melvono.lib.ring_util.net

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable

fun <T> Observable<HttpResult<T>>.netPipe(showToast: Boolean = false): Observable<T> {
    return compose(NetTransformer(showToast))
}
