package cn.syvefen.android.lib.common.utils

import android.content.res.Resources
import android.view.View

/** Time of the view's last accepted click, kept in the view's tag under its id. */
var View.lastClickTime: Long
    get() = getLastClickTime()
    set(value) = setLastClickTime(value)

/** dp to px by the system display density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(value: Int): Int = value.dp

fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
