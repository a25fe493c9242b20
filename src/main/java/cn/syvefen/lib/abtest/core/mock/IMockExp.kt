/*
 * Declares the in-memory mock experiment store, holding raw string values per key that can be
 * read, converted to a type, changed, removed or cleared.
 */
package cn.syvefen.lib.abtest.core.mock

import kotlin.reflect.KClass

/**
 * Mock实验
 */
internal interface IMockExp {
    /**
     * 获取mockExp内存中所有的key
     */
    fun all(): Map<String, String>

    fun <T : Any> value(key: String, clazz: KClass<T>): T?

    fun isMock(key: String): Boolean

    fun get(key: String): String?

    /**
     * 修改 mockKey 的值
     */
    fun modify(key: String, value: String)

    /**
     * 删除 mockKey 的值
     */
    fun delete(key: String): String?

    /**
     * 清除当前实验的所有值
     */
    fun clear()
}
