package cn.syvefen.lib.utils.ext

import android.content.res.Resources

/** dp to px by the system display density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
