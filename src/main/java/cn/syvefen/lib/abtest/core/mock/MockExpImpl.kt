/*
 * Holds mock experiment values in a concurrent map that lives only in memory, so the values are
 * gone when the process ends. value reads through get and converts with ExpUtils, returning null
 * for missing keys. LocalExpImpl.setValue calls isMock to refuse keys that are already mocked.
 */
package cn.syvefen.lib.abtest.core.mock

import cn.syvefen.lib.abtest.utils.ExpUtils

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

/**
 * Mock实验
 * 仅供内存使用 不存储本地
 */
internal object MockExpImpl : IMockExp {

    /**
     * mockValue
     */
    private val mockCacheMap: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * 获取mockExp内存中所有的key
     */
    override fun all(): Map<String, String> {
        return mockCacheMap
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        val value = get(key)
        return if (value != null) {
            ExpUtils.valueConvert(value, clazz)
        } else
            null
    }

    override fun isMock(key: String): Boolean {
        return mockCacheMap.containsKey(key)
    }

    override fun get(key: String): String? {
        return mockCacheMap[key]
    }

    override fun modify(key: String, value: String) {
        mockCacheMap[key] = value
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    override fun delete(key: String): String? = mockCacheMap.remove(key)

    override fun clear() {
        mockCacheMap.clear()
    }
}
