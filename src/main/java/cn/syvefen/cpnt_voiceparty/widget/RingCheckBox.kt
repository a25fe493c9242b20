/*
 * Check box that starts with a radio-style button drawable and switches to a selected or
 * unselected drawable on every setSelected call.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import cn.syvefen.cpnt_voiceparty.R

class RingCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        setButtonDrawable(R.drawable.c_vp_btn_radio_selector)
    }

    /**
     * Keys off the view's selected state, not its checked state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setButtonDrawable(R.drawable.c_vp_btn_selected)
        } else {
            setButtonDrawable(R.drawable.c_vp_btn_un_selected)
        }
    }

    fun setCanNotSelected() {
    }

    fun setSelectedAndCanNotClick() {
    }
}
