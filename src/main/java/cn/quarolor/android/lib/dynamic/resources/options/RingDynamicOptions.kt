/*
 * Looks up a dynamic resource in the combined JSON and parses the leaf into DynamicSourcesBean.
 * The lookup walks dynamicGroups, then groupId, subTypeMap, subTypeId, sourcesMap and finally
 * sourceId. sourceId and subTypeId must both be set through the chained setters before get or
 * getAsync, or checkIDLegality rejects the request. Any break along the path ends in null.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResJsonUtil
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import org.json.JSONObject

open class RingDynamicOptions : IRingApiOptions<RingDynamicOptions, DynamicSourcesBean>() {

    /**
     * 一级分类ID
     */
    protected lateinit var sourceId: String

    /**
     * 二级分类ID
     */
    protected lateinit var subTypeId: String

    /**
     *校验sourceId与subTypeId是否正常
     *
     * @return : true正常 false 不正常
     */
    override fun checkIDLegality(): Boolean {
        super.checkIDLegality()
        // Both lateinit ids are checked here so that realGetResource cannot hit an uninitialized
        // property.
        if (!this::sourceId.isInitialized || !this::subTypeId.isInitialized) {
            LOGGER.e(ResourceException("sourceId 或 subTypeId为空"))
            return false
        }
        return true
    }


    /**
     * Sets subTypeId to "14" and groupId to "5" only; sourceId must still be set through
     * setSourceId, or the legality check fails.
     */
    fun default(): RingDynamicOptions {
        subTypeId = "14"
        groupId = "5"
        return this
    }


    /**
     * 具体的获取资源的实现
     *
     * @return 实体
     */
    override fun realGetResource(): DynamicSourcesBean? {
        var dynamicSourceBean: DynamicSourcesBean? = null
        try {
            val resourcesStr = getResourcesFromMMKV()
            val resources = JSONObject(resourcesStr)
            val dynamicGroups = resources.optJSONObject("dynamicGroups")
            if (dynamicGroups != null) {

                // optJSONObject returns null for a missing key. For example, if groupId "5" is
                // absent, the next call throws a NullPointerException, which the catch below logs
                // before null is returned.
                val dynamicGroup = dynamicGroups.optJSONObject(groupId)
                val subTypeMap = dynamicGroup.optJSONObject("subTypeMap")
                val subTypeBean = subTypeMap.optJSONObject(subTypeId)
                val sourcesMap = subTypeBean.optJSONObject("sourcesMap")
                val string = sourcesMap.optString(sourceId)

                val obj = ResJsonUtil.asObj(string, DynamicSourcesBean::class.java)
                if (obj != null)
                    dynamicSourceBean = obj
            }


        } catch (e: Exception) {
            // Logs the failure and falls through, so the method returns the initial null.
            LOGGER.e(ResourceException("An exception occurs when execute function getDynamic, the detail message is $e", e.cause))
        }

        return dynamicSourceBean
    }


    /**
     * 一级分类ID
     *
     * @param sourceId: 配置的1级分类Id
     */
    fun setSourceId(sourceId: String): RingDynamicOptions {
        this.sourceId = sourceId
        return this
    }

    /**
     * 二级分类ID
     *
     * @param subTypeId: 配置的2级分类Id
     */
    fun setSubTypeId(subTypeId: String): RingDynamicOptions {
        this.subTypeId = subTypeId
        return this
    }
}
