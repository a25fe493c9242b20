/*
 * A LinearLayoutManager that swallows exceptions thrown during child layout. It runs
 * smoothScrollToPosition through its own LinearSmoothScroller at a fixed speed per inch.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Any Exception from the base layout pass is printed and dropped rather than crashing,
            // so that pass may finish incomplete.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The result is milliseconds per pixel. At 480 dpi it is 100 / 480 ≈ 0.21 ms, so a
                // 1000 px scroll takes about 208 ms.
                val MILLISECONDS_PER_INCH = 100f //滑动速度配置
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
