package cn.quarolor.lib_dialog.provider

import android.view.View
import android.widget.TextView

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.base.getDp
import cn.quarolor.lib_dialog.element.TailElement

class TailProvider : BaseProvider<TailElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_tail
    }

    /**
     * The end drawable comes from the layout and is shown only when showIcon is true.
     */
    override fun onBindView(view: View, data: TailElement, type: Int) {
        val textView = view.findViewById<TextView>(R.id.tv_tail)
        textView.text = data.text
        val drawables = textView.compoundDrawables
        if (drawables[2] != null && data.showIcon) {
            // setCompoundDrawables needs bounds set; this gives an 11x11 dp icon.
            drawables[2].setBounds(0, 0, getDp(11), getDp(11))
            textView.setCompoundDrawables(null, null, drawables[2], null)
            textView.compoundDrawablePadding = getDp(3)
        } else {
            // Icon shrunk to zero size and gap cleared so a recycled view does not show them;
            // the drawable is kept so a later bind can show it again.
            drawables[2]?.setBounds(0, 0, 0, 0)
            textView.setCompoundDrawables(null, null, drawables[2], null)
            textView.compoundDrawablePadding = 0
        }
        textView.setOnClickListener(data.onClickListener)
    }
}
