/*
 * Turns horizontal touches into a scroll between two fixed positions, left or right, and tells an
 * OnScrollListener which side was chosen. Every touch event recomputes the offset base from the
 * first child's width. A move beyond the slop picks the side by drag direction, while a tap
 * without such a move picks it by which half of the view was touched. setTabPostion applies the
 * same two offsets directly and does not notify the listener.
 */
package cn.syvefen.lib.sensetime.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.lib.basic.utils.ScreenUtils

class ScrollConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var mTouchActionX = 0f
    private var mTouchActionTime: Long = 0
    private var mChildWidth = 0
    private val mSlog by lazy { 10 }
    private var isScrolling = false
    private var mScrollListener: OnScrollListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base offset is half the first child's width less 10 dp; the left position scrolls to
        // minus half of this, and the right position to plus half of it plus 11 dp.
        mChildWidth =getChildAt(0).width / 2 - ScreenUtils.dpToPx(10f).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchActionX = event.x
                mTouchActionTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                var detal = event.x - mTouchActionX
                // The anchor moves with every event, so the 10 px slop is checked against each
                // step and not against the total drag.
                mTouchActionX = event.x
                if (Math.abs(detal) > mSlog) {
                    isScrolling = true
                    var distance = 0
                    if (detal > 0) {//向左滑
                        distance = -mChildWidth / 2
                        scrollX = distance
                        mScrollListener?.onLeft()
                    } else {
                        distance =+ mChildWidth/ 2 + ScreenUtils.dpToPx(11f).toInt()
                        scrollX = distance
                        mScrollListener?.onRight()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                var distance = 0
                if (!isScrolling) {
                    if (event.x < width / 2) {
                        //左边
                        distance = -mChildWidth / 2
                        scrollX = distance
                        mScrollListener?.onLeft()
                    } else {
                        distance =+ mChildWidth / 2 + ScreenUtils.dpToPx(11f).toInt()
                        scrollX = distance
                        mScrollListener?.onRight()
                    }
                }
                // Reset here so that the next gesture can again be handled as a tap.
                isScrolling = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isScrolling = false
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnScrollListener(mScrollListener: OnScrollListener?) {
        this.mScrollListener = mScrollListener
    }

    fun setTabPostion(pos:Int){
        getChildAt(0).measure(0, 0);
        mChildWidth =getChildAt(0).width / 2 - ScreenUtils.dpToPx(10f).toInt()
        // Position 1 selects the right offset; any other value selects the left one.
        scrollX = if (pos == 1) mChildWidth / 2 + ScreenUtils.dpToPx(11f).toInt() else  -mChildWidth / 2
    }

    interface OnScrollListener{
        fun onLeft()
        fun onRight()
    }
}
