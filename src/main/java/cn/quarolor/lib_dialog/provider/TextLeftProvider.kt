/*
 * Puts the element's textLeft value into tv_text of layout_element_text_left; nothing else about
 * the view changes when it is bound.
 */
package cn.quarolor.lib_dialog.provider

import android.view.View
import android.widget.TextView

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.TextLeftElement

class TextLeftProvider : BaseProvider<TextLeftElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_text_left
    }

    override fun onBindView(view: View, data: TextLeftElement, type: Int) {
        val textView = view.findViewById<TextView>(R.id.tv_text)
        textView.text = data.textLeft
    }
}
