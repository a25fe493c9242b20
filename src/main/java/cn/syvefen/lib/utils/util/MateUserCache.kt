/*
 * Holds one shared string-keyed map of arbitrary objects. It works like the memory cache but
 * converts the type in get by casting.
 */
package cn.syvefen.lib.utils.util

import androidx.annotation.NonNull
import androidx.annotation.Nullable

class MateUserCache private constructor() {
    private var mUserCachedMap = mutableMapOf<String, Any?>()

    fun clear() {
        mUserCachedMap.clear()
    }

    @Nullable
    fun <T : Any?> get(key: String, @NonNull classOfT: Class<T>?): T? {
        try {
            val value = mUserCachedMap[key]
            @Suppress("UNCHECKED_CAST")
            val boxed = (classOfT as Class<Any>?)?.kotlin?.javaObjectType
            return (boxed?.cast(value) ?: value) as T?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun put(key: String, o: Any?) {
        mUserCachedMap[key] = o
    }

    fun remove(key: String) {
        mUserCachedMap.remove(key)
    }

    companion object {
        @JvmStatic
        val instance: MateUserCache = Provider.holder

        // The form some Kotlin callers use.
        @JvmStatic
        @JvmName("getInstanceCompat")
        fun getInstance(): MateUserCache = instance
    }

    private object Provider {
        val holder = MateUserCache()
    }
}
