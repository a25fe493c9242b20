/*
 * Callback that lets a view holder ask for another holder type.
 */
package cn.syvefen.android.component.bubble.vh

interface BubbleCallback : Callback {
    fun switchVH(type: Int)
}
