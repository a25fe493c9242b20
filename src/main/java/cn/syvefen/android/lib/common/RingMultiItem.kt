/*
 * Requires every implementer to expose an integer item type.
 */
package cn.syvefen.android.lib.common

/**
 * 多条目管理接口，必须实现
 */
interface RingMultiItem {
    val itemType: Int
}
