/*
 * Holds values in two independent stores, one keyed by each value's runtime class and one keyed by
 * PvdKey, plus an observable per class or key that is created lazily. provide, provideX, remove
 * and removeX change the stores without notifying anyone. update and updateX go through the
 * observable, so its observers hear about the change. The class-based and key-based sides never
 * share data.
 */
package cn.quarolor.android.base.block_frame.frame

import cn.quarolor.android.base.block_frame.block.PvdKey
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Data Provider
 */
class Provider : IProvider {
    private var providerMap = ConcurrentHashMap<Class<*>, Any>()
    private val observableMap =
        ConcurrentHashMap<Class<*>, Observable<*>>()
    private var providerXMap = ConcurrentHashMap<PvdKey<*>, Any>()
    private val observableXMap = ConcurrentHashMap<PvdKey<*>, Observable<*>>()

    /**
     * Observers of each DefaultObservable are cleared before the map is dropped, so a later
     * observe builds a fresh observable with no subscribers.
     */
    override fun clear() {
        providerMap.clear()
        if (observableMap.isNotEmpty()) {
            val es: Enumeration<*> = observableMap.elements()
            while (es.hasMoreElements()) {
                es.nextElement().let {
                    (it as? DefaultObservable<*>)?.let { observable ->
                        observable.onDestroy()
                    }
                }
            }
        }
        observableMap.clear()
    }

    /**
     * Only values are dropped; the keyed observables and their observers stay registered.
     */
    override fun clearX() {
        providerXMap.clear()
    }

    override fun <T> get(clz: Class<T>?): T? {
        try {
            return if (clz != null) {
                // The cast to T is unchecked; a missing class or a null clz yields null.
                providerMap[clz] as? T
            } else {
                null
            }
        } catch (e: Exception) {

        }
        return null
    }

    override fun <T> getX(key: PvdKey<T>?): T? {
        return if (key == null) {
            null
        } else {
            providerXMap[key] as? T
        }
    }

    /**
     * The insert uses putIfAbsent, so concurrent first calls for one class all return the same
     * observable.
     */
    override fun <T> observe(clz: Class<T>): Observable<T> {
        var observable = observableMap[clz] as? Observable<T>
        if (observable == null) {
            observable = DefaultObservable(clz, this)
            observable = (observableMap.putIfAbsent(clz, observable) as? Observable<T>) ?: observable
        }
        return observable
    }

    override fun <T> observeX(key: PvdKey<T>): Observable<T> {
        var observable = observableXMap[key] as? Observable<T>
        if (observable == null) {
            observable = DefaultObservableX(key, this)
            observable = (observableXMap.putIfAbsent(key, observable) as? Observable<T>) ?: observable
        }
        return observable
    }

    override fun provide(value: Any?) {
        if (value != null) {
            // Values are stored under their exact runtime class, so an instance of a subclass of
            // Foo cannot be found with get(Foo::class.java).
            providerMap[value.javaClass] = value
        }
    }

    override fun <T> provideX(key: PvdKey<T>?, value: T?) {
        if (key != null) {
            // ConcurrentHashMap rejects null values, so null means removal; a null key is ignored.
            if (value == null) {
                providerXMap.remove(key)
            } else {
                providerXMap[key] = value
            }
        }
    }

    override fun <T> remove(clz: Class<T>?) {
        clz?.let {
            providerMap.remove(it)
        }
    }

    override fun <T> removeX(key: PvdKey<T>?) {
        key?.let {
            providerXMap.remove(it)
        }
    }

    @Deprecated(message = "已废弃，请使用updateX")
    fun <T> update(clz: Class<T>, obj: T?) {
        // The updater ignores the old value. A null obj notifies observers with null and keeps the
        // stored value.
        observe(clz).update(object : IUpdate<T> {
            override fun update(oldValue: T?): T? {
                return obj
            }
        })
    }

    fun <T> updateX(key: PvdKey<T>, obj: T?) {
        // This follows the same path for PvdKey: non-null obj is stored via provideX, and null
        // only reaches observers.
        observeX(key).update(object : IUpdate<T> {
            override fun update(oldValue: T?): T? {
                return obj
            }
        })
    }
}
