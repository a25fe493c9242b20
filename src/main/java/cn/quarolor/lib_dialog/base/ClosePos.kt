/*
 * Where the dialog's close control goes, with NULL meaning none.
 */
package cn.quarolor.lib_dialog.base

enum class ClosePos {
    TOP,
    BOTTOM,
    NULL // 没有
}
