/*
 * ConstraintLayout whose isInterceptTouch flag, when true, makes it take touch events from its
 * children.
 */
package cn.syvefen.android.component.startup.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 是否需要拦截事件
     *
     */
    var isInterceptTouch: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The super call runs first, so the default interception logic still executes even when
        // the flag forces true.
        return super.onInterceptTouchEvent(ev) || isInterceptTouch
    }
}
