/*
 * A labelled radio option; SampleInjector registers no provider for it, so it is skipped.
 */
package cn.quarolor.lib_dialog.element

open class RadioElement(
    val text: CharSequence
) : BaseElement()
