/*
 * Adds two RxPermissions extensions that turn a multi-permission request into one PermResult.
 * ensureNew requests each permission, gathers all the answers, and emits either a granted result
 * or the first permission that was not granted. requestNew feeds it a single dummy item so the
 * request runs once per subscription.
 */
package cn.syvefen.lib.permissions

import cn.syvefen.lib.permissions.bean.PermResult

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

import com.tbruyelle.rxpermissions2.Permission

//逐个请求权限，汇总为一个结果：有未授予的权限时返回第一个未授予的权限
fun <T> RxPermissions.ensureNew(vararg permissions: String): ObservableTransformer<T, PermResult>? {
    // buffer(permissions.size) waits for one answer per name and emits them as one list. For
    // example, [CAMERA granted, RECORD_AUDIO denied] yields PermResult for RECORD_AUDIO, and all
    // granted yields PermResult(true).
    return ObservableTransformer<T, PermResult> { o ->
        requestEach(*permissions)
            .buffer(permissions.size)
            .flatMap(object : Function<List<Permission>, ObservableSource<PermResult>> {
                override fun apply(permissions: List<Permission>): ObservableSource<PermResult> {
                    if (permissions.isEmpty()) {
                        return Observable.empty()
                    }
                    permissions.forEach {
                        if (!it.granted) {
                            return Observable.just(PermResult(it))
                        }
                    }
                    return Observable.just(PermResult(true))
                }
            })
    }
}

fun RxPermissions.requestNew(vararg permissions: String): Observable<PermResult> {
    // The single placeholder item makes compose run the transformer, and so the system request,
    // exactly once.
    return Observable.just(Any())
        .compose(ensureNew(*permissions))
}
