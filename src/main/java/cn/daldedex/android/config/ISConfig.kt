/*
 * Contract for typed config lookups by key, where each lookup returns a parsed value or the given
 * default. The overloads that take a callback deliver the same result to the callback and return
 * nothing. putString writes one key, refresh replaces the whole set from a JSON object, and
 * mmCache reloads any in-memory copy from storage.
 */
package cn.daldedex.android.config

import com.google.gson.JsonObject

interface ISConfig {
    fun getBoolean(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String): Int?

    fun getInt(key: String, defaultValue: Int?): Int?

    fun <T> getList(key: String, cls: Class<T>): ArrayList<T>?

    fun getLong(key: String): Long?

    fun getLong(key: String, defaultValue: Long?): Long?

    fun getMapByPer(sdid: String?, key: String): Map<*, *>?

    fun <T> getObj(cls: Class<T>, key: String): T?

    fun getString(key: String): String?

    fun getString(key: String, defaultValue: String?): String?

    fun getStringArray(key: String): Array<String>?

    fun mmCache()

    fun <T> getObj(cls: Class<T>, key: String, function: ((T?) -> Unit)?)

    fun getStringArray(key: String, function: ((Array<String>?) -> Unit)?)

    fun <T> getList(key: String, cls: Class<T>, function: ((ArrayList<T>?) -> Unit)?)

    fun getMapByPer(sdid: String?, key: String, function: ((Map<*, *>?) -> Unit)?)

    fun putString(key: String, s1: String?)

    fun refresh(config: JsonObject)
}
