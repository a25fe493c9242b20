/*
 * Single-method callback; onItemClick carries no item, position or other data.
 */
package cn.syvefen.android.component.interfaces

interface SearchtemClick {
    fun onItemClick()
}
