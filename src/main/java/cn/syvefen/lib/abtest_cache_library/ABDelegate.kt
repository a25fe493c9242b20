/*
 * Declares a contract for reading typed values by string key through five kinds of lookup, each
 * offered twice: with a caller-supplied default and without one; the KClass argument carries the
 * requested type at run time.
 */
package cn.syvefen.lib.abtest_cache_library

import io.reactivex.Observable
import kotlin.reflect.KClass

interface ABDelegate {

    /**
     * Only the group lookup returns a nullable result, so a caller can get null even after passing
     * a non-null default.
     */
    fun <T : Any> getGroupValue(
        key: String,
        clazz: KClass<T>,
        default: T,
        isIgnore: Boolean = false
    ): T?

    fun <T : Any> getLocalValue(
        key: String,
        clazz: KClass<T>,
        default: T
    ): T

    fun <T : Any> getShotValue(
        key: String,
        clazz: KClass<T>,
        default: T,
        isIgnore: Boolean = false
    ): T

    fun <T : Any> getValue(
        key: String,
        clazz: KClass<T>,
        default: T,
        isIgnore: Boolean = false
    ): T

    /**
     * Gives the value as an RxJava Observable rather than a single read.
     */
    fun <T : Any> valueWatch(
        key: String,
        clazz: KClass<T>,
        default: T,
        isIgnore: Boolean = false
    ): Observable<T>

    /**
     * The overloads from here on take no default, so any fallback value is left to the
     * implementation.
     */
    fun <T : Any> getGroupValue(
        key: String,
        clazz: KClass<T>,
        isIgnore: Boolean = false
    ): T?

    fun <T : Any> getLocalValue(
        key: String,
        clazz: KClass<T>,
    ): T

    fun <T : Any> getShotValue(
        key: String,
        clazz: KClass<T>,
        isIgnore: Boolean = false
    ): T

    fun <T : Any> getValue(
        key: String,
        clazz: KClass<T>,
        isIgnore: Boolean = false
    ): T

    fun <T : Any> valueWatch(
        key: String,
        clazz: KClass<T>,
        isIgnore: Boolean = false
    ): Observable<T>
}
