/*
 * Generic selection callback that passes a nullable item, its position and an Int type.
 */
package cn.syvefen.android.component.interfaces

/**
 * 选择对象的回调
 */
interface SelectItemClick<T> {
    fun onItemClick(t: T?, position: Int, type: Int)
}
