/*
 * Binds a button element to one text view, taking its label, click listener, text appearance and
 * background from the element.
 */
package cn.quarolor.lib_dialog.provider

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.ButtonElement

class ButtonProvider : BaseProvider<ButtonElement>() {

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_button
    }

    override fun isTabItem(data: ButtonElement): Boolean {
        return data.isTableItem
    }

    override fun onBindView(view: View, data: ButtonElement, type: Int) {
        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        tvBtn.text = data.text
        tvBtn.setOnClickListener(data.onClickListener)
        TextViewCompat.setTextAppearance(
            tvBtn,
            data.themeId
        )
        // Reads the background attribute from the element's style; if that style has none,
        // bg_btn_no_1 is used instead, and the array is recycled once the id has been read.
        val a: TypedArray = tvBtn.context.obtainStyledAttributes(
            data.themeId,
            intArrayOf(
                android.R.attr.background
            )
        )
        val res = a.getResourceId(0, R.drawable.bg_btn_no_1)
        tvBtn.setBackgroundResource(res)
        a.recycle()
    }

}
