/*
 * Draws a row of page-indicator dots, with one dot highlighted at a time. inflateDot rebuilds the
 * dots and highlights the first one, and updatePosition moves the highlight afterwards.
 * setDotDrawableRes swaps the two drawables but does not repaint dots that already exist, so call
 * it before inflateDot.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import cn.syvefen.android.component.chat.R

class GroupDynamicIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var normal: Int = R.drawable.c_ct_group_dynamic_indicator_unselected
    private var selected: Int = R.drawable.c_ct_group_dynamic_indicator_selected


    /**
     * Each dot is a 4dp square sized with the system display metrics, with a 4dp right margin, and
     * the first dot also gets a 4dp left margin. For example, 3 dots take 4 + 3×(4+4) = 28dp.
     * Counts of 0 or 1 make the row INVISIBLE, so it still keeps its layout space.
     */
    fun inflateDot(number: Int) {
        // Clears the old dots so repeated calls do not append to the previous row.
        removeAllViews()
        this.visibility = if (number <= 1) View.INVISIBLE else View.VISIBLE
        var params: MarginLayoutParams
        for (index in 0 until number) {
            val view = View(context)
            if (index == 0) {
                view.setBackgroundResource(selected)
            } else {
                view.setBackgroundResource(normal)
            }
            params = MarginLayoutParams(
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                    )
                            .toInt()
            )
            if (index == 0) {
                params.leftMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                ).toInt()
            }
            params.rightMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
            ).toInt()
            view.layoutParams = params
            this.addView(view)
        }
    }

    fun setDotDrawableRes(
            @DrawableRes normal: Int,
            @DrawableRes selected: Int
    ) {
        this.normal = normal
        this.selected = selected
    }

    /**
     * Resets every dot to the normal drawable, then highlights the one at position. A position at
     * or beyond childCount changes nothing, and a negative position leaves every dot normal
     * because getChildAt returns null.
     */
    fun updatePosition(position: Int) {
        if (position >= childCount) return
        var view: View?
        for (i in 0 until childCount) {
            view = getChildAt(i)
            view?.setBackgroundResource(normal)
        }
        view = getChildAt(position)
        if (view != null) {
            view.setBackgroundResource(selected)
        }
    }

}
