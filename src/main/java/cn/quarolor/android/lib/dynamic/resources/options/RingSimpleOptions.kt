/*
 * Returns the raw string stored under groupId in staticGroups, without parsing it into a type. It
 * yields null when staticGroups is missing or when any exception occurs.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import org.json.JSONObject

class RingSimpleOptions() : IRingApiOptions<RingSimpleOptions, String?>() {

    /**
     * 具体的获取资源的实现
     *
     * @return 实体
     */
    override fun realGetResource(): String? {
        try {
            val json = getResourcesFromMMKV()
            val resources = JSONObject(json)
            val staticGroups = resources.optJSONObject("staticGroups")

            // optString gives an empty string, not null, when groupId is absent but staticGroups
            // exists.
            return staticGroups?.optString(groupId)
        } catch (e: Exception) {
            LOGGER.e(ResourceException("An exception occurs when execute function get, the detail message is $e", e.cause))
        }

        return null
    }


}
