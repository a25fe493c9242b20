/*
 * Shorthand that applies NetTransformer, unwrapping each HttpResult into its data or an error.
 */
package cn.syvefen.lib.abtest.net

import cn.syvefen.android.net.HttpResult
import io.reactivex.Observable

fun <T> Observable<HttpResult<T>>.netPipe(showToast: Boolean = false): Observable<T> =
    this.compose(NetTransformer(showToast))
