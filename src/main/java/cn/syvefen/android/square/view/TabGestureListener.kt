/*
 * Relays confirmed single taps and double taps from a GestureDetector to an optional TabListener;
 * with no listener, events report unhandled.
 */
package cn.syvefen.android.square.view

import android.view.GestureDetector
import android.view.MotionEvent

class TabGestureListener(
    val listener: TabListener?,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return listener?.onTabTap() ?: false
    }
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return listener?.onTabDoubleTap() ?: false
    }
}
