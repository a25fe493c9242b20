/*
 * Serializable width and height overrides, both zero until set.
 */
package cn.quarolor.lib_dialog.element

import java.io.Serializable

class ElementLpConfig : Serializable {
    var overrideHeight = 0
    var overrideWidth = 0
}
