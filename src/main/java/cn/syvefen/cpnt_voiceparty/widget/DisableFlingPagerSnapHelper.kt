/*
 * Snaps a RecyclerView one page at a time like PagerSnapHelper, but can choose the page from how
 * far the user dragged rather than from fling speed. A scroll listener added in
 * attachToRecyclerView sums dy since the last idle state and writes mIsSlideUp and vYfactor.
 * findSnapView, findTargetView and findTargetSnapPosition read those two values to pick a target
 * view or position. calculateDistanceToFinalSnap then turns that view into the scroll offset that
 * centers it. setDisableFling switches between the drag-based and velocity-based paths and sets
 * the threshold findTargetView uses, and the OrientationHelpers are cached per layout manager.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import cn.syvefen.android.lib.common.utils.dp

open class DisableFlingPagerSnapHelper : PagerSnapHelper() {
    /**
     * Fraction of the visible height, measured from the padded start, that the last visible
     * child's top must reach for an upward drag to snap to it; setDisableFling sets it to 0.75 or
     * 0.85.
     */
    private var yDistanceFactor = 0.85f
    private var mHorizontalHelper: OrientationHelper? = null
    private var mVerticalHelper: OrientationHelper? = null
    private var mDisableFling = false
    /**
     * Multiplier on the vertical fling velocity passed to the parent snap logic; the scroll
     * listener sets it to 0 during short upward drags, and to 1 otherwise or when scrolling goes
     * idle.
     */
    internal var vYfactor = 1
    /**
     * True when the summed dy since the last idle state is positive, meaning the content moved
     * toward later items; only the scroll listener writes it.
     */
    internal var mIsSlideUp = false

    /**
     * Returns the x and y offsets that bring targetView's center to the container's center, with 0
     * on any axis the layout manager cannot scroll.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        out[0] = if (layoutManager.canScrollHorizontally()) {
            distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            0
        }
        out[1] = if (layoutManager.canScrollVertically()) {
            distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            0
        }
        return out
    }

    /**
     * Vertical scrolling is checked first, so a layout manager that scrolls both ways is treated
     * as vertical; a null or non-scrolling layout manager gets no snap view.
     */
    override fun findSnapView(layoutManager: LayoutManager?): View? {
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            return findTargetView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            return findTargetView(layoutManager, getHorizontalHelper(layoutManager))
        }
        return null
    }

    /**
     * A positive result means the child sits past the center. Example: start 100 and height 400
     * give a child center of 300; padding 0 and space 800 give a container center of 400; the
     * result is -100, a scroll back by 100.
     */
    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        val childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        val containerCenter = helper.startAfterPadding + helper.totalSpace / 2
        return childCenter - containerCenter
    }

    /**
     * With fling disabled on an upward drag, velocity is ignored: the last visible child wins if
     * its top is above the container's midpoint, otherwise the first visible child wins;
     * non-linear layout managers and empty lists give NO_POSITION.
     */
    override fun findTargetSnapPosition(layoutManager: LayoutManager?, velocityX: Int, velocityY: Int): Int {
        return if (mDisableFling && mIsSlideUp) {
            if (layoutManager is LinearLayoutManager) {
                val childCount = layoutManager.childCount
                if (childCount == 0) {
                    return RecyclerView.NO_POSITION
                }
                // 获取垂直方向助手类
                val orientationHelper = getVerticalHelper(layoutManager)
                val midPoint = orientationHelper.totalSpace / 2 + orientationHelper.startAfterPadding
                for (i in 0 until childCount) {
                    if (mIsSlideUp) {
                        val lastChild = layoutManager.getChildAt(childCount - 1)
                        val firstChild = layoutManager.getChildAt(0)
                        if (lastChild != null) {//判断所有可视item剩余距离
                            if (orientationHelper.getDecoratedStart(lastChild) < midPoint) {
                                return layoutManager.getPosition(lastChild)
                            } else if (firstChild != null) {//判断第一个可视item的位置
                                return layoutManager.getPosition(firstChild)
                            }
                        }
                    } else {
                        val firstChild = layoutManager.getChildAt(0)
                        val lastChild = layoutManager.getChildAt(childCount - 1)
                        if (firstChild != null) {//判断所有可视item剩余距离
                            if (orientationHelper.getDecoratedEnd(firstChild) >= midPoint) {
                                return layoutManager.getPosition(firstChild)
                            } else if (lastChild != null) {//判断最后一个可视item的位置
                                return layoutManager.getPosition(lastChild)
                            }
                        }
                    }
                }
                return RecyclerView.NO_POSITION
            }
            RecyclerView.NO_POSITION
        } else {
            // Multiplying by vYfactor zeroes the vertical velocity while an upward drag is under
            // 130 dp, so the parent chooses the page as if there were no vertical fling.
            super.findTargetSnapPosition(layoutManager, velocityX, velocityY * vYfactor)
        }
    }

    /**
     * The flag changes findTargetSnapPosition only when mIsSlideUp is also true; the new factor
     * applies from the next findTargetView call.
     */
    fun setDisableFling(disableFling: Boolean) {
        mDisableFling = disableFling
        yDistanceFactor = if (disableFling) {
            0.75f
        } else {
            0.85f
        }
    }

    /**
     * Scans every attached child and keeps the one whose center is nearest the container center;
     * because the comparison is strict, a tie goes to the earlier child.
     */
    private fun findCenterView(layoutManager: LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        var closest = Int.MAX_VALUE
        val center = helper.startAfterPadding + helper.totalSpace / 2
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
            val absDistance = Math.abs(childCenter - center)
            if (absDistance < closest) {
                closest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    /**
     * Reuses the cached helper unless the layout manager has changed, because each helper is bound
     * to the layout manager it was created for.
     */
    private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (mHorizontalHelper == null || mHorizontalHelper!!.layoutManager != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper!!
    }

    private fun getOrientationHelper(layoutManager: LayoutManager): OrientationHelper? {
        return if (layoutManager.canScrollVertically()) {
            getVerticalHelper(layoutManager)
        } else if (layoutManager.canScrollHorizontally()) {
            getHorizontalHelper(layoutManager)
        } else {
            null
        }
    }

    private fun getVerticalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (mVerticalHelper == null || mVerticalHelper!!.layoutManager != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper!!
    }

    private fun findTargetView(layoutManager: LayoutManager?, helper: OrientationHelper): View? {
        if (layoutManager == null || layoutManager !is LinearLayoutManager) {
            return null
        }
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        for (i in 0 until childCount) {
            if (mIsSlideUp) {
                // Example: with no padding, a space of 1000 and a factor of 0.85, the last visible
                // child is chosen once its top is at or above 850.
                val point = helper.startAfterPadding + helper.totalSpace * yDistanceFactor
                val childEnd = layoutManager.getChildAt(childCount - 1)
                if (childEnd != null && helper.getDecoratedStart(childEnd) <= point) {
                    return childEnd
                }
            } else {
                // This is integer arithmetic, so a space of 1000 gives 250; the first visible
                // child is kept while its end is at or past 250.
                val point = helper.startAfterPadding + helper.totalSpace * 1 / 4
                val firstChild = layoutManager.getChildAt(0)
                if (firstChild != null && helper.getDecoratedEnd(firstChild) >= point) {
                    return firstChild
                }
            }
        }
        // Reached when neither edge child meets its threshold; the child nearest the center is
        // used instead.
        return findCenterView(layoutManager, helper)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // This listener keeps mIsSlideUp and vYfactor current; without it, both keep whatever
        // values they last held.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mTotalDy = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Resetting at idle makes each new drag be measured from zero.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mTotalDy = 0
                    vYfactor = 1
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mTotalDy += dy
                mIsSlideUp = mTotalDy > 0
                // A net upward distance under dp(130) sets 0, so a short upward drag cannot fling
                // forward; larger or downward totals set 1.
                vYfactor = if (mIsSlideUp && mTotalDy < dp(130)) {
                    0
                } else {
                    1
                }
            }
        })
    }

}
