/*
 * A process-wide singleton keeps every snapshot in one concurrent map shared by all callers, so a
 * later put for the same key replaces the earlier value.
 */
package cn.syvefen.lib.abtest.core.snap

import java.util.concurrent.ConcurrentHashMap

object SnapExpImpl : ISnapExp {

    private val snapCacheMap: MutableMap<String, Any> = ConcurrentHashMap()

    override fun get(key: String): Any? {
        // Returns null for a key that was never put.
        return snapCacheMap[key]
    }

    override fun isSnap(key: String): Boolean {
        return snapCacheMap.containsKey(key)
    }

    override fun put(key: String, v: Any) {
        snapCacheMap[key] = v
    }
}
