/*
 * Inflates an icon-plus-text label layout into this LinearLayout and keeps its content and look
 * changeable afterwards. A null or blank icon string hides the icon (GONE), so only the text
 * shows. setLabelConfig and updateLabel look up the child views by id on each call.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils

import kotlin.jvm.JvmOverloads

class LabelView @JvmOverloads constructor(
    labelIcon: String? = null,
    labelText: String?,
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.c_ct_label_layout, this, true)
        if (labelIcon.isNullOrBlank()) {
            view.findViewById<MateImageView>(R.id.label_icon).visibility = GONE
            view.findViewById<TextView>(R.id.label_text).text = labelText
        } else {
            view.findViewById<MateImageView>(R.id.label_icon).load(labelIcon)
            view.findViewById<TextView>(R.id.label_text).text = labelText
        }
    }

    /**
     * For XML inflation, a null icon and null text mean the icon starts GONE and the text starts
     * empty.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : this(null, null, context, attrs)


    /**
     * 设置标签属性
     * @param textColor 标签字体颜色
     * @param background 标签背景
     */
    fun setLabelConfig(
        iconSize: Int? = null,
        textSize: Int? = null,
        textColor: Int? = null,
        background: Int? = null,
    ) {
        // The value is taken as dp and written to both the width and the height of the icon's
        // existing layout params, which makes the icon square.
        iconSize?.let {
            findViewById<MateImageView>(R.id.label_icon).layoutParams.width =
                ScreenUtils.dpToPx(iconSize).toInt()
            findViewById<MateImageView>(R.id.label_icon).layoutParams.height =
                ScreenUtils.dpToPx(iconSize).toInt()
        }
        textSize?.let { findViewById<TextView>(R.id.label_text).setTextSize(textSize.toFloat()) }
        textColor?.let { findViewById<TextView>(R.id.label_text).setTextColor(textColor) }
        // let returns Unit for a non-null id, so the elvis branch runs only when background is
        // null. A null background therefore clears the background instead of leaving it unchanged.
        background?.let { findViewById<TextView>(R.id.label_text).setBackgroundResource(background) }
            ?: findViewById<TextView>(R.id.label_text).setBackground(null)
    }


    /**
     * Unlike init, this also sets the icon VISIBLE, so an icon hidden by an earlier blank update
     * shows again.
     */
    fun updateLabel(iconUrl: String? = null, text: String?) {
        if (iconUrl.isNullOrBlank()) {
            findViewById<MateImageView>(R.id.label_icon).visibility = GONE
            findViewById<TextView>(R.id.label_text).text = text
        } else {
            findViewById<MateImageView>(R.id.label_icon).load(iconUrl)
            findViewById<MateImageView>(R.id.label_icon).visibility = VISIBLE
            findViewById<TextView>(R.id.label_text).text = text
        }
    }

}
