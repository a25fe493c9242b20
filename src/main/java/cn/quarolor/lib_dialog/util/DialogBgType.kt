/*
 * Holds black ARGB hex colour strings for dialog backgrounds that differ only in alpha.
 */
package cn.quarolor.lib_dialog.util

@Retention(AnnotationRetention.SOURCE)
annotation class DialogBgType {
    companion object {
        /**
         * Alpha byte 0x1A is 26 of 255, about 10 percent opacity.
         */
        const val Alpha_10: String = "#1A000000"
        const val Alpha_40: String = "#66000000"
        const val Alpha_60: String = "#99000000"
        const val Alpha_80: String = "#CC000000"
    }
}
