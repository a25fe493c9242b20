/*
 * Checks whether the inner test entry is hidden, based on the distribution channel and a remote
 * config flag named per app version.
 */
package cn.syvefen.android.utils

import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter

object MarketVerifyUtils {
    /**
     * 隐藏内测版本入口
     */
    @JvmStatic
    fun isHideInnerTest(): Boolean {
        // Both must hold: the channel equals "huawei", and the config flag "hide_inner_test_"
        // followed by the current version name is true.
        return "huawei" == DataCenter.getChannel() && SConfiger.getBoolean("hide_inner_test_" + AppBuildConfig.VERSION_NAME)
    }
}
