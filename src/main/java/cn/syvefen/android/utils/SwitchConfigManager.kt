/*
 * Reads and writes a per-user watermark switch in SPUtils storage, defaulting to off. The key
 * joins the user value from DataCenter with MediaLabel, so each user keeps a separate setting.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.basic.utils.SPUtils
import kotlin.jvm.JvmStatic

object SwitchConfigManager {
    /**
     * 是否开启加水印
     */
    @JvmStatic
    fun isWaterMarkSwitchOn(): Boolean {
        return SPUtils.getBoolean(DataCenter.getUserIdEcpt() + DataBaseName.MediaLabel, false)
    }

    /**
     * 更新是否开启加水印
     */
    @JvmStatic
    fun updateWaterMarkSwitchState(isOn: Boolean) {
        SPUtils.put(DataCenter.getUserIdEcpt() + DataBaseName.MediaLabel, isOn);
    }
}
