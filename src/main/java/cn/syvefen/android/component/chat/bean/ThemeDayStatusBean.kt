/*
 * Carries a theme day's status, collect progress against a total, day and night backgrounds, icon
 * and font color.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ThemeDayStatusBean(
    var collectCount: Int,
    var dayBackgroundUrl: String?,
    var fontColor: String?,
    var nightBackgroundUrl: String?,
    var status: Int,
    var themeDayIcon: String?,
    var totalCount: Int
) : Serializable
