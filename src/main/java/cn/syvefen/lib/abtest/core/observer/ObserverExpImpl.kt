/*
 * Tracks, for each experiment key, the live emitters watching it and the last value sent to them.
 * postCreate returns a lazy Observable, and each subscription registers its emitter, computes the
 * first value on the main thread, caches it and emits it. notifyItem later scans that cache on an
 * io thread, converts the new string to each matching key's type, stores it and pushes it to the
 * live emitters. A key can only be reached by notifyItem after at least one subscription has
 * cached a value for it.
 */
package cn.syvefen.lib.abtest.core.observer

import app.rx.MainThreadScheduler
import cn.syvefen.lib.abtest.entities.ExpKey
import cn.syvefen.lib.abtest.utils.ExpUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import app.schedulers.RxSchedulers2

object ObserverExpImpl : IObserverExp {

    private val expObsMap = ConcurrentHashMap<ExpKey<Any>, CopyOnWriteArrayList<ObservableEmitter<Any>>>()
    private val expCacheMap = ConcurrentHashMap<ExpKey<Any>, Any>()

    /**
     * This becomes true only once a postCreate subscription has run, because that is the only
     * place the cache is first filled.
     */
    override fun isWatch(expKey: ExpKey<Any>): Boolean {
        return expCacheMap.containsKey(expKey)
    }

    override fun notifyItem(key: String, value: String) {
        notifyItem(key) { value }
    }

    override fun <T : Any> postCreate(expKey: ExpKey<T>, valueInvoke: () -> T): Observable<T> {
        @Suppress("UNCHECKED_CAST")
        val anyKey = expKey as ExpKey<Any>
        (expObsMap[anyKey]?.dropDisposedEmitter() ?: CopyOnWriteArrayList<ObservableEmitter<Any>>())
            // 保存过滤后的列表，使新的订阅者能收到后续通知
            .also { expObsMap[anyKey] = it }
            .run {
                // This runs once per subscriber, and compute appends the emitter atomically so
                // concurrent subscriptions to one key are all kept. Emitters are never completed,
                // so each stream stays open until it is disposed.
                return Observable.create<T> {
                    @Suppress("UNCHECKED_CAST")
                    expObsMap.compute(anyKey) { _, list -> (list ?: CopyOnWriteArrayList()).apply { add(it as ObservableEmitter<Any>) } }
                    val value = valueInvoke.invoke()
                    expCacheMap[anyKey] = value
                    it.onNext(value)
                }.subscribeOn(MainThreadScheduler.mainThread())
            }
    }

    override fun notifyItem(key: String, valueInvoke: () -> String) {
        // valueInvoke is evaluated twice for each matching entry: once in the comparison and once
        // for the conversion.
        Observable.fromIterable(expCacheMap.entries)
                .subscribeOn(RxSchedulers2.io())
                .filter { it.key.key == key }
                // 多线程场景下是否存在数据一致性问题？
                .filter { it.value != valueInvoke.invoke() }
                .map {
                    val newValue = ExpUtils.valueConvert(valueInvoke.invoke(), it.key.clazz)
                    expCacheMap[it.key] = newValue
                    val list = expObsMap[it.key] ?: return@map
                    // The list is replaced by its live emitters after each has received newValue;
                    // for emitters [disposed, live], only the live one gets the value and stays.
                    expObsMap[it.key] = list.postDropDisposedEmitter(newValue)
                }
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe()
    }

    @JvmStatic
    private fun <T : Any> CopyOnWriteArrayList<ObservableEmitter<T>>.dropDisposedEmitter(): CopyOnWriteArrayList<ObservableEmitter<T>> {
        return filter {
            !it.isDisposed
        }.fold<ObservableEmitter<T>, CopyOnWriteArrayList<ObservableEmitter<T>>>(CopyOnWriteArrayList()) { newCop, obEmitter ->
            newCop.apply {
                add(obEmitter)
            }
        }
    }

    /**
     * This filters like dropDisposedEmitter, but each kept emitter receives value in list order
     * while the new list is built.
     */
    @JvmStatic
    private fun <T : Any> CopyOnWriteArrayList<ObservableEmitter<T>>.postDropDisposedEmitter(value: T): CopyOnWriteArrayList<ObservableEmitter<T>> {
        return filter {
            !it.isDisposed
        }.fold<ObservableEmitter<T>, CopyOnWriteArrayList<ObservableEmitter<T>>>(CopyOnWriteArrayList()) { newCop, obEmitter ->
            newCop.apply {
                obEmitter.onNext(value)
                add(obEmitter)
            }
        }
    }
}
