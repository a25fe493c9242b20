/*
 * Contract for developer-side experiment overrides: lookup, typed conversion, edits, clearing, and
 * loading persisted values.
 */
package cn.syvefen.lib.abtest.core.dev

import kotlin.reflect.KClass

interface IDevExp {
    /**
     * 获取dev实验的值
     */
    fun get(key: String): String?

    /**
     * 是否存在dev缓存中
     */
    fun isDev(key: String): Boolean

    fun delete(key: String)

    /**
     * 修改本地数据
     */
    fun modify(
        key: String,
        value: String
    )

    /**
     * 清除dev所有的实验数据
     */
    fun clear()

    fun all(): Map<String, String>

    /**
     * Loads persisted overrides into memory.
     */
    fun readSp()

    fun <T : Any> value(key: String, clazz: KClass<T>): T?
}
