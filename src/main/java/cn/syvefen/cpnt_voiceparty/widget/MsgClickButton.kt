/*
 * Text button with two looks over the background set at construction: clickable (selected, white
 * text) and disabled (not selected, dimmed color, not clickable).
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.syvefen.cpnt_voiceparty.R
import kotlin.jvm.JvmOverloads

class MsgClickButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(R.drawable.c_vp_selector_bg_msg_click_btn)
    }

    fun setClickableText(text: String?){
        // A null text is shown as empty. Both setters change text, selected, clickable and color
        // together.
        setText(text.orEmpty())
        isSelected = true
        isClickable = true
        setTextColor(Color.WHITE)
    }

    fun setInvalidText(text: String?){
        setText(text.orEmpty())
        isSelected = false
        isClickable = false
        setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
    }
}
