/*
 * Reports whether the system is in dark mode by masking the night bits of the configuration's
 * uiMode.
 */
package cn.belrador.android.utils

import android.content.Context
import android.content.res.Configuration
import kotlin.jvm.JvmStatic

/**
 *@Description 判断深色模式工具类
 */
object UIModeUtils {

    @JvmStatic
    fun isSystemNight(context: Context?): Boolean {
        val nightMode = context?.resources
            ?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // A null context or an undefined night mode falls into else and counts as not night.
        return when (nightMode) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }
}
