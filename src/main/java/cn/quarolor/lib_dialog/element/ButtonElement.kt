/*
 * Holds the text, theme resource and click handler for one dialog button.
 */
package cn.quarolor.lib_dialog.element

import android.view.View

open class ButtonElement(
    val isTableItem: Boolean,
    val text: CharSequence,
    val themeId: Int,
    val onClickListener: View.OnClickListener
) : BaseElement()
