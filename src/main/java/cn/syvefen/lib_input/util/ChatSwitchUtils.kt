/*
 * Reads the QQMusicSwitch config flag, with false as the default value.
 */
package cn.syvefen.lib_input.util

import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter

object ChatSwitchUtils {

    @JvmStatic
    fun isOpenQQMusic():Boolean {
        return RingConfigCenter.getBoolean("QQMusicSwitch",false)
    }

}
