/*
 * Reads AB experiment values by key through Exp.getValue. Boolean switches fall back to the
 * ExpUtils default for Boolean, while strings fall back to the caller's default. @JvmStatic lets
 * Java call these on the class.
 */
package cn.syvefen.android.component.home.config

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

object ABConsts {

    /**
     * 获取自定义开关AB实验A组的布尔值开关
     *
     * @param key              需要获取的key
     * @return key在A组中的开关值
     */
    @JvmStatic
    fun getBooleanValueA(key: String): Boolean {
        return Exp.getValue(key, Boolean::class, ExpUtils.default_(Boolean::class), false)
    }
        @JvmStatic
        fun getStringValue(key: String, default: String): String {
            return Exp.getValue(key, String::class, default, false)
        }
}
