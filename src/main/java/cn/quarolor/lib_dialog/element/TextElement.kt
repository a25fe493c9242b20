/*
 * A plain text element, which MultiTextElement extends.
 */
package cn.quarolor.lib_dialog.element

open class TextElement(
    val text: CharSequence
) : BaseElement()
