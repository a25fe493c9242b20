/*
 * A clickable trailing text line with an optional icon.
 */
package cn.quarolor.lib_dialog.element

import android.view.View

open class TailElement(
    val text: CharSequence,
    val showIcon: Boolean,
    val onClickListener: View.OnClickListener
) : BaseElement()
