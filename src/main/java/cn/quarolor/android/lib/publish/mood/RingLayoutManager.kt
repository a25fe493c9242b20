/*
 * All layout is derived from one float offset and one item width, measured from item 0 and reused
 * for every item. Each layout or scroll clamps the offset, detaches every child, re-adds only the
 * items that overlap the viewport, recycles what is left and then recomputes the selected position
 * by rounding. smoothScrollToPosition snaps to that selection by replaying the animated delta
 * through RecyclerView.scrollBy, so it goes through the same clamp and fill path as a finger
 * scroll.
 */
package cn.quarolor.android.lib.publish.mood

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Horizontal carousel for the mood pop: item 0 sits in the middle at offset 0 and every scrolled
 * item width brings the next one to the middle. The middle item is the selected one; its position
 * is reported to the select listener each time it changes. Orientation 0 (horizontal) is the one
 * its caller uses.
 */
class RingLayoutManager(private val context: Context?, private val orientation: Int) : RecyclerView.LayoutManager() {

    /** Pixels scrolled from item 0, 0 .. (itemCount - 1) item widths. */
    var horizontalOffset = 0f
        private set

    var selectPosition = 0
        private set

    private var itemWidth = 0
    private var selectListener: ((Int) -> Unit)? = null
    private var recyclerView: RecyclerView? = null
    private var settleAnimator: ValueAnimator? = null

    fun setSelectListener(listener: (Int) -> Unit) {
        selectListener = listener
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Compares against RecyclerView.HORIZONTAL (0); any other orientation disables scrolling
     * entirely.
     */
    override fun canScrollHorizontally(): Boolean = orientation == RecyclerView.HORIZONTAL

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Kept only so smoothScrollToPosition can call scrollBy.
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        // Stops a running snap so it no longer scrolls a detached view; onAnimationEnd still fires
        // on cancel, so the pending callback runs.
        settleAnimator?.cancel()
        recyclerView = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter clears all views and rewinds the offset.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            horizontalOffset = 0f
            return
        }
        // Pre-layout is skipped, so no predictive item animations are laid out.
        if (state.isPreLayout) return
        measureItemWidth(recycler, state)
        // Keeps the offset valid after the data shrinks. Example: width 200 and offset 800 on item
        // 4 of 5, then 4 items, clamps to 600.
        horizontalOffset = horizontalOffset.coerceIn(0f, maxOffset(state).toFloat())
        fill(recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (state.itemCount == 0) return 0
        measureItemWidth(recycler, state)
        val target = (horizontalOffset + dx).coerceIn(0f, maxOffset(state).toFloat())
        // Only the clamped distance is reported back. Example: offset 750, dx 100, max 800
        // consumes 50, which tells RecyclerView the edge was hit.
        val consumed = (target - horizontalOffset).toInt()
        horizontalOffset += consumed
        fill(recycler, state)
        return consumed
    }

    /**
     * Settles on the item nearest the middle, then calls [onSettled].
     */
    fun smoothScrollToPosition(onSettled: () -> Unit) {
        settleAnimator?.cancel()
        val rv = recyclerView
        // Example: width 200 and offset 330 give selectPosition round(1.65) = 2, so the animation
        // runs from 330 to 400 over 200 ms.
        val target = selectPosition * itemWidth
        // With no attached RecyclerView, or when already aligned, the callback runs at once.
        if (rv == null || target == horizontalOffset.toInt()) {
            onSettled()
            return
        }
        // Each frame scrolls only the delta since the previous frame, so the total equals target
        // minus start.
        var last = horizontalOffset.toInt()
        settleAnimator = ValueAnimator.ofInt(last, target).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                rv.scrollBy(value - last, 0)
                last = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onSettled()
                }
            })
            start()
        }
    }

    /**
     * The offset at which the last item sits centred.
     */
    private fun maxOffset(state: RecyclerView.State): Int = (state.itemCount - 1) * itemWidth

    private fun measureItemWidth(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Measured once; later calls keep the first width.
        if (itemWidth > 0 || state.itemCount == 0) return
        val view = recycler.getViewForPosition(0)
        measureChildWithMargins(view, 0, 0)
        itemWidth = getDecoratedMeasuredWidth(view)
        // The view was only measured, not added, so it goes straight back to the pool.
        recycler.recycleView(view)
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every child is scrapped and the visible set is rebuilt from the offset alone.
        detachAndScrapAttachedViews(recycler)
        if (width > 0 && itemWidth > 0) {
            // Places item 0 centred at offset 0. Example: width 1080 and item width 200 give 440;
            // at offset 200 item 1 lands at 440.
            val firstLeft = width / 2 - itemWidth / 2 - horizontalOffset.toInt()
            for (i in 0 until state.itemCount) {
                val left = firstLeft + i * itemWidth
                // Every position is checked, but only items overlapping the viewport get a view.
                if (left + itemWidth < 0 || left > width) continue
                val view = recycler.getViewForPosition(i)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                val h = getDecoratedMeasuredHeight(view)
                // Items are centred vertically.
                val top = (height - h) / 2
                layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + h)
            }
        }
        for (i in 0 until recycler.scrapList.size) {
            // recycleView removes the view from the scrap list, so index 0 is always the next
            // leftover; the count is fixed when the loop starts.
            recycler.recycleView(recycler.scrapList[0].itemView)
        }
        updateSelectPosition(state)
    }

    private fun updateSelectPosition(state: RecyclerView.State) {
        if (itemWidth <= 0) return
        // roundToInt rounds halves up. Example: width 200, offset 299 gives 1 and 300 gives 2.
        val position = (horizontalOffset / itemWidth).roundToInt().coerceIn(0, state.itemCount - 1)
        if (position != selectPosition) {
            selectPosition = position
            // The listener fires only when the index actually changes.
            selectListener?.invoke(position)
        }
    }
}
