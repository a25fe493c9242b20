/*
 * Hosts an inner ViewPager2 and settles gesture conflicts when that host sits inside an outer
 * ViewPager2. The inner pager is expected as the first child of this layout's first child. Both
 * dispatchTouchEvent and onInterceptTouchEvent pass each event to handleInterceptTouchEvent, which
 * repeats the same assignments when it sees an event twice. If the inner pager can scroll along
 * the outer pager's orientation, ACTION_DOWN turns off the outer pager's user input and ACTION_UP
 * or ACTION_CANCEL turns it back on.
 */
package cn.syvefen.android.client.component.middle.platform.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.sign

/**
 * 解决viewpager2嵌套带来的滑动冲突问题
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    val childViewPager: ViewPager2?
        get() {
            // Yields null if either child is missing or the grandchild is not a ViewPager2.
            return getChildAt(0)?.let {
                (it as? ViewGroup)?.getChildAt(0)
            } as? ViewPager2
        }
    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the parent chain and stops at the nearest ViewPager2 ancestor, or at null
            // when there is none.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
    private val child: ViewPager2?
        get() {
            return if (getChildCount() > 0) childViewPager else null
        }

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        //👍【上】 👇【下】
        //👈【左】 👉【右】
        val direction = -delta.sign.toInt()

        // 0 and 1 match ViewPager2's horizontal and vertical orientation constants; any other
        // value throws.
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> {
                child?.canScrollVertically(direction) ?: false
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // The superclass still makes the intercept decision, so this host only adjusts the outer
        // pager.
        return super.onInterceptTouchEvent(e)
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event throws NullPointerException here.
        handleInterceptTouchEvent(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // With no ViewPager2 ancestor, nothing is changed.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Disables the parent pager for the whole gesture so the inner pager gets the swipe;
            // ACTION_UP or ACTION_CANCEL restores it.
            parentViewPager?.isUserInputEnabled = false
        } else if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            parentViewPager?.isUserInputEnabled = true
        }
    }
}
