/*
 * Serializable holder for a bar's background and left icon URLs and its two text colours.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class BarStyleInfo(
    val barBgUrl: String,
    val barCountdownTextColour: String,
    val barDiscountTextColour: String,
    val barLeftIconUrl: String
) : Serializable
