/*
 * Callbacks the adapter forwards when an item view attaches to or detaches from the window.
 */
package cn.syvefen.android.square.component

interface IComponent {
    fun onViewAttachedToWindow()
    fun onViewDetachedFromWindow()
}
