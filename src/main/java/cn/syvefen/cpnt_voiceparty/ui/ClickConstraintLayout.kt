/*
 * Container layout that reports single taps to an optional listener and still passes every touch
 * to its children. A lazily built GestureDetector sees each event in dispatchTouchEvent before
 * normal dispatch, so a tap is noticed even when a child consumes it.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ClickConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val detector by lazy {
        GestureDetector(context, object: GestureDetector.OnGestureListener{
            // Returning true from onDown keeps the detector tracking the gesture, so a later
            // tap-up can be recognised.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onShowPress(e: MotionEvent) {
            }

            // The listener is read again at tap-up, so clearing it mid-gesture suppresses the
            // callback.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onClickEventListener?.onClick()
                return true
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }

        })
    }

    var onClickEventListener: OnClickEventListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Taps are only detected while a listener is set; touches still go to children
        if (onClickEventListener != null) {
            // The detector's result is discarded, so it never decides whether the event is
            // consumed.
            detector.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    interface OnClickEventListener {
        fun onClick()
    }
}
