/*
 * Serves typed config values from an in-memory map backed by a multi-process MMKV store, and
 * parses the raw string again on every read. Each read goes through getOriValue, which prefers the
 * map and falls back to MMKV. refresh rebuilds both the map and the store when the incoming object
 * differs from the map, mmCache reloads the map from MMKV, and putString writes one key to both.
 * The callback variants run the matching synchronous read through SConfiger.executeIO and pass its
 * result to the callback.
 */
package cn.daldedex.android.config

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray

class ApolloConfig : ISConfig {
    private val configMmkv: MMKV = MMKV.mmkvWithID("ring_mmkv_apollo_config", MMKV.MULTI_PROCESS_MODE)
    /**
     * In-memory copy of the store under the same keys, filled by mmCache, refresh and putString.
     */
    private val cacheMap = ConcurrentHashMap<String, String?>()

    override fun getBoolean(key: String) = getBoolean(key, false)

    override fun getBoolean(key: String, defaultValue: Boolean) = getOriValue(key, null)?.let {
        try {
            // String.toBoolean gives true only for "true" in any letter case, so "1" or "yes"
            // yields false; the default applies only when the key is missing.
            it.toBoolean()
        } catch (e: Exception) {
            defaultValue
        }
    } ?: defaultValue

    override fun getInt(key: String) = getInt(key, 0)

    override fun getInt(key: String, defaultValue: Int?) = getOriValue(key, null)?.let {
        try {
            // Text such as "1.5" or "" throws NumberFormatException here and falls back to
            // defaultValue, which may itself be null.
            it.toInt()
        } catch (e: Exception) {
            defaultValue
        }
    } ?: defaultValue

    /**
     * Each element of the JSON array is mapped through Gson into cls; a missing key or any bad
     * element returns null rather than a partial list.
     */
    override fun <T> getList(key: String, cls: Class<T>): ArrayList<T>? {
        try {
            val oriValue = getOriValue(key, null)
            val list: ArrayList<T> = arrayListOf()
            val array = JSONArray(oriValue)
            for (i in 0 until array.length()) {
                list.add(Gson().fromJson(array.get(i).toString(), cls))
            }
            return list
        } catch (e: Exception) {
        }
        return null
    }

    override fun getLong(key: String) = getLong(key, 0L)

    override fun getLong(key: String, defaultValue: Long?) = getOriValue(key, null)?.let {
        try {
            it.toLong()
        } catch (e: Exception) {
            defaultValue
        }
    } ?: defaultValue

    override fun getMapByPer(sdid: String?, key: String): Map<*, *>? {
        val oriValue = getOriValue(key, null)
        return try {
            // Gson reads JSON numbers in an untyped Map as Double, hence the cast: per 30.0
            // becomes 30, and the map is returned only if RateControl.hit puts sdid in a bucket
            // below 30; a missing "per" fails the cast and yields null.
            val gsonMap = Gson().fromJson(oriValue, Map::class.java) as Map<*, *>
            val per = (gsonMap["per"] as Double).toInt()
            if (RateControl.hit(sdid, per)) gsonMap else null
        } catch (e: Exception) {
            null
        }
    }

    override fun <T> getObj(cls: Class<T>, key: String): T? {
        val oriValue = getOriValue(key, null)
        return try {
            Gson().fromJson(oriValue, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getString(key: String) = getString(key, null)

    override fun getString(key: String, defaultValue: String?) = getOriValue(key, defaultValue)

    override fun getStringArray(key: String): Array<String>? {
        val oriValue = getOriValue(key, null)
        return try {
            Gson().fromJson(oriValue, Array<String>::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun mmCache() {
        // Every key now in MMKV is loaded, and a key with no string value is stored as "".
        cacheMap.clear()
        configMmkv.allKeys()?.forEach {
            cacheMap[it] = configMmkv.getString(it, "")
        }
    }

    override fun <T> getObj(cls: Class<T>, key: String, function: ((T?) -> Unit)?) {
        SConfiger.executeIO { function?.invoke(getObj(cls, key)) }
    }

    override fun getStringArray(key: String, function: ((Array<String>?) -> Unit)?) {
        SConfiger.executeIO { function?.invoke(getStringArray(key)) }
    }

    override fun <T> getList(key: String, cls: Class<T>, function: ((ArrayList<T>?) -> Unit)?) {
        SConfiger.executeIO { function?.invoke(getList(key, cls)) }
    }

    override fun getMapByPer(sdid: String?, key: String, function: ((Map<*, *>?) -> Unit)?) {
        SConfiger.executeIO { function?.invoke(getMapByPer(sdid, key)) }
    }

    override fun putString(key: String, s1: String?) {
        // A null value removes the key from the map before it is written through to MMKV.
        if (s1 == null) cacheMap.remove(key) else cacheMap[key] = s1
        configMmkv.putString(key, s1)
    }

    override fun refresh(config: JsonObject) {
        if (config.keySet() == null) {
            return
        }

        //apollo有变更
        var changed: Boolean = config.keySet().size != cacheMap.size
        config.keySet()?.forEach {
            if (config.get(it)?.asString != cacheMap.get(it)) {
                changed = true
            }
        }
        if (!changed) {
            return
        }

        cacheMap.clear()
        config.keySet()?.forEach {
            cacheMap.put(it, config.get(it)?.asString)
        }
        // Clearing first drops keys that are absent from the new config.
        configMmkv.clearAll()
        config.keySet()?.forEach {
            configMmkv.putString(it, config.get(it)?.asString)
        }
    }

    private fun getOriValue(key: String, defaultValue: String?): String? {
        // The map wins, then MMKV; defaultValue is used only when both miss.
        return cacheMap[key] ?: configMmkv.getString(key, defaultValue)
    }
}
