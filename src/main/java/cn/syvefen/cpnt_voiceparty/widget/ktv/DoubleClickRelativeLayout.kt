package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * Layout that tells a double tap from a single tap. While double taps are off
 * ([setCanDoubleClick] false) it lets every touch through to its children.
 */
class DoubleClickRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface DoubleClickListener {
        fun onDoubleClick(event: MotionEvent?)
    }

    interface SingleClickListener {
        fun onSingleClick(event: MotionEvent?)
    }

    private var canDoubleClick = false
    private var doubleClickListener: DoubleClickListener? = null
    private var singleClickListener: SingleClickListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleClickListener?.onSingleClick(e)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleClickListener?.onDoubleClick(e)
            return true
        }
    })

    fun setCanDoubleClick(canDoubleClick: Boolean) {
        this.canDoubleClick = canDoubleClick
    }

    fun setDoubleClickListener(listener: DoubleClickListener?) {
        doubleClickListener = listener
    }

    fun setSingleClickListener(listener: SingleClickListener?) {
        singleClickListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canDoubleClick || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canDoubleClick) return super.onTouchEvent(event)
        return detector.onTouchEvent(event)
    }
}
