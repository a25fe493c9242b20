/*
 * Process-wide in-memory map from string keys to parsed resource JSONObjects, using
 * ConcurrentHashMap for concurrent access.
 */
package cn.quarolor.android.lib.dynamic.resources.util

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * 资源缓存数据的，内存缓存
 */
object ResMMCache {
    @JvmStatic
    val resCaches = ConcurrentHashMap<String, JSONObject>()
}
