/*
 * Groups the int download states 1, 2 and 3. It has source retention, so it is dropped after
 * compilation and adds no runtime check.
 */
package cn.syvefen.lib.sensetime.bean

import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class RingVideoPartyDownLoadState {
    companion object {
        /**
         * 未下载
         */
        const val DOWNLOAD_STATE_NORMAL = 1

        /**
         * 下载中
         */
        const val DOWNLOAD_STATE_LOADING = 2

        /**
         * 下载成功
         */
        const val DOWNLOAD_STATE_SUCCESS = 3
    }
}
