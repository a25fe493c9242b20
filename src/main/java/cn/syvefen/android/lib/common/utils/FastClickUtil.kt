/*
 * Process-wide click gate with one shared lastTime, so any successful check blocks every caller
 * for the interval. lastTime changes only when a click is allowed.
 */
package cn.syvefen.android.lib.common.utils

object FastClickUtil {
    var lastTime: Long = 0
    /**
     * A plain canClick() call resolves here, because Kotlin prefers the overload that needs no
     * default arguments.
     */
    fun canClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTime > 1000) {
            lastTime = now
            return true
        }
        return false
    }

    /**
     * The comparison is strict: with interval 1000, a check exactly 1000 ms later is refused.
     */
    fun canClick(interval: Long = 1000): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTime > interval) {
            lastTime = now
            return true
        }
        return false
    }
}
