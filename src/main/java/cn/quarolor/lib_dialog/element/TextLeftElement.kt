/*
 * A text element stored under textLeft and rendered by TextLeftProvider.
 */
package cn.quarolor.lib_dialog.element

open class TextLeftElement(
    val textLeft: CharSequence
) : BaseElement()
