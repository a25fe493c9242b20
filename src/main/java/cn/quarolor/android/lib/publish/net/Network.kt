/*
 * Rx extensions: handleResult wraps a Single or Maybe as a NetworkResult, and handleError unwraps
 * an HttpResult Single into its data after a connectivity check and thread switch, failing with
 * NetworkThrowable when unsuccessful.
 */
package cn.quarolor.android.lib.publish.net

import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.component.square.network.NetworkThrowable
import cn.syvefen.lib.basic.utils.NetUtils

import io.reactivex.Maybe
import io.reactivex.Single

import app.rx.MainThreadScheduler

import app.schedulers.RxSchedulers2

fun <T : Any?> Single<T>.handleResult(): NetworkResult<T> {
    return SingleNetworkResult.newInstance(this)
}

fun <T : Any?> Maybe<T>.handleResult(): NetworkResult<T> {
    return MaybeNetworkResult.newInstance(this)
}

fun <T> Single<T>.switchThread(): Single<T> {
    return this.compose { upstream ->
        upstream.subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())
    }
}

fun <T> Single<HttpResult<T>>.handleError(): Single<T> {
    return this.compose { upstream ->
        upstream//检查网络是否可用
            .checkNetConnect()
            //线程切换，主线程观察
            .switchThread()
            .flatMap {
                //如果请求成功，则获取生成物
                if (it.success()) {
                    // RxJava 2 rejects null in Single.just, so a successful result with null data
                    // ends in an error.
                    Single.just(it.data)
                } else {
                    Single.error(NetworkThrowable(it.code, it.msg))
                }
            }
    }
}

/**
 * 检查网络是否可用
 */
fun <T> Single<T>.checkNetConnect(): Single<T> {
    return this.compose { upstream ->
        upstream.flatMap {
            // The check runs when the upstream value arrives, not at subscription, so the request
            // has already completed.
            if (NetUtils.isNetworkConnected()) {
                Single.just(it)
            } else {
                Single.error(NetworkThrowable(100010, ""))
            }
        }
    }
}
