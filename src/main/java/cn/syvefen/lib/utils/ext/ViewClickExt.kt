package cn.syvefen.lib.utils.ext

import android.view.View

/** Time of the view's last accepted click, kept in the view's tag under its id. */
var View.lastClickTime: Long
    get() = getLastClickTime()
    set(value) = setLastClickTime(value)
