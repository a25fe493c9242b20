/*
 * Holds shared vertical margins in dp, which SampleInjector converts to pixels for each view.
 */
package cn.quarolor.lib_dialog.element

open class BaseElement(
    var marginTop: Int = 0,
    var marginBottom: Int = 0
)
