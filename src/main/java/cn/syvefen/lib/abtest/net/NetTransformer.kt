/*
 * Unwraps an HttpResult stream into its payload. Work runs on the io scheduler, an unsuccessful
 * result or one without data becomes a DataServiceException, and every error passes through
 * ErrorFunction for an optional toast.
 */
package cn.syvefen.lib.abtest.net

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
            .map { result ->
                if (!result.success()) {
                    throw DataServiceException(result.msg)
                }
                // Null data must become an error because RxJava 2 does not allow map to emit null.
                if (result.data == null) {
                    throw DataServiceException("数据为空")
                }
                result.data
            }
            .onErrorResumeNext(ErrorFunction(showToast))
    }
}
