/*
 * Implements ABDelegate by passing every call, with its arguments unchanged, to the delegate given
 * at construction and returning that delegate's result as is. Nothing is cached or converted, so
 * nulls, defaults, thrown exceptions and Observable emissions all come straight from the wrapped
 * delegate.
 */
package cn.syvefen.lib.abtest_cache_library

import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Holds the delegate fixed for this instance's lifetime; ABShell builds one instance over the
 * delegate it was given.
 */
class ExpProxyDelegate constructor(
    private val abDelete: ABDelegate
) : ABDelegate {

    /**
     * A null result from the wrapped delegate is returned here unchanged.
     */
    override fun <T : Any> getGroupValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): T? {
        return abDelete.getGroupValue(key, clazz, default, isIgnore    )
    }

    override fun <T : Any> getLocalValue(key: String, clazz: KClass<T>, default: T): T {
        return abDelete.getLocalValue(key, clazz, default)
    }

    override fun <T : Any> getShotValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): T {
        return abDelete.getShotValue(key, clazz, default, isIgnore)
    }

    override fun <T : Any> getValue(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): T {
        return abDelete.getValue(key, clazz, default, isIgnore)
    }

    /**
     * Returns the wrapped delegate's Observable without subscribing to it, so emissions and
     * threading stay as that delegate sets them.
     */
    override fun <T : Any> valueWatch(key: String, clazz: KClass<T>, default: T, isIgnore: Boolean): Observable<T> {
        return abDelete.valueWatch(key, clazz, default, isIgnore)
    }

    override fun <T : Any> getGroupValue(key: String, clazz: KClass<T>, isIgnore: Boolean): T? {
        return abDelete.getGroupValue(key, clazz, isIgnore    )
    }

    override fun <T : Any> getLocalValue(key: String, clazz: KClass<T>): T {
        return abDelete.getLocalValue(key, clazz)
    }

    override fun <T : Any> getShotValue(key: String, clazz: KClass<T>, isIgnore: Boolean): T {
        return abDelete.getShotValue(key, clazz, isIgnore)
    }

    override fun <T : Any> getValue(key: String, clazz: KClass<T>, isIgnore: Boolean): T {
        return abDelete.getValue(key, clazz, isIgnore)
    }

    override fun <T : Any> valueWatch(key: String, clazz: KClass<T>, isIgnore: Boolean): Observable<T> {
        return abDelete.valueWatch(key, clazz, isIgnore)
    }
}
