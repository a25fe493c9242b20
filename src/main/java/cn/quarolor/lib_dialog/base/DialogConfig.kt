/*
 * Supplies a dialog's elements and display flags, which ElementsDialog reads, plus hooks for
 * closing, dismissal and a right-hand text button.
 */
package cn.quarolor.lib_dialog.base

import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.element.BaseElement

interface DialogConfig {
    val data: ArrayList<BaseElement>
    val isTransform: Boolean
    val isCanceledOnTouchOutside: Boolean
    fun closeCustomListener(): ((ClosePos) -> Unit)?
    fun closeListener(): View.OnClickListener?
    fun dismissListener(): (() -> Unit)?
    fun setRightTextBtn(textView: TextView?)
    fun close(): ClosePos
}
