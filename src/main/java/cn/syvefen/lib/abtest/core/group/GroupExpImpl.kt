/*
 * Locks experiment keys into groups, so that the first read of any key fetches and caches every
 * key in its group together and later reads agree. addLockKeys registers a group and rejects keys
 * that already belong to another group. value answers from groupCache when it can. Otherwise it
 * loads the uncached group members through ExpInternal.getOrNull. Cached values are never
 * refreshed here.
 */
package cn.syvefen.lib.abtest.core.group

import cn.syvefen.lib.abtest.core.ExpInternal
import cn.syvefen.lib.abtest.utils.ExpUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

object GroupExpImpl : IGroupExp {
    private val idGroups = CopyOnWriteArrayList<Array<String>>()
    private val groupCache = ConcurrentHashMap<String, String>()

    override fun addLockKeys(ids: Array<String>): Boolean {
        // 确保新的实验数组(ids)中的每个key在其他实验数组中没有重复
        val exp = idGroups.flatMap { it.toList() }.find {
            // Example: with group [a, b] registered, adding [b, c] finds b and throws.
            ids.contains(it)
        }
        if (exp != null) {
            throw IllegalArgumentException("$exp exists in more than one group.")
        }
        return idGroups.add(ids)
    }

    override fun isGroup(key: String): Boolean {
        return idGroups.any {
            it.contains(key)
        }
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        var value: String?
        if (groupCache.containsKey(key)) {
            value = groupCache[key]
            return value?.let { ExpUtils.valueConvert(it, clazz) }
        }
        val relatedIds = findRelatedIds(key)
        // An unregistered key throws rather than returning null.
        if (relatedIds.isEmpty()) {
            throw IllegalArgumentException("Ke:$key didn't be found in the group mode, use it after register it at first.")
        }
        relatedIds.filter {
            !groupCache.containsKey(it)
        }.map {
            // Keys whose lookup returns null are not cached, so they are fetched again on a later
            // call.
            ExpInternal.getOrNull(it)?.let { value -> groupCache[it] = value }
        }
        value = groupCache[key]
        return value?.let { ExpUtils.valueConvert(it, clazz) }
    }

    private fun findRelatedIds(key: String): Set<String> {
        val ids = idGroups.filter { it.contains(key) }.flatMap { it.toList() }
        return ids.toHashSet()
    }
}
