/*
 * Supplies a long-click listener that returns true, so the event is consumed with no other action.
 */
package cn.syvefen.android.square.utils

import android.view.View

object MILongClickFix {

    // 返回一个直接消费长按事件的监听
    @JvmStatic
    fun fixLongClick(): View.OnLongClickListener {
        return View.OnLongClickListener { true }
    }
}
