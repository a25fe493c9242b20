/*
 * Binds a title element with LinkMovementMethod so clickable spans in the title respond, and with
 * a transparent highlight color so a tapped link shows no highlight behind it.
 */
package cn.quarolor.lib_dialog.provider

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.TitleElement

class TitleProvider : BaseProvider<TitleElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_title
    }

    override fun onBindView(view: View, data: TitleElement, type: Int) {
        val textView = view.findViewById<TextView>(R.id.tv_title)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT;
        textView.text = data.text
    }

}
