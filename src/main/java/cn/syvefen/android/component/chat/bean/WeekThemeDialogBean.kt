/*
 * Content for a dialog; every value must be given, but each may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class WeekThemeDialogBean(
    val title: String?,
    val img: String?,
    val bottomContent: String?
) : Serializable
