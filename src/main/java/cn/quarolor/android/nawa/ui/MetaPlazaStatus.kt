/*
 * A source-retained annotation whose companion holds the integer status codes 0 to 4;
 * MetaPlazaLoadingViewModel treats only META_PLAZA_STATUS as a passing check.
 */
package cn.quarolor.android.nawa.ui

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class MetaPlazaStatus {
    /**
     * Codes are compared with == against the Int values returned by the services' check methods.
     */
    companion object {
        /**
         * 默认初始化状态
         */
        const val DEFAULT_STATUS = 0

        /**
         * 未激活中，未加入住在别人家或者守护任务没完成
         */
        const val NON_ACTIVATED_STATUS = 1

        /**
         * 守护狂欢加载状态中
         */
        const val LOADING_STATUS = 2

        /**
         * 已激活状态
         */
        const val META_PLAZA_STATUS = 3

        /**
         * 高配效果不够，限制使用
         */
        const val HIGH_MEM_STATUS = 4
    }
}
