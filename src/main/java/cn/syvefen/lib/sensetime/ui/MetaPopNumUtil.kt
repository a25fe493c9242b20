/*
 * Keeps a persistent count in SKV of how often the pop has been shown. canShow allows a showing
 * only while that count is below META_POP_MAX_NUM.
 */
package cn.syvefen.lib.sensetime.ui

import cn.syvefen.android.lib.common.utils.mmkv.SKV

/**
 * 气泡显示次数计数
 */
class MetaPopNumUtil {
    companion object {
        /**
         * 分享气泡最大展示次数
         */
        const val META_POP_MAX_NUM = 1

        /**
         * 分享气泡展示次数缓存
         */
        const val KEY_META_POP_COUNT = "key_meta_pop_count"

        /**
         * 是否可以再次展示
         */
        fun canShow(): Boolean {
            // A missing key reads as 0, so with the limit at 1 the pop shows once; one increase
            // makes the count 1 and blocks it.
            return SKV.single().getInt(KEY_META_POP_COUNT, 0) < META_POP_MAX_NUM
        }

        /**
         * 展示次数缓存+1
         */
        fun increaseMetaPopNum() {
            val count = SKV.single().getInt(KEY_META_POP_COUNT, 0)
            SKV.single().putInt(KEY_META_POP_COUNT, count + 1)
        }

        /**
         * 将展示次数设为超过上限，不再展示
         */
        fun disableMetaPop() {
            // Writes 2, which is past the limit whatever the earlier count was.
            SKV.single().putInt(KEY_META_POP_COUNT, META_POP_MAX_NUM + 1)
        }
    }
}
