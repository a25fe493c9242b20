/*
 * Draws a red badge with optional text by inflating view_red_dot into this FrameLayout and styling
 * its red_text child. The constructor inflates first and looks up red_text, because both property
 * setters write to it. It then reads showType and bgRes from XML. showType picks one of four size,
 * text-size and background presets. setRedText and setRedTextColor do nothing under presets 0 and
 * 3, and the text size they apply follows the preset.
 */
package cn.melvono.lib.ring_view.reddot

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.R
import cn.syvefen.lib.basic.app.MartianApp

/**
 * 小红点自定义View
 */
class RingRedDotView : FrameLayout {

    var red_text: TextView? = null

    /**
     * Generates the one-, two- and three-argument constructors, so the view can be created from
     * code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_red_dot, this)
        red_text = findViewById(R.id.red_text)
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.RingRedDotView)

            // Assigning here runs the setter, so preset 0 is applied when the attribute is
            // missing; without attrs, showType stays -1 and no preset is applied.
            showType = typedArray.getInt(R.styleable.RingRedDotView_showType, 0)
            // Runs after showType, so a non-zero bgRes replaces the preset's background.
            bgRes = typedArray.getResourceId(R.styleable.RingRedDotView_bgRes, 0)

            typedArray.recycle()
        }
    }

    // 辅助方法：spToPx 转换
    private fun Context.spToPx(spValue: Float): Float {
        // The added 0.5 makes a later Int truncation round to nearest; for example, 9 sp at
        // scaledDensity 3 gives 27.5.
        return spValue * resources.displayMetrics.scaledDensity + 0.5f
    }

    /**
     * 红点显示样式，传入 -1 时保持当前样式
     */
    var showType: Int = -1
        set(value) {
            // Assigning -1 keeps the stored preset but still re-applies it below; values outside 0
            // to 3 are stored but match no branch.
            if (value != -1) {
                field = value
            }
            when (field) {
                0     -> {
                    // The cast requires red_text to be a direct child of this FrameLayout. dp
                    // values are converted with system display metrics, so 7 dp at density 2 gives
                    // 14 px.
                    val layoutParams = red_text?.layoutParams as LayoutParams
                    layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt()
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt()
                    red_text?.setBackgroundResource(R.drawable.c_view_bg_circle_red_a)
                }
                // Presets 1 and 2 also set a text size, matching redTextSize; presets 0 and 3
                // leave it unchanged.
                1     -> {
                    val layoutParams = red_text?.layoutParams as LayoutParams
                    layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()
                    red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    red_text?.setBackgroundResource(R.drawable.c_view_bg_circle_red_a)
                }
                2     -> {
                    val layoutParams = red_text?.layoutParams as LayoutParams
                    layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                    red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    red_text?.setBackgroundResource(R.drawable.c_view_bg_circle_red_a)
                }
                // The only non-square preset, 39 × 20 dp, with its own background drawable.
                3     -> {
                    val layoutParams = red_text?.layoutParams as LayoutParams
                    layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 39f, Resources.getSystem().displayMetrics).toInt()
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
                    red_text?.setBackgroundResource(R.drawable.c_view_system_notice_new)
                }
            }
        }


    var bgRes: Int = 0
        set(value) {
            // Zero leaves the current background in place, but the field still stores 0.
            if (value != 0) {
                red_text?.setBackgroundResource(value)
            }
            field = value
        }

    // 文字大小
    val redTextSize: Float
        get() = if (showType == 1) 9f else 12f

    //显示红点上的文案
    fun setRedText(content: String) {
        // 如果直接显示为小红点就不显示数字
        if (showType == 0 || showType == 3) return

        // "99+" is drawn 2 sp smaller: 7 sp in preset 1, or 10 sp otherwise, including when
        // showType is -1.
        if (content == "99+") {
            red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, redTextSize - 2)
        } else {
            red_text?.setTextSize(TypedValue.COMPLEX_UNIT_SP, redTextSize)
        }
        red_text?.text = content
    }

    fun setRedTextColor(color: Int) {
        if (showType == 0 || showType == 3) return
        // color is a color resource id, resolved through the application's resources rather than
        // this view's context.
        red_text?.setTextColor(MartianApp.getInstance().resources.getColor(color))
    }
}
