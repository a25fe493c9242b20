/*
 * Exposes a single static entry point for keyed typed lookups that forwards every call to an
 * ABDelegate wrapped in ExpProxyDelegate. initDelegate must run before anything touches
 * expDelegate, because the lazy initializer reads the lateinit field. Each reified inline helper
 * turns its type argument into a KClass at the call site.
 */
package cn.syvefen.lib.abtest_cache_library

import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object ABShell {

    /**
     * Reading this before initDelegate has run throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    private lateinit var abDelegate: ABDelegate

    // Wraps the delegate set through initDelegate; created on first access
    @JvmStatic
    val expDelegate: ABDelegate by lazy {
        // The wrapper keeps the delegate it receives here, so calling initDelegate again after
        // first access does not change which delegate answers lookups.
        ExpProxyDelegate(abDelegate)
    }

    /**
     * Because T is reified, a call such as getValue<Boolean>("key") passes Boolean::class without
     * the caller naming the class.
     */
    @JvmStatic
    inline fun <reified T : Any> getValue(key: String, isIgnore: Boolean = false): T = expDelegate.getValue(key, T::class,isIgnore)

    @JvmStatic
    inline fun <reified T : Any> getValue(key: String, default: T, isIgnore: Boolean = false): T = expDelegate.getValue(key, T::class,default,isIgnore)

    @JvmStatic
    fun initDelegate(abDelegate: ABDelegate) {
        // Only stores the reference; the wrapper is not built until expDelegate is first read.
        this.abDelegate = abDelegate
    }

    @JvmStatic
    inline fun <reified T : Any> valueWatch(key: String, isIgnore: Boolean = false): Observable<T> = expDelegate.valueWatch(key, T::class,isIgnore)

    @JvmStatic
    inline fun <reified T : Any> valueWatch(key: String, default: T, isIgnore: Boolean = false): Observable<T> = expDelegate.valueWatch(key, T::class,default,isIgnore)

    @JvmStatic
    inline fun <reified T : Any> getGroupValue(key: String, isIgnore: Boolean = false): T? = expDelegate.getGroupValue(key, T::class,isIgnore)

    @JvmStatic
    inline fun <reified T : Any> getGroupValue(key: String, default: T, isIgnore: Boolean = false): T? = expDelegate.getGroupValue(key, T::class,default,isIgnore)

    @JvmStatic
    inline fun <reified T : Any> getShotValue(key: String, isIgnore: Boolean = false): T = expDelegate.getShotValue(key, T::class,isIgnore)

    @JvmStatic
    inline fun <reified T : Any> getShotValue(key: String, default: T, isIgnore: Boolean = false): T = expDelegate.getShotValue(key, T::class,default,isIgnore)

    /**
     * Unlike the other lookups, the local lookup takes no isIgnore flag.
     */
    @JvmStatic
    inline fun <reified T : Any> getLocalValue(key: String): T = expDelegate.getLocalValue(key, T::class)

    @JvmStatic
    inline fun <reified T : Any> getLocalValue(key: String, default: T): T = expDelegate.getLocalValue(key, T::class,default)
}
