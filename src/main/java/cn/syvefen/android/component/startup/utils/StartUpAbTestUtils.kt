/*
 * Reads A/B experiment 210761 and reports cold-start optimization as enabled only when its Char
 * value equals 'a'.
 */
package cn.syvefen.android.component.startup.utils

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

object StartUpAbTestUtils {
    /**
     * 是否进行冷启动优化
     * ab id：210761
     */
    @JvmStatic
    fun isOptimizeColdStartup(): Boolean {
        return (Exp.getValue("210761", Char::class, ExpUtils.default(Char::class), true) as Char) == 'a'
    }
}
