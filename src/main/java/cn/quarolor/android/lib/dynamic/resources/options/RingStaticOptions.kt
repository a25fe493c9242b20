/*
 * Reads a static resource from the combined JSON and parses the groupId entry in staticGroups into
 * clazz. Before reading, the groups are passed through
 * RingResourcesManager.eliminateIllegalUserId. It returns null when staticGroups is missing, when
 * parsing yields nothing, or when any exception is caught, including the empty-store exception.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResJsonUtil
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import org.json.JSONObject

open class RingStaticOptions<Y>(
    private val clazz: Class<Y>,
) : IRingApiOptions<RingStaticOptions<Y>, Y>() {


    /**
     * 具体的获取资源的实现
     *
     * @return 实体
     */
    override fun realGetResource(): Y? {
        var realResult: Y? = null
        try {
            val resources = JSONObject(getResourcesFromMMKV())
            val staticGroups = resources.optJSONObject("staticGroups")
            if (staticGroups != null) {
                // The entry is read from the object this call returns rather than from
                // staticGroups directly.
                val eliminateIllegalUserId = RingResourcesManager.eliminateIllegalUserId(staticGroups, groupId)
                val infoStr = eliminateIllegalUserId.optString(groupId)
                val t = ResJsonUtil.asObj(infoStr, clazz)
                if (t != null) {
                    realResult=t
                }
            }
        } catch (e: Exception) {
            LOGGER.e(ResourceException("An exception occurs when execute function get, the detail message is $e", e.cause))
        }

        return realResult
    }


}
