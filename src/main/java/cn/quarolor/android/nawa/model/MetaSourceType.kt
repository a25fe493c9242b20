/*
 * Integer resource-type codes 0, 1 and 2 held as compile-time constants.
 */
package cn.quarolor.android.nawa.model

class MetaSourceType {
    /**
     * Being const, these values are inlined at each use site.
     */
    companion object {
        /**
         * 资源类型：预置角色
         */
        const val PRE_HUMAN_SELECT = 0

        /**
         * 资源类型：自定义角色
         */
        const val PRE_HUMAN_CUSTOM = 1

        /**
         * 资源类型：P2A动画角色
         */
        const val PRE_AVATAR_P2A = 2
    }
}
