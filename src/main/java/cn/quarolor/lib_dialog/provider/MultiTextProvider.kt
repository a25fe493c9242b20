/*
 * Sets the element's text on tv_text and gives it LinkMovementMethod so clickable spans respond to
 * taps; the ?. calls skip both steps when the layout has no tv_text.
 */
package cn.quarolor.lib_dialog.provider

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.MultiTextElement

class MultiTextProvider : BaseProvider<MultiTextElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_multi
    }

    override fun onBindView(view: View, data: MultiTextElement, type: Int) {
        val textView = view.findViewById<TextView>(R.id.tv_text)
        textView?.text = data.text
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }

}
