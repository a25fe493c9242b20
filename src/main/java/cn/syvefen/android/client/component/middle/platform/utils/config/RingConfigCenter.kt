/*
 * Reads configuration values for keys, first from the global config of the login A/B result and,
 * when that has nothing for the key, from SConfiger. Each typed getter takes the raw value and
 * converts it: strings are used as is, parsed, or decoded as JSON with Gson. Most failures end in
 * null or the given default rather than an exception. getMapByPer also lets ConfigRateControl
 * decide whether this device gets the map at all.
 */
package cn.syvefen.android.client.component.middle.platform.utils.config

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.bean.ConfigResult
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

@Deprecated(
    "后期不再维护，请使用mate-config库",
    ReplaceWith("cn.daldedex.android.config.SConfiger")
)
object RingConfigCenter : IRingConfigCenter {

    private fun getGlobalConfigValue(key: String): Any? {
        //先去配置中心读取
        var real = LoginABTestUtils.sConfigResult?.globalConfig?.get(key)
        //读取不到再从SConfiger读取
        if (real == null) {
            real = SConfiger.getString(key)
        }
        return real
    }

    override fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    override fun getInt(key: String): Int? {
        return getInt(key, 0)
    }

    override fun getMapByPer(key: String): Map<*, *>? {
        val globalConfigValue = getGlobalConfigValue(key)
        try {
            val list = Gson().fromJson(globalConfigValue as String, Map::class.java)
            // Gson decodes JSON numbers in an untyped map as Double, so per 30.7 becomes 30 for
            // hit. A missing per fails the cast and ends in null.
            val per = list["per"] as Double
            if (!ConfigRateControl.hit(per.toInt())) {
                return null
            }
            return list
        } catch (e: Exception) {
            return null
        }
    }

    override fun <T> getObj(cls: Class<T>, key: String): T? {
        var t: T?
        val globalConfigValue = getGlobalConfigValue(key)
        try {
            // A missing key gives null; a non-String value causes a ClassCastException, which is
            // caught and turned into null.
            t = Gson().fromJson(globalConfigValue as String?, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            t = null
        }
        return t
    }

    /**
     * Like getObj, for a generic type such as HashMap<String, Any>: the config value's JSON as T,
     * or null when it is missing or not valid.
     */
    inline fun <reified T> getXObj(key: String): T? {
        return try {
            // The anonymous TypeToken keeps T's type arguments, which a plain Class would lose.
            Gson().fromJson<T>(getString(key), object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getString(key: String): String? {
        return getString(key, null)
    }

    override fun getStringArray(key: String): Array<String>? {
        val globalConfigValue = getGlobalConfigValue(key)
        try {
            return Gson().fromJson(globalConfigValue as String, Array<String>::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val globalConfigValue = getGlobalConfigValue(key)
        if (globalConfigValue is String) {
            return try {
                // parseBoolean does not throw. Only "true" in any letter case gives true; any
                // other string gives false, not the default.
                java.lang.Boolean.parseBoolean(globalConfigValue)
            } catch (e: Exception) {
                false
            }
        }
        return if (globalConfigValue is Boolean) {
            globalConfigValue
        } else {
            defaultValue
        }
    }

    override fun getInt(key: String, defaultValue: Int?): Int? {
        val globalConfigValue = getGlobalConfigValue(key)
        if (globalConfigValue is String) {
            return try {
                // "12" gives 12, while "1.5" or "" gives the default. A value that is neither Int
                // nor String, such as a Double, also gives the default.
                Integer.parseInt(globalConfigValue)
            } catch (e: Exception) {
                defaultValue
            }
        }
        return if (globalConfigValue is Int) {
            globalConfigValue
        } else {
            defaultValue
        }
    }

    override fun <T> getList(key: String, cls: Class<T>): ArrayList<T>? {
        try {
            val json = getString(key)
            val result = ArrayList<T>()
            // Each element is written back to JSON and decoded on its own. A failure on the whole
            // text or on any element makes the result null.
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                result.add(Gson().fromJson(array[i].toString(), cls))
            }
            return result
        } catch (e: Exception) {
            return null
        }
    }

    override fun getString(key: String, defaultValue: String?): String? {
        val globalConfigValue = getGlobalConfigValue(key)
        // A value stored as another type, such as a Boolean in the global config, yields the
        // default, not its text.
        return if (globalConfigValue is String) {
            globalConfigValue
        } else {
            defaultValue
        }
    }
}
