/*
 * Two-value enum choosing between NORMAL and BUBBLE replay types.
 */
package cn.syvefen.android.component.chat.bean

enum class ReplayType {
    NORMAL,
    BUBBLE
}
