/*
 * A transparent FrameLayout that hosts float views from IFloatProvider instances and lets the user
 * drag them with a ViewDragHelper, keeping them inside the container. Touches reach the helper
 * only when they land on a child. While a view that allows drag-to-dismiss is dragged, a delete
 * bar appears at the bottom and switches to its open state once the view overlaps it. On release
 * the container fires that view's OperationCallback if it was over the bar, then either snaps the
 * view to the nearer edge or reports its position to FloatWindow. childrenMap and callbackMap,
 * filled by attachProvider, decide which views can be captured and which callback is notified.
 */
package cn.quarolor.android.lib.floatwindow.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import cn.quarolor.android.lib.floatwindow.FloatWindow
import cn.quarolor.android.lib.floatwindow.R
import cn.quarolor.android.lib.floatwindow.callback.OperationCallback
import cn.quarolor.android.lib.floatwindow.config.IFloatProvider
import cn.quarolor.android.lib.floatwindow.util.Util

import kotlin.math.abs

class FloatContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only views registered here can be captured for dragging, and each view's provider config
     * decides the edge snapping and drag-to-dismiss behaviour.
     */
    private val childrenMap = mutableMapOf<View, IFloatProvider>()
    private var operationCallback: OperationCallback? = null
    private val callbackMap = mutableMapOf<View, OperationCallback?>()

    init {
        setBackgroundResource(android.R.color.transparent)
        // The width is zero until layout, so the centre used by animateToEdge is read in a posted
        // task that runs after the first layout.
        post { centerX = (width / 2) }
    }

    private val delView by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_float_delete_view, null, false)
    }

    private val dragHelper: ViewDragHelper by lazy { ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return childrenMap.contains(child)
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // With a container 1080 wide and a child 200 wide, maxLeft is 880, so a proposed left
            // of 950 becomes 880 and a left of -10 becomes 0.
            val maxLeft = measuredWidth - child.measuredWidth
            return when {
                left < 0 -> 0
                left > maxLeft -> maxLeft
                else -> left
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val maxTop = measuredHeight - child.measuredHeight
            return when {
                top < 0 -> 0
                top > maxTop -> maxTop
                else -> top
            }
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            // The delete bar is shown only during an active drag of a view that allows dismissal,
            // not while the view is settling after release.
            if (onChildFloatMove(changedView) && dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
                showDeleteView()
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // moveToDismiss is read before it is reset, so the callback fires only when the last
            // move ended over the bar.
            if (moveToDismiss) {
                callbackMap[releasedChild]?.onDragToDismiss()
            }
            hideDeleteView()
            moveToDismiss = false
            val needReboundToEdge = childrenMap[releasedChild]?.getFloatConfig()?.needReboundToEdge == true
            if (needReboundToEdge) {
                animateToEdge(releasedChild)
            } else {
                // A snapped view is not reported here; only a view released in place has its
                // position passed on right away.
                FloatWindow.instance.updateViewInfo(releasedChild)
            }
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return measuredWidth - child.measuredWidth
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return measuredHeight - child.measuredHeight
        }
    }) }

    /**
     * This uses the event's local coordinates against each child's bounds, and the delete bar
     * counts as a child while it is attached.
     */
    private fun checkXYInChild(event: MotionEvent): Boolean {
        var flag = false
        for (i in 0 until childCount) {
            // The check uses the event's local coordinates, matching the children's layout bounds.
            if (getChildAt(i).left <= event.x && getChildAt(i).right >= event.x
                && getChildAt(i).top <= event.y && getChildAt(i).bottom >= event.y
            ) {
                flag = true
                break
            }
        }
        return flag
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Cancelling on up or cancel resets the helper's capture state so the next gesture starts
        // fresh.
        return if (ev.actionMasked == MotionEvent.ACTION_CANCEL || ev.actionMasked == MotionEvent.ACTION_UP) {
            // 手指离开，需要重置拖动状态
            dragHelper.cancel()
            false
        } else {
            dragHelper.shouldInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches outside every child fall through to FrameLayout, so taps on empty space are not
        // consumed.
        if (!checkXYInChild(event)) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        // Keeps the smoothSlideViewTo animation running frame by frame until the helper stops
        // settling.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * The callback is stored only when the config allows drag-to-dismiss. A provider with no
     * inflated view is ignored. Attaching again only refreshes the callback and does not
     * re-register or re-report the view.
     */
    fun attachProvider(provider: IFloatProvider, operationCallback: OperationCallback? = null) {
        if (provider.getFloatConfig().allowDragToDismiss) {
            this.operationCallback = operationCallback
        }
        val floatView = provider.getFloatView() ?: return
        if (provider.getFloatConfig().allowDragToDismiss) {
            callbackMap[floatView] = operationCallback
        }
        if (!childrenMap.containsKey(floatView)) {
            childrenMap[floatView] = provider
            FloatWindow.instance.updateViewInfo(floatView) // 更新视图信息
        }
    }

    /**
     * Only the callbacks are removed here; the view stays in childrenMap and can still be dragged.
     */
    fun detachProvider(floatView: View) {
        this.operationCallback = null
        callbackMap.remove(floatView)
    }

    private var centerX = 0
    private var topOffset = 0

    private fun animateToEdge(view: View) {
        // If centerX is 540 and a view 200 wide sits at x 300, its centre is 400, which is below
        // 540, so it goes to 0. Otherwise it goes to the screen width minus 200.
        val left = if (view.x + (view.width / 2) < centerX) 0F else
            screenWidth - abs(view.width.toFloat())
        dragHelper.smoothSlideViewTo(view, left.toInt(), view.y.toInt())
        postDelayed({ hideDeleteView() }, 300)
    }

    // 拖动到底部删除
    private var moveToDismiss = false

    private fun onChildFloatMove(child: View): Boolean {
        // Turning the dragged position into margins with no gravity keeps the view where it was
        // dropped when FrameLayout lays it out again.
        child.layoutParams = (child.layoutParams as LayoutParams).apply {
            gravity = Gravity.NO_GRAVITY
            leftMargin = child.left
            topMargin = child.top
        }
        val fp = childrenMap[child]
        if (fp?.getFloatConfig()?.allowDragToDismiss != true) return false // 不允许拖动删除
        // A top of 0 means the bar has not been laid out yet. If the bar's top is 1800 and the
        // child's y is 1700 with a height of 130, the bottom is 1830, and the overlap of 30 is
        // more than 20, so the view is in dismiss position.
        moveToDismiss = if (delView.top == 0) false else {
            val bottom = child.y + child.height
            (bottom - delView.top) > 20
        }
        updateDeleteViewStatus(moveToDismiss)
        return true
    }

    /**
     * The bar is full width and 55dp tall, pinned to the bottom and raised by the navigation bar
     * height.
     */
    private fun getDelViewParams(): LayoutParams = Util.dp2px(context, 55).run {
        LayoutParams(-1, this).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = Util.getNavigationBarHeight(context)
        }
    }

    private val screenWidth get() = Util.getScreenWidth()

    private fun showDeleteView() {
        if (delView.parent != null && delView.visibility == View.VISIBLE) return
        if (delView.parent == null) {
            // The bar is inflated lazily and added only on the first drag after it was removed.
            addView(delView, -10, getDelViewParams())
        }
        delView.visibility = View.VISIBLE
    }

    private fun hideDeleteView() {
        updateDeleteViewStatus(false)
        // The icon and text are reset first, so the next time the bar is shown it starts in its
        // closed state.
        delView.parent?.let {
            (it as? ViewGroup)
        }?.removeView(delView)
    }

    private fun updateDeleteViewStatus(delete: Boolean) {
        // findViewById is typed as nullable, so a layout without these ids is simply skipped.
        val ivDelete = delView.findViewById<ImageView?>(R.id.ivDelete)
        val tvDelete = delView.findViewById<TextView?>(R.id.tvDelete)
        ivDelete?.setImageResource(
            if (delete) R.drawable.ic_garbage_open else R.drawable.ic_garbage_close
        )
        tvDelete?.text = if (delete) "松手即可删除" else "拖动到此区域删除"
    }

    fun updateYOffset(topOffset: Int) {
        this.topOffset = topOffset
    }
}
