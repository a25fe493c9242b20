package cn.syvefen.cpnt_voiceparty.helper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns JSON text into plain maps: objects become HashMap<String, Any?> (nested ones too), arrays
 * ArrayList<Any?>, JSON null becomes null and the other values keep their JSON type.
 */
object JsonMapHelper {

    /** The map of a JSON object; empty for null, blank or malformed text. */
    @JvmStatic
    fun parseJSONString(json: String?): HashMap<String, Any?> {
        if (json.isNullOrBlank()) return HashMap()
        return try {
            toMap(JSONObject(json))
        } catch (e: JSONException) {
            HashMap()
        }
    }

    private fun toMap(obj: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = toValue(obj.opt(key))
        }
        return map
    }

    private fun toValue(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> ArrayList<Any?>().apply {
            for (i in 0 until value.length()) add(toValue(value.opt(i)))
        }
        else -> value
    }
}
