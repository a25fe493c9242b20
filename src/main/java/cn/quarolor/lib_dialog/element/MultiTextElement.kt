/*
 * A text element subtype that has its own provider registered in SampleInjector.
 */
package cn.quarolor.lib_dialog.element

open class MultiTextElement(
    text: CharSequence
) : TextElement(text = text)
