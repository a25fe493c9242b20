/*
 * Turns a stream of HttpResult wrappers into a stream of their payloads. Both subscription and
 * downstream work run on the io scheduler.
 */
package cn.melvono.lib.ring_util.net

import cn.syvefen.android.net.HttpResult
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import app.schedulers.RxSchedulers2

class NetTransformer<T>(private val showToast: Boolean = false) : ObservableTransformer<HttpResult<T>, T> {

    override fun apply(upstream: Observable<HttpResult<T>>): ObservableSource<T> {
        return upstream.subscribeOn(RxSchedulers2.io())
            .observeOn(RxSchedulers2.io())
            .map(RxSchedulers.dataCheckFunction())
            .map {
                // A result that reports failure, or that carries null data, becomes a
                // DataServiceException, so downstream only ever receives non-null data. Every
                // error then passes through ErrorFunction.
                if (!it.success()) throw DataServiceException(it.msg)
                if (it.data == null) throw DataServiceException("数据为空")
                it.data
            }
            .onErrorResumeNext(ErrorFunction(showToast))
    }
}
