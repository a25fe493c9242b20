/*
 * A ScrollView that holds one vertical LinearLayout of bubble views and scrolls it down by itself,
 * posting a runnable on a Handler that moves 2px per tick. When the runnable reaches the bottom,
 * it starts one floating animation shared by all the bubbles. A touch down stops the auto-scroll
 * and resets the bubbles, and a touch up restarts it after 100ms. Each layout change restarts the
 * scroll and recomputes a load-more threshold. onScrollChanged then calls loadMoreCallback once
 * when the threshold is crossed while the status is LOADED, and the caller must set LOADED again
 * to re-arm it.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.OverScroller
import android.widget.ScrollView
import androidx.annotation.IntDef
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPUtilExt
import cn.syvefen.android.component.bubble.provider.BubbleOperator
import cn.syvefen.android.component.bubble.provider.BubbleProvider
import cn.syvefen.lib.widget.toast.MateToast
import java.util.concurrent.atomic.AtomicInteger
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class BubbleScrollView : ScrollView, View.OnLayoutChangeListener {

    /**
     * Only onScrollChanged moves this to LOADING, and only from LOADED. The starting value FINISH
     * never fires the callback, but computeLoadMoreLimit still runs for any value below LOADING.
     */
    @LoadMoreStatus
    var loadMoreStatus = LoadMoreStatus.STATUS_FINISH
    /**
     * Holds the top of the child that is loadMoreChildIndex from the end, in container
     * coordinates, and stays 0 until the container has more than 10 children.
     */
    private var loadMoreLimit = 0
    lateinit var bubbleContainerLl: LinearLayout
    private var displayMetrics: DisplayMetrics
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * scroll runnable runs on that thread.
     */
    internal val mHandler = Handler()
    private var floatAnimator: ValueAnimator? = null
    /**
     * Guards startScroll so scrollDownRunnable is never queued twice at once.
     */
    internal var isScrolling = false
    /**
     * Receives true whenever startScroll is called, and false when the scroll stops or reaches the
     * bottom.
     */
    var scrollChangeListsner: ((Boolean) -> Unit)? = null
    var loadMoreCallback: (() -> Unit)? = null
    /**
     * Read from a per-user preference and written false once the end toast is shown, so each user
     * sees that toast at most once.
     */
    private var allowShowToast = false
    /**
     * Any nonzero value makes the next scroll tick call stopScroll instead of scrolling.
     */
    var interceptBarrier = AtomicInteger(0)
    /**
     * With 25 children, the threshold becomes the top of child 15.
     */
    private var loadMoreChildIndex = 10

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // displayMetrics must be set before initView, because initView uses density for the
        // container padding.
        displayMetrics = context.resources.displayMetrics
        allowShowToast = SPUtilExt.getWithUser("SP_BUBBLE_SHOW_TOAST", true)
        initView()
    }

    @IntDef(
        LoadMoreStatus.STATUS_FINISH,
        LoadMoreStatus.STATUS_LOADED,
        LoadMoreStatus.STATUS_LOADING
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadMoreStatus {
        companion object {
            const val STATUS_FINISH = 0
            const val STATUS_LOADED = 1
            const val STATUS_LOADING = 2
        }
    }

    class BubbleParams {
        /**
         * 屏幕宽度
         */
        var screenWidth = 0

        /**
         * 屏幕高度
         */
        var screenHeight = 0

        /**
         * 屏幕密度
         */
        var density = 3f

        /**
         * 左轨道宽度
         */
        var railWidth = 250

        /**
         * 右轨道宽度
         */
        var rightRailWidth = 250

        /**
         * 左轨道最大边界
         */
        var leftRailBorder = 100

        /**
         * 右轨道最小边界
         */
        var rightRailBorder = 450

        /**
         * 泡泡Y轴上间距
         */
        var marginTopMin = 30

        /**
         * 泡泡y轴下间距
         */
        var marginTopMax = 30
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        logD("onLayoutChange bottom = $bottom")
        startScroll(0)
        computeLoadMoreLimit()
    }

    /**
     * 计算需要预加载数据的临界值
     */
    private fun computeLoadMoreLimit() {
        // The comparison relies on FINISH and LOADED being below LOADING, so the limit is frozen
        // while a load is running.
        if (loadMoreStatus < LoadMoreStatus.STATUS_LOADING  && bubbleContainerLl.childCount > loadMoreChildIndex) {
            loadMoreLimit = bubbleContainerLl.getChildAt(bubbleContainerLl.childCount - loadMoreChildIndex).top
            logD("computeLoadMoreLimit loadMoreLimit = $loadMoreLimit")
        }
    }

    /**
     * Return the scrollable range of the given View.
     */
    private fun getScrollRange(): Int {
        // For a child 3000px tall in a 1000px view with no padding, the result is 2000. A shorter
        // child gives 0.
        var scrollRange = 0
        if (this.childCount > 0) {
            val child = getChildAt(0)
            scrollRange = Math.max(
                0, child.height
                        - (this.height
                        - this.paddingBottom
                        - this.paddingTop)
            )
        }
        return scrollRange
    }

    private fun initView() {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.clipChildren = false
        layout.clipToPadding = false
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The bottom padding is 350dp, 1050px at density 3. It adds to measuredHeight, so the
        // auto-scroll ends that far below the last bubble.
        layout.setPadding(0, 0, 0, (displayMetrics.density * 350).toInt())
        layout.layoutParams = params
        bubbleContainerLl = layout
        addView(bubbleContainerLl)
        // The view listens to its own layout changes, so adding bubbles restarts the scroll and
        // refreshes the load-more threshold.
        addOnLayoutChangeListener(this)
        setOnTouchListener { _, event ->
            when (event.action) {
                // Each child is cast to BubbleOperator in resetBubbleView, so any other child type
                // fails here.
                MotionEvent.ACTION_DOWN -> {
                    floatAnimator?.pause()
                    logD(".....ACTION_DOWN.....")
                    stopScroll()
                    resetBubbleView(null)
                }
                MotionEvent.ACTION_UP -> {
                    logD(".....ACTION_UP.....")
                    // The auto-scroll resumes 100ms after the finger lifts, while any ScrollView
                    // fling is still running.
                    startScroll(100)
                    if (allowShowToast) {
                        // Holds the largest scrollY the auto-scroll aims for. For example, a
                        // container 2400px tall in a 1000px view gives 1400.
                        val childHeight = bubbleContainerLl.measuredHeight - height
                        if (childHeight > 0 && scrollY >= childHeight) {
                            allowShowToast = false
                            SPUtilExt.putWithUser("SP_BUBBLE_SHOW_TOAST", false)
                            MateToast.showToast("泡泡没有啦，下拉重看")
                        }

                        // This check runs only while allowShowToast is true.
                        if (scrollY >= childHeight) {
                            floatAnimator?.resume()
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    logD(".....ACTION_MOVE.....")
                }
            }
            // Returning false leaves the event to ScrollView's own touch handling, so manual
            // dragging and flinging still work.
            false
        }
    }

    /**
     * If a scroll is already pending, this only notifies the listener and leaves the existing
     * runnable and its timing alone.
     */
    fun startScroll(delay: Long) {
        if (!isScrolling) {
            isScrolling = true
            mHandler.postDelayed(scrollDownRunnable, delay)
        }
        scrollChangeListsner?.invoke(true)
    }

    /**
     * 开始泡泡浮动动画
     * 全局只允许一个泡泡浮动动画
     */
    internal fun startBubbleFloatAnim() {
        if (bubbleContainerLl.childCount <= 0) {
            return
        }
        floatAnimator?.run {
            resume()
            return
        }
        floatAnimator = ValueAnimator().apply {
            duration = 1200
            repeatMode = ValueAnimator.REVERSE
            repeatCount = -1
            setValues(
                PropertyValuesHolder.ofFloat(
                    "translationY",
                    0f,
                    displayMetrics.density * -12
                )
            )
            // The whole child list is read on each frame, so bubbles added later join the same
            // float offset.
            addUpdateListener { animator ->
                for (i in 0 until bubbleContainerLl.childCount) {
                    val child = bubbleContainerLl.getChildAt(i)
                    child.translationY = (animator.animatedValue as Float)
                }
            }
            start()
        }
    }

    /**
     * The body is empty, so every log message is dropped.
     */
    internal fun logD(msg: String) {
    }

    private val scrollDownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (interceptBarrier.get() == 0) {
                val maxScrollY = bubbleContainerLl.measuredHeight - height
                logD("ScrollY=${scrollY + height}")
                if (maxScrollY >= 0) {
                    // Moves 2px every 9ms, about 220px per second. A negative maxScrollY means the
                    // content is shorter than the view, and the runnable then stops and clears
                    // isScrolling.
                    scrollBy(0, 2)
                    // Landing exactly on maxScrollY ends the auto-scroll. It clears the flag,
                    // tells the listener false and starts the float animation. Any other position
                    // schedules the next tick 9ms later.
                    if (scrollY == maxScrollY) {
                        isScrolling = false
                        scrollChangeListsner?.invoke(false)
                        startBubbleFloatAnim()
                        logD("滑到底了")
                    } else {
                        mHandler.postDelayed(this, 9)
                    }
                } else {
                    isScrolling = false
                }
            } else {
                stopScroll()
            }
        }
    }

    /**
     * Fling speed is clamped to ±10000 px/s, so a 15000 fling runs as 10000.
     */
    override fun fling(velocityY: Int) {
        var velocityY = velocityY
        logD("速度：$velocityY")
        if (velocityY > 10000) {
            velocityY = 10000
        } else if (velocityY < -10000) {
            velocityY = -10000
        }
        super.fling(velocityY)
    }

    /**
     * 嵌套滑动未消费 fling 时，让内部 OverScroller 回弹到可滚动范围内
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // When no nested parent took the fling, the code reads ScrollView's private mScroller by
        // reflection and springs it back into 0 to getScrollRange(). If reflection fails, it only
        // prints the stack trace. The super call runs in every case.
        if (!consumed) {
            try {
                // 反射获取 mScroller
                val mScrollerField = ScrollView::class.java.getDeclaredField("mScroller")
                mScrollerField.isAccessible = true // 解除私有限定
                val mScroller = mScrollerField[this] as OverScroller
                if (mScroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    postInvalidateOnAnimation()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }


    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // The given maxOverScrollY is replaced with 80px, while the horizontal limit passes
        // through unchanged.
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            80, // 限制纵向越界滚动的距离
            isTouchEvent
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With loadMoreLimit 5000 and height 1000, this fires on the first downward move past
        // scrollY 4000. Setting LOADING blocks repeats until the caller sets LOADED again.
        if (loadMoreStatus == LoadMoreStatus.STATUS_LOADED && t > oldt && t > loadMoreLimit - height) {
            loadMoreStatus = LoadMoreStatus.STATUS_LOADING
            loadMoreCallback?.invoke()
            logD("onScrollChanged loadmore")
        }
    }

    /**
     * The animation is paused before the provider changes the container. The resulting layout
     * change then restarts the scroll through onLayoutChange.
     */
    fun addBubbleView(provider: BubbleProvider) {
        floatAnimator?.pause()
        provider.addBubbleView(bubbleContainerLl)
    }

    fun insertBubbleView(provider: BubbleProvider) {
        floatAnimator?.pause()
        provider.insertBubbleView(bubbleContainerLl)
    }

    /**
     * 泡泡浮动动画暂停
     */
    fun stopFloatAnim() {
        floatAnimator?.pause()
    }

    /**
     * Removes any pending tick and notifies the listener false, even when nothing was scrolling.
     */
    fun stopScroll() {
        isScrolling = false
        mHandler.removeCallbacks(scrollDownRunnable)
        scrollChangeListsner?.invoke(false)
    }

    /**
     * The order is: stop the scroll, then cancel the animator, then remove the children. The
     * animator reference is kept, so a later startBubbleFloatAnim resumes it rather than building
     * a new one.
     */
    fun destroy() {
        stopScroll()
        floatAnimator?.cancel()
        bubbleContainerLl.removeAllViews()
    }

    /**
     * 重置泡泡
     */
    fun resetBubbleView(reason: String?) {
        // Every child must implement BubbleOperator, or the cast throws.
        for (i in 0 until bubbleContainerLl.childCount) {
            val child = bubbleContainerLl.getChildAt(i) as BubbleOperator
            child.resetBubbleView(reason)
        }
    }

    /**
     * 拿掉全部的气泡
     */
    fun removeAllBubble() {
        bubbleContainerLl.removeAllViews()
    }

    /**
     * 是否有可用气泡
     */
    fun hasEnableBubble(): Boolean {
        // Returns on the first enabled bubble, and returns false for an empty container.
        for (i in 0 until bubbleContainerLl.childCount) {
            val child = bubbleContainerLl.getChildAt(i) as BubbleOperator
            if (child.isBubbleEnable()) {
                return true
            }
        }
        return false
    }

    /**
     * 隐藏全部气泡
     */
    fun hideMineBubbleView() {
        // Calls hideBubbleView on every child, each of which must be a BubbleOperator.
        for (i in 0 until bubbleContainerLl.childCount) {
            val child = bubbleContainerLl.getChildAt(i) as BubbleOperator
            child.hideBubbleView()
        }
    }
}
