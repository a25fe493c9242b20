/*
 * Wraps RxJava 2 request observables and delivers their events to SNetCallback objects. Callers
 * call init, then obtain an API instance built from a SNetConfig, then pass that API's Observable
 * to request. Every request is prefixed with a connectivity check, and by default work is
 * subscribed on a background scheduler while results are observed on the main thread. The cached
 * overload adds a disk-cache read before the network call and writes each network result to
 * SNetDiskCache.
 */
package cn.syvefen.android.ringnet

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import app.schedulers.RxSchedulers2
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * SNet是基于okhttp+Retrofit2+rxjava2封装
 *
 *  使用:
 *  1.初始化[SNet.init]
 *  2.调用[SNet.obtain]生成请求接口实例
 *  3.调用[SNet.request]发起请求，获得数据结果
 */

object SNet {

    /**
     * 全局参数
     */
    var context: Application? = null
    private var defaultConfig = SNetConfig()
    var errorHandler: SNetErrorHandler = SNetErrorHandlerDefault()

    /**
     * 获取默认配置
     */
    val defaultNetConfig get() = defaultConfig

    /**
     * 初始化
     *
     * @param context_         应用全局context对象
     * @param defaultNetConfig 全局配置
     */
    fun init(context_: Application, defaultNetConfig: SNetConfig) {
        // Until init runs, context stays null, so isNetConnected reports connected. SNetDiskCache
        // also has no cache then, so its reads miss and its writes are dropped.
        context = context_
        defaultConfig = defaultNetConfig
        SNetDiskCache.init(context_)
    }

    fun initErrorHandler(errorHandler: SNetErrorHandler) {
        this.errorHandler = errorHandler
    }

    /**
     * 通过[Retrofit]获取请求接口实例
     */
    fun <T> obtain(api: Class<T>, url: String, sNetConfig: SNetConfig): T {
        return SRetrofitManager.obtain(api, url, sNetConfig)
    }

    fun obtainOkhttpClient(sNetConfig: SNetConfig): OkHttpClient {
        return SRetrofitManager.getOkhttpClient(sNetConfig)
    }

    /**
     * The new default is used by later calls of the obtain overload that takes no config.
     * SRetrofitManager.clearCache is handed the new config.
     */
    fun updateDefaultNetConfig(sNetConfig: SNetConfig) {
        defaultConfig = sNetConfig
        SRetrofitManager.clearCache(sNetConfig)
    }

    fun <T> obtain(api: Class<T>, url: String): T {
        return obtain(api, url, defaultNetConfig)
    }

    fun <T> request(observable: Observable<T>, callback: SNetCallback<T>?) {
        request(observable, 0, null, null, callback)
    }

    fun <T> request(observable: Observable<T>, owner: LifecycleOwner?, callback: SNetCallback<T>?) {
        request(observable, 0, null, owner, callback)
    }

    /**
     * 请求
     *
     * @param timeout    超时设置
     * @param <T>        返回实体
     * @param composer   线程设置
     * @return [SDisposableObserver]
     */
    fun <T> request(
        observable: Observable<T>,
        timeout: Long,
        composer: ObservableTransformer<T, T>?,
        lifecycleOwner: LifecycleOwner?,
        callback: SNetCallback<T>?
    ): SDisposableObserver<T> {
        // This check emits no items. When offline it errors with SNetNoConnectedException, and
        // startWith subscribes it before the real observable, so that observable is never
        // subscribed.
        val e: Observable<T> = Observable.create { emitter ->
            if (!isNetConnected) {
                emitter.onError(SNetNoConnectedException())
            }
            emitter.onComplete()
        }

        val observer = SDisposableObserver(callback, lifecycleOwner)
        // The timeout, in milliseconds, wraps only the passed observable and not the connectivity
        // check; zero or a negative value means no timeout. A non-null composer replaces
        // observableToMain entirely, so it must do its own thread switching.
        when {
            timeout > 0 -> {
                //设置超时
                observable.timeout(timeout, TimeUnit.MILLISECONDS)
            }
            else -> {
                observable
            }
        }
            .startWith(e)
            .compose(composer ?: observableToMain())
            .subscribe(observer)
        return observer
    }

    /**
     * 先发送磁盘缓存中的结果，再发送请求结果，请求结果会写入缓存
     * @param cacheTimeout 缓存时间，单位 秒
     */
    fun <T> request(
        key: String,
        cacheTimeout: Long,
        type: Type,
        observable: Observable<T>,
        timeout: Long,
        transformer: ObservableTransformer<T, T>?,
        owner: LifecycleOwner?,
        callback: SNetCallback<T>?
    ) {
        // Emits the cached value only if SNetDiskCache.get returns an unexpired one, then
        // completes, so a miss falls through to the network call.
        val cacheObservable: Observable<T> = Observable.create { emitter ->
            val t: T? = SNetDiskCache.get(key, type)
            t?.let {
                emitter.onNext(it)
            }
            emitter.onComplete()
        }
        // Events arrive in this order: connectivity check, cached value, then network values.
        // Offline, the check errors first, so even a cached value is not delivered. A cacheTimeout
        // of 60 keeps each network value until 60000 ms after it is written.
        val concatObservable = observable
            .doOnNext { SNetDiskCache.put(key, it, cacheTimeout) }
            .startWith(cacheObservable)

        // This overload does not return the observer that the other overload builds.
        request(concatObservable, timeout, transformer, owner, object : SNetCallback<T>() {
            override fun onStart() {
                callback?.onStart()
            }

            override fun onNext(t: T) {
                // Only network results are written back, so the value read from cache keeps its
                // expiry.
                callback?.onNext(t)
            }

            override fun onError(code: Int, msg: String, e: Throwable) {
                callback?.onError(code, msg, e)
            }

            override fun onComplete() {
                callback?.onComplete()
            }
        })
    }

    /**
     * 线程设置
     */
    private fun <T> observableToMain(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable
                .subscribeOn(RxSchedulers2.background())
                .unsubscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
        }
    }

    private val isNetConnected: Boolean
        get() {
            // With a context, it asks ConnectivityManager for the active network and requires that
            // network to be connected.
            return context?.let {
                val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            } ?: true
        }
}
