/*
 * Counts clicks that arrive within 300 ms of each other and reports true once a run reaches the
 * requested number, then restarts the count.
 */
package cn.syvefen.android.component.startup.utils

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object ClickUtils {
    @JvmField
    var lastClickTime = 0L;
    @JvmField
    val DURATION: Long = 300L
    @JvmField
    var count = 0
    @JvmStatic
    fun click(times: Int): Boolean {
        val thisClickTime = System.currentTimeMillis();
        // With times 3, clicks at 0, 200 and 400 ms give counts 1, 2 and 3, so the third call
        // returns true.
        if ((thisClickTime - lastClickTime) < DURATION) {
            count ++
        } else {
            count = 1
        }
        lastClickTime = thisClickTime
        return (count >= times).also {
            if(it) count = 0
        }
    }
}
