/*
 * Shows a row of small dots as a page indicator. inflateDot rebuilds the row with one dot per page
 * and highlights the first; updatePosition later moves the highlight. setDotDrawableRes only
 * changes the drawables used by later inflateDot and updatePosition calls and does not repaint
 * dots already shown.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import cn.syvefen.cpnt_voiceparty.R

class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Drawable resource for unselected dots; selected is the highlighted one. Both can be replaced
     * through setDotDrawableRes.
     */
    private var normal = R.drawable.c_vp_hot_unchecked_33white
    private var selected = R.drawable.c_vp_hot_checked_white
    /**
     * 添加位点
     */
    fun inflateDot(count: Int) {
        this.removeAllViews()
        // With zero or one page the row is INVISIBLE, so it hides the dots but keeps its layout
        // space.
        visibility = if (count <= 1) View.INVISIBLE else View.VISIBLE
        for (index in (0 until count).withIndex()) {
            val dot = View(context)
            if (index.index == 0) {
                dot.setBackgroundResource(selected)
            } else {
                dot.setBackgroundResource(normal)
            }
            // Each dot is a 4dp square converted with the system display metrics, e.g. density 2.0
            // gives 8px.
            val params = MarginLayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
            )
            // Only the first dot gets a 3dp left margin and every dot gets a 3dp right margin, so
            // the row has 3dp at both ends and 3dp between dots.
            if (index.index == 0) { params.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()}
            params.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
            dot.layoutParams = params
            addView(dot)
        }
    }

    /**
     * 设置位点资源文件
     */
    fun setDotDrawableRes(normal: Int, selected: Int) {
        this.normal = normal
        this.selected = selected
    }

    /**
     * 更新位置
     */
    fun updatePosition(position: Int) {
        // Positions at or past the dot count are ignored and leave the current highlight in place.
        if (position >= childCount) return
        // Every dot is reset first so that only the dot at position stays highlighted.
        for (i in 0 until childCount) {
            getChildAt(i)?.setBackgroundResource(normal)
        }
        getChildAt(position)?.setBackgroundResource(selected)
    }
}
