/*
 * On ACTION_DOWN it caches the thumb's current bounds. While interception is on, it accepts that
 * down only when it lands near the thumb. Every other event, and every down while interception is
 * off, goes through normal SeekBar handling.
 */
package cn.quarolor.android.lib.publish.mood

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.jvm.JvmOverloads

/**
 * SeekBar that, when click interception is on, only starts a touch on or near the thumb.
 */
class DragSeekBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attributeSet, defStyleAttr) {
    private var mRect: Rect? = null

    private var mInterceptClick = true

    /**
     * Widens the thumb only to the left and right by 50 px, so bounds 100..140 accept x from 50 to
     * 190. With no cached bounds, every touch counts as a hit.
     */
    private fun interceptAction(x: Float, y: Float): Boolean {
        if (null == mRect) return true
        val slop = 50
        return Rect(mRect!!.left - slop, mRect!!.top, mRect!!.right + slop, mRect!!.bottom)
            .contains(x.toInt(), y.toInt())
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val x: Float = ev.x
        val y = ev.y
        if (ev.action == MotionEvent.ACTION_DOWN) {
            mRect = thumb.bounds
            // Returning false here drops the rest of the gesture.
            if (mInterceptClick) return interceptAction(x, y)
        }
        return super.onTouchEvent(ev)
    }

    fun interceptAction(mInterceptClick: Boolean) {
        this.mInterceptClick = mInterceptClick
    }
}
