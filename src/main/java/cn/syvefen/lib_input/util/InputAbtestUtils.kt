/*
 * Exposes two experiment switches as static properties. Each getter reads its experiment's Char
 * variant on every access and is true only for 'a'.
 */
package cn.syvefen.lib_input.util

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.utils.ExpUtils

object InputAbtestUtils {
    /**
     * 魅力商店AB实验
     * a开，其余关
     */
    @JvmStatic
    val isCharmStoreOpen: Boolean
        get() = Exp.getValue("211124", Char::class, ExpUtils.default(Char::class), false) == 'a'

    /**
     * Same rule as isCharmStoreOpen: variant 'a' turns it on, and any other variant turns it off.
     */
    @JvmStatic
    val isOptimizeInput: Boolean
        get() = Exp.getValue("210429", Char::class, ExpUtils.default(Char::class), false) == 'a'
}
