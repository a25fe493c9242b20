/*
 * Puts the element's text into tv_text of layout_element_text; the element supplies only the text.
 */
package cn.quarolor.lib_dialog.provider

import android.view.View
import android.widget.TextView

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.TextElement

class TextProvider : BaseProvider<TextElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_text
    }

    override fun onBindView(view: View, data: TextElement, type: Int) {
        val textView = view.findViewById<TextView>(R.id.tv_text)
        textView.text = data.text
    }
}
