/*
 * Reads a static resource from per-group storage. groupId is parsed as an integer index into
 * refMap, and the stored text for that key is parsed into clazz.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResJsonUtil
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import cn.quarolor.android.lib.dynamic.resources.util.getData
import cn.quarolor.android.lib.dynamic.resources.util.refMap

class RingStaticOptionsNew<Y>(
    private val clazz: Class<Y>,
) : RingStaticOptions<Y>(clazz) {


    /**
     * 具体的获取资源的实现
     *
     * @return 实体
     */
    override fun realGetResource(): Y? {
        try {
            // A missing refMap entry returns null with no log. A non-numeric groupId such as "a1"
            // throws NumberFormatException, which is caught below.
            return refMap[groupId.toInt()]?.let {
                ResJsonUtil.asObj(getData(it), clazz)
            }
        } catch (e: Exception) {
            LOGGER.e(ResourceException("localResources format error group id is $groupId"))
        }

        return null
    }


}
