/*
 * An image given by a drawable resource id or a URL, with optional size overrides.
 */
package cn.quarolor.lib_dialog.element

import androidx.annotation.DrawableRes

open class ImageElement(
    @DrawableRes val sourceId: Int = -1,
    val sourceUrl: String = "",
    val lpConfig: ElementLpConfig? = null
) : BaseElement()
