/*
 * Keeps one shared map from string keys to arbitrary objects. Callers reach the single instance
 * through instance or getInstanceCompat, and put, get, remove and clear all act on that same map.
 */
package cn.syvefen.lib.utils.util

import androidx.annotation.NonNull
import androidx.annotation.Nullable

class MateMemoryCache private constructor() {
    private var mCachedMap = mutableMapOf<String, Any?>()

    fun clear() {
        mCachedMap.clear()
    }

    @Nullable
    fun <T : Any?> get(key: String, @NonNull classOfT: Class<T>?): T? {
        try {
            val value = mCachedMap[key]
            // A stored value gives null when it is neither an instance of classOfT nor of the
            // primitive type classOfT names. For example, a stored Integer asked for with
            // int.class still passes, because Int's javaPrimitiveType is int. A null classOfT
            // skips the check.
            if (value != null && classOfT != null && !classOfT.isInstance(value) &&
                value::class.javaPrimitiveType != classOfT
            ) {
                return null
            }
            return value as T?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun put(key: String, o: Any?) {
        mCachedMap[key] = o
    }

    fun remove(key: String) {
        mCachedMap.remove(key)
    }

    companion object {
        @JvmStatic
        val instance: MateMemoryCache = Provider.holder

        // The form some Kotlin callers use.
        @JvmStatic
        @JvmName("getInstanceCompat")
        fun getInstance(): MateMemoryCache = instance
    }

    private object Provider {
        val holder = MateMemoryCache()
    }
}
