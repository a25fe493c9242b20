/*
 * A View that reads an optional touch_action string from its XML attributes when built and
 * otherwise handles touches exactly as View does.
 */
package cn.syvefen.android.component.startup.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import cn.syvefen.android.component.startup.R

class CaptureTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var touchAction: String? = null

    init {
        // Built in code, attrs is null, so no TypedArray is obtained and touchAction stays null.
        val ta: TypedArray? = attrs?.let { context.obtainStyledAttributes(it, R.styleable.CaptureTouchView) }
        ta?.apply {
            touchAction = getString(R.styleable.CaptureTouchView_touch_action)
        }
        ta?.recycle()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }
}
