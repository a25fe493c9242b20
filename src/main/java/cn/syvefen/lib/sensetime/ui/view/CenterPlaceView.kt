/*
 * Spacer view whose measured width is half the available width minus half of itemWidth, so an item
 * of that width placed right after it sits centered.
 */
package cn.syvefen.lib.sensetime.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 占位视图：宽度为可用宽度的一半减去条目宽度的一半
 */
class CenterPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var itemWidth: Float = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 1080 and an itemWidth of 200 give 440; the result goes negative
        // when itemWidth exceeds width.
        val w = width / 2f - itemWidth / 2f
        setMeasuredDimension(
            w.toInt(),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

}
