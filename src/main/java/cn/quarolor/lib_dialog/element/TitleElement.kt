/*
 * Dialog title text, rendered through TitleProvider.
 */
package cn.quarolor.lib_dialog.element

open class TitleElement(
    val text: CharSequence
) : BaseElement()
