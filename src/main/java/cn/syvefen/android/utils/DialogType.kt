/*
 * Defines integer codes 1 to 6 for dialog kinds, used with DialogManager. With SOURCE retention
 * the annotation only guides lint and IDE checks and is absent at runtime, so any Int is still
 * accepted.
 */
package cn.syvefen.android.utils

/**
 * 弹框类型
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class DialogType() {
    companion object {
        /**
         * 隐私弹框
         */
        const val DIALOG_TYPE_PRIVACY = 1

        /**
         * 青少年弹框
         */
        const val DIALOG_TYPE_TEENAGE = 2
        /**
         * 音乐弹框
         */
        const val DIALOG_TYPE_MUSIC = 3
        /**
         * 授权弹框
         */
        const val DIALOG_TYPE_PERMISSION = 4
        /**
         * 应用列表权限提示弹框
         */
        const val DIALOG_TYPE_APP_LIST = 5
        /**
         * 应用评分提示弹框
         */
        const val DIALOG_TYPE_APP_SCORE= 6
    }
}
