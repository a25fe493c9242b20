/*
 * Caps the height of a ScrollView at 300 dp by replacing the height spec it passes on to the
 * normal measuring.
 */
package cn.quarolor.lib_dialog.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ScrollView

/**
 * 设置最大高度的 ScrollView
 */
class MaxHeightScrollView : ScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Converts dp to pixels with the system display density and truncates the result, so 300 dp at
     * density 2.0 gives 600 px.
     */
    fun getDp(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is dropped, so even a smaller or exact limit from the parent
        // becomes AT_MOST 300 dp, while shorter content keeps its own height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getDp(300) , MeasureSpec.AT_MOST))
    }
}
