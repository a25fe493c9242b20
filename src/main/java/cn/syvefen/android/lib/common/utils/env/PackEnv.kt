/*
 * Keeps the flavor name given to init and reports whether it exactly equals the Google Play flavor
 * string; null never matches.
 */
package cn.syvefen.android.lib.common.utils.env

import kotlin.jvm.JvmStatic

object PackEnv {
    private var sFlavor: String? = null

    /**
     * 渠道包初始化
     * @param flavor 渠道包名
     */
    @JvmStatic
    fun init(flavor: String?) {
        sFlavor = flavor
    }

    /**
     * 是否是谷歌渠道包
     */
    @JvmStatic
    fun isGooglePlay(): Boolean {
        return "fNormalGoogleplay" == sFlavor
    }
}
