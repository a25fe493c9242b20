/*
 * Keeps developer override values for experiment keys in an in-memory map mirrored to the
 * preferences at ExpStore.expDevSp. Writes change both stores under the object lock. readSp copies
 * the stored entries into the map on an IO thread and sets isReady when it completes. Until then,
 * get falls back to reading the preferences directly, so overrides are visible before loading
 * ends; afterwards only the map answers.
 */
package cn.syvefen.lib.abtest.core.dev

import cn.syvefen.lib.abtest.core.ExpStore
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.utils.ext.filterAndGet
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

object DevExpImpl : IDevExp {
    private val isReady = AtomicBoolean(false)
    private val devCacheMap = ConcurrentHashMap<String, String>()

    override fun delete(key: String): Unit = synchronized(this) {
        devCacheMap.remove(key)
        ExpStore.expDevSp?.edit()?.remove(key)?.apply()
    }

    override fun modify(key: String, value: String): Unit = synchronized(this) {
        devCacheMap[key] = value
        ExpStore.expDevSp?.edit()?.putString(key, value)?.apply()
    }

    override fun get(key: String): String? {
        return if (devCacheMap.containsKey(key)) {
            devCacheMap[key]
        } else if (!isReady.get()) {
            ExpStore.expDevSp?.getString(key, null)
        } else {
            null
        }
    }

    override fun isDev(key: String): Boolean {
        return devCacheMap.containsKey(key)
    }

    /**
     * Returns the live concurrent map rather than a copy, so callers see later edits.
     */
    override fun all(): Map<String, String> {
        return devCacheMap
    }

    override fun clear(): Unit = synchronized(this) {
        devCacheMap.clear()
        ExpStore.expDevSp?.edit()?.clear()?.apply()
    }

    override fun readSp() {
        Observable.just(Optional.fromNullable(ExpStore.expDevSp?.all))
            .subscribeOn(Schedulers.io())
            .filterAndGet()
            .filter { it.isNotEmpty() }
            .flatMap {
                Observable.fromIterable(it.entries)
            }
            .filter {
                it.value != null
            }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                synchronized(this) {
                    // Skips entries deleted from the preferences after the snapshot was taken.
                    if (ExpStore.expDevSp?.contains(it.key) == true) {
                        // putIfAbsent keeps any value that modify wrote during the load instead of
                        // overwriting it with the older stored one.
                        devCacheMap.putIfAbsent(it.key, it.value as String)
                    }
                }
            }, {}, {
                // An empty preference map is dropped by the filter, but the stream still
                // completes, so isReady is set.
                isReady.set(true)
            })
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        return get(key)?.let { ExpUtils.valueConvert(it, clazz) }
    }
}
