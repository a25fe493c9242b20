/*
 * Lists the app's scene types with numeric codes, and its companion tells which scene this build
 * is by comparing a code with AppBuildConfig.APP_SUB_TYPE.
 */
package cn.syvefen.android.component.app

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import kotlin.jvm.JvmStatic

/**
 * 应用子类型
 *
 * 这个是应用的场景值，如果增加了多场景要在这里添加
 */
enum class AppSubType(val type: Int) {

    /**
     * 聊遇搭
     */
    LIAO_YOU_BAN(1),

    /**
     * 轻聊
     */
    QING_LIAO(2),
    ;

    companion object {
        /**
         * 是否是聊遇搭场景
         */
        @JvmStatic
        fun liaoyoubanType(): Boolean {
            // For example, APP_SUB_TYPE 1 makes this true and qingliaoType false; a value matching
            // neither code makes both false.
            return LIAO_YOU_BAN.type == AppBuildConfig.APP_SUB_TYPE
        }

        /**
         * 是否是轻聊场景
         */
        @JvmStatic
        fun qingliaoType(): Boolean {
            return QING_LIAO.type == AppBuildConfig.APP_SUB_TYPE
        }
    }
}
