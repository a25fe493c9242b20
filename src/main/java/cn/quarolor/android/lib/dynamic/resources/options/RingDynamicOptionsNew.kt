/*
 * Reads the dynamic resource from separate storage named by refMap[0] instead of from the combined
 * JSON. It caches the parsed subTypeMap in ResMMCache under that key joined to the configured
 * userId. It then walks subTypeId, sourcesMap and sourceId, returning null at the first missing
 * level. groupId plays no part in this lookup.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.ResJsonUtil
import cn.quarolor.android.lib.dynamic.resources.util.ResMMCache
import cn.quarolor.android.lib.dynamic.resources.util.getData
import cn.quarolor.android.lib.dynamic.resources.util.refMap
import com.tencent.bugly.crashreport.CrashReport
import org.json.JSONObject

class RingDynamicOptionsNew : RingDynamicOptions() {


    /**
     * 具体的获取资源的实现
     *
     * @return 实体
     */
    override fun realGetResource(): DynamicSourcesBean? {
        // With no entry at index 0, the let is skipped and the method returns null.
        return refMap[0]?.let {
            // A cached map is used only when it is non-empty; a missing or empty entry causes a
            // re-read through getData, and the parsed map is stored back under the same key.
            val subTypeMap = ResMMCache.resCaches[it + RingResourcesInitialization.options.userId]
                ?.takeIf { cache -> cache.length() != 0 } ?: try {
                (JSONObject(getData(it)).optJSONObject("subTypeMap") ?: return null)
                    .also { map ->
                        ResMMCache.resCaches[it + RingResourcesInitialization.options.userId] = map
                    }
            } catch (e: Exception) {
                // A read or parse failure is reported to Bugly and returns null without touching
                // the cache.
                CrashReport.postCatchedException(e)
                return null
            }

            val subTypeBean = subTypeMap.optJSONObject(subTypeId) ?: return null

            val sourcesMap = subTypeBean.optJSONObject("sourcesMap") ?: return null

            val sourceMap = sourcesMap.optJSONObject(sourceId) ?: return null

            // Re-serialized because ResJsonUtil.asObj takes a JSON string.
            val source = sourceMap.toString()

            return ResJsonUtil.asObj(source, DynamicSourcesBean::class.java)

        }

    }
}
