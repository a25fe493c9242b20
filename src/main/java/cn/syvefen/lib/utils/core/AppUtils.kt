/*
 * Answers debug checks from MateUtilCenter.isPureDebug, which MateUtilCenter.init sets.
 */
package cn.syvefen.lib.utils.core

import kotlin.jvm.JvmStatic

object AppUtils {

    /**
     * 判断当前App 是DebugApp
     */
    @JvmStatic
    fun isAppDebug(): Boolean {
        return MateUtilCenter.isPureDebug
    }

    /**
     * 判断当前App 是DebugApp
     */
    @JvmStatic
    fun isAppDebug(packageName: String?):Boolean{
        // The packageName argument is ignored, so the result equals the no-argument overload.
        return MateUtilCenter.isPureDebug
    }

}
