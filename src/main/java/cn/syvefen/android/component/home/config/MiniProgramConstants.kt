/*
 * Picks which of a MiniConfig's three ids applies, based on the environment type stored in
 * RingMMKV.
 */
package cn.syvefen.android.component.home.config

import cn.syvefen.android.utils.pack.RingMMKV

/**
 *
 * Description: 常量帮助类
 *
 */
object MiniProgramConstants {

    /**
     * 获取小程序的
     */
    fun getMiniAppId(config: MiniConfig): Int {

        val type = RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0)

        // Only 3 selects test and only 1 selects uat. Every other value, including the missing-key
        // default 0, selects pro, so MINI_NIGHT_WOLF yields 24 unless the type is 3 or 1.
        return when (type) {
            3 -> {
                //这是测试环境
                config.test
            }
            1 -> {
                /*这是uat环境*/
                config.uat
            }
            else -> {
                /*这是生产环境*/
                config.pro
            }
        }
    }

}
