/*
 * Tab tap callbacks; each returns whether the tap was consumed.
 */
package cn.syvefen.android.square.view

interface TabListener {
    fun onTabTap(): Boolean
    fun onTabDoubleTap(): Boolean
}
