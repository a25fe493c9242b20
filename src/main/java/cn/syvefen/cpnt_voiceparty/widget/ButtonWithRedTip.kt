/*
 * Wraps a text label inflated from a layout, with its text and optional background taken from XML
 * attributes. setContent replaces the text and setArrowVisible adds or removes a small down arrow
 * after the text.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R

class ButtonWithRedTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_btn_with_red_tip, this)
        // When attrs is null, the returned array holds only defaults.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithRedTip)
        val text = typeArray.getString(R.styleable.ButtonWithRedTip_btn_txt)
        findViewById<TextView>(R.id.tvContent).text = text.toString()
        val bg = typeArray.getResourceId(R.styleable.ButtonWithRedTip_btn_bg, 0)
        // A resource id of 0 means the attribute was not set, so the layout's own background is
        // kept.
        if (bg > 0) {
            findViewById<TextView>(R.id.tvContent).setBackgroundResource(bg)
        }
        typeArray.recycle()
    }

    fun setContent(content: String?) {
        findViewById<TextView>(R.id.tvContent).text = content.toString()
    }

    fun showRedTip(show: Boolean) {

    }

    fun setArrowVisible(visible: Boolean) {
        if (visible) {
            val drawableArrow = context.resources.getDrawable(R.drawable.c_vp_little_arrow_down)
            // setCompoundDrawables draws at the drawable's bounds and not its intrinsic size, so
            // the arrow is sized to 8dp here.
            drawableArrow.setBounds(0, 0, dp(8), dp(8))
            findViewById<TextView>(R.id.tvContent).setCompoundDrawables(null, null, drawableArrow, null)
            findViewById<TextView>(R.id.tvContent).compoundDrawablePadding = dp(4)
        } else {
            // Removes the arrow and its padding together, so no gap is left after the text.
            findViewById<TextView>(R.id.tvContent).setCompoundDrawables(null, null, null, null)
            findViewById<TextView>(R.id.tvContent).compoundDrawablePadding = 0
        }
    }


}
