/*
 * Inflates a button layout with a text label and a red-dot view, and applies the btn_txt and
 * btn_bg attributes once during construction. setContent replaces the label later, and showRedTip
 * passes its flag to visibleOrGone on the red-dot view.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R

class VpButtonWithRedTip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_layout_btn_with_red_tip_vp, this)
        context.obtainStyledAttributes(attrs, R.styleable.ButtonWithRedTip).apply {
            // A missing btn_txt gives null, which is shown as empty text.
            getString(R.styleable.ButtonWithRedTip_btn_txt).let {
                findViewById<TextView>(R.id.tvContent).text = it.orEmpty()
            }
            // A background id of 0 means the attribute was absent, so the label keeps the
            // background from its layout.
            getResourceId(R.styleable.ButtonWithRedTip_btn_bg, 0).let {
                if (it > 0) {
                    findViewById<TextView>(R.id.tvContent).setBackgroundResource(it)
                }
            }
            // Returns the typed array to the system, so it must not be read after this line.
            recycle()
        }

    }

    fun setContent(content: String?) {
        // Passing null shows empty text.
        findViewById<TextView>(R.id.tvContent).text = content.orEmpty()
        findViewById<TextView>(R.id.tvContent)?.requestLayout()
    }

    fun showRedTip(visible: Boolean) {
        findViewById<RingRedDotView>(R.id.tvRedTip).visibleOrGone(visible)
    }
}
