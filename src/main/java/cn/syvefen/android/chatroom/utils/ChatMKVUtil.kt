/*
 * Wraps one shared MMKV store for chat room data, with typed put and get helpers and JSON storage
 * of model objects and lists through GsonTool. The primitive writers and remove do nothing for a
 * null key. Readers return the given default when nothing is stored under the key. The model
 * helpers go through putString and getString on the same instance, so their JSON sits beside the
 * plain values.
 */
package cn.syvefen.android.chatroom.utils

import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import com.tencent.mmkv.MMKV

object ChatMKVUtil {

    const val MMAPID_CHAT = "chat_room"

    /**
     * Created on first use from SKV.single(); every method here, including the inline JSON
     * readers, uses this one instance.
     */
    val mmkv: MMKV by lazy {
        SKV.single()
    }

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    @JvmStatic
    fun putInt(key: String?, value: Int) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    @JvmStatic
    fun putString(key: String?, value: String?) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String?, defaultValue: String = ""): String {
        // A null or empty key yields "" rather than defaultValue, and a null decode result also
        // becomes "", so getString(null, "x") returns "" while a missing key "a" with default "x"
        // returns "x".
        return if (key.isNullOrEmpty()) "" else mmkv.decodeString(key, defaultValue) ?: ""
    }

    @JvmStatic
    fun putFloat(key: String?, value: Float) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    @JvmStatic
    fun putLong(key: String?, value: Long) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    @JvmStatic
    fun putByteArray(key: String?, value: ByteArray) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    fun getByteArray(key: String?): ByteArray? {
        // Returns null for a null or empty key without reading the store.
        return if (key.isNullOrEmpty()) null else mmkv.decodeBytes(key)
    }

    @JvmStatic
    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? {
        return mmkv.decodeStringSet(key, defaultValue)
    }

    @JvmStatic
    fun putStringSet(key: String?, value: Set<String>?) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    fun putDouble(key: String?, value: Double) {
        key?.let { mmkv.encode(it, value) }
    }

    @JvmStatic
    @JvmOverloads
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    @JvmStatic
    fun remove(key: String?) {
        key?.let { mmkv.remove(it) }
    }

    @JvmStatic
    fun removeValueForKeys(vararg keys: String?) {
        mmkv.removeValuesForKeys(keys)
    }

    @JvmStatic
    fun <T> putModelObject(key: String, modelObject: T) {
        // A null model writes nothing, so any value already stored under key stays in place.
        modelObject?.let {
            mmkv.putString(key, GsonTool.entityToJson(modelObject))
        }
    }

    @JvmStatic
    inline fun <reified T> getModelObject(key: String): T {
        // A missing key reads as "", and that empty text is what GsonTool.jsonToEntity receives;
        // stored text is the JSON written by putModelObject.
        val string = mmkv.getString(key, "")
        return GsonTool.jsonToEntity<T>(string, T::class.java)
    }

    @JvmStatic
    fun <T> putModelObjectList(key: String, list: List<T>?) {
        // A null list is skipped and any earlier list is kept; an empty list is still written.
        if (list != null) {
            mmkv.putString(key, GsonTool.entityArrayToJson(list))
        }
    }
    @JvmStatic
    inline fun <reified T> getModelObjectList(key: String): List<T> {
        // Reads the JSON written by putModelObjectList; a missing key hands "" to GsonTool.
        val string = mmkv.getString(key, "")
        return GsonTool.jsonToArrayEntity<T>(string, T::class.java)
    }
}
