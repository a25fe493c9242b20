/*
 * Reads the night-mode flag stored under sp_night_mode through SPUtils.
 */
package cn.syvefen.android.lib.common.utils.settings

import cn.syvefen.lib.basic.utils.SPUtils

import kotlin.jvm.JvmStatic

object RingSettings {
    @JvmStatic
    fun isNightMode(): Boolean {
        return SPUtils.getBoolean("sp_night_mode")
    }
}
