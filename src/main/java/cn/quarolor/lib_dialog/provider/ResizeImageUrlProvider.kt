/*
 * Sizes the image view to the element's width and height through its layout params, then passes
 * the view to the element's onBindImage for its content, reusing ImageProvider's layout.
 */
package cn.quarolor.lib_dialog.provider

import android.view.View
import android.widget.ImageView

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.ResizeImageUrlElement

class ResizeImageUrlProvider : BaseProvider<ResizeImageUrlElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_image
    }

    override fun onBindView(view: View, data: ResizeImageUrlElement, type: Int) {
        val image = view.findViewById<ImageView>(R.id.iv_element)
        image.layoutParams.width = data.width
        image.layoutParams.height = data.height
        data.onBindImage(image)
    }
}
