/*
 * Builds a one-row tag from an icon string passed to MateImageView.load and a text label. Both are
 * fixed at construction, and context must be non-null.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.chat.R
import kotlin.jvm.JvmOverloads

class ChatCardDescTagView @JvmOverloads constructor(
    val icon :String,
    val text :String,
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_row_card_desc_tag, this, true)
        findViewById<MateImageView>(R.id.tag_icon).load(icon)
        // The text is set once here and is not updated later.
        findViewById<TextView>(R.id.tv_text).text = text
    }

}
