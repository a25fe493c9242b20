/*
 * An image with a given size, loaded by the caller's lambda running on the ImageView.
 */
package cn.quarolor.lib_dialog.element

import android.widget.ImageView

open class ResizeImageUrlElement(
    val width: Int,
    val height: Int,
    val onBindImage: ImageView.() -> Unit
) : BaseElement()
