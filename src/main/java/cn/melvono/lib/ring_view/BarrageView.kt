/*
 * Scrolls text items right to left across a vertical stack of rows, taking items from the list
 * given to setData in order and starting over at the end. The rows are a fixed pool of TextViews,
 * one per row, created up front. start posts emit messages to a main-thread handler, and each emit
 * takes a free TextView, fills it with the next item and runs a pooled translationX animator on
 * it. When an animation ends, its listener returns the view and the animator to the free queues
 * and posts another emit. The loop keeps itself going this way until stop tears down the views,
 * handler, animators and queues.
 */
package cn.melvono.lib.ring_view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 弹幕展示 View
 */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_BARRAGE_ROWS = 3 //默认弹幕行数
        const val DEFAULT_SPEED = 0.2f
        const val DEFAULT_TEXT_SIZE = 18f
        const val DEFAULT_TEXT_COLOR = "#FFFFFF"

        const val MSG_EMIT = 0x1000

        const val TAG = "BarrageView"
    }

    /**
     * These are the defaults getMySize uses for wrap_content or unspecified specs; at density 2
     * they come to 400 and 800 pixels.
     */
    private val minHeight = dpToPx(context, 400f).toInt()
    private val minWidth = dpToPx(context, 200f).toInt()

    /**
     * Scroll bounds, set in onSizeChanged: each animation runs from the right edge to past the
     * left edge.
     */
    private var mRect = RectF()
    /**
     * Paint of the first created row, used by getAnimator to measure text width; every row gets
     * the same text size, so one paint measures them all.
     */
    private var mPaint: Paint? = null

    /**
     * Rows not currently scrolling; emitBarrage takes from the head, and the end of an animation
     * returns a row to the tail.
     */
    private var cacheViewQueue = ConcurrentLinkedQueue<TextView>()
    /**
     * Animators whose run has ended, ready for getAnimator to retarget.
     */
    private var cacheFreeAnimatorQueue = ConcurrentLinkedQueue<ObjectAnimator>()
    /**
     * Running animators, tracked so stop can cancel them; the copy-on-write set lets the end
     * callback that cancel triggers remove entries while stop is still iterating.
     */
    private var cacheBusyAnimators = CopyOnWriteArraySet<Animator>()
    private var mHandler: BarrageHandler? = null
    private val mInterpolator = LinearInterpolator()

    private var mIsRunning = false
    private var mMaxBarrageRows = DEFAULT_BARRAGE_ROWS //弹幕行数
    private var mTextSize = DEFAULT_TEXT_SIZE           //弹幕字体大小
    private var mTextColor = Color.parseColor(DEFAULT_TEXT_COLOR) //弹幕颜色
    private var mVerticalMargin = 0 //两条弹幕上下间距
    private var mSpeed = DEFAULT_SPEED  //弹幕移动动画运行速度
    private var mBarrageBackground = 0        // 弹幕背景资源 id
    private var screenWidth: Int = 0    // 屏幕宽度


    //采用有序列表，主要用于按顺序弹幕投放，保证每次列表数据未发生变化，投放弹幕的顺序是一致的
    private var tags: List<String>? = null

    //标识tag下一个投放因子的下标, 用来实现顺序投放
    private var mIndex = 0

    init {
        // 赋初始值
        mVerticalMargin = dpToPx(context, 40f).toInt()
        if (null != attrs) {
            // Text size and vertical margin are read as pixels, so each attribute falls back to a
            // pixel value.
            val types = context.obtainStyledAttributes(attrs, R.styleable.BarrageView)
            mMaxBarrageRows =
                types.getInt(R.styleable.BarrageView_maxBarrageRows, DEFAULT_BARRAGE_ROWS)
            mTextSize = types.getDimension(R.styleable.BarrageView_barrageTextSize, DEFAULT_TEXT_SIZE)
            mTextColor =
                types.getColor(R.styleable.BarrageView_barrageTextColor, Color.parseColor(DEFAULT_TEXT_COLOR))
            mVerticalMargin =
                types.getDimensionPixelSize(R.styleable.BarrageView_barrageVerticalMargin, dpToPx(context, 40f).toInt())
            mSpeed = types.getFloat(R.styleable.BarrageView_barrageSpeed, DEFAULT_SPEED)
            mBarrageBackground = types.getResourceId(R.styleable.BarrageView_barrageBackground, 0)
            types.recycle()
        }
        orientation = VERTICAL

        screenWidth = getScreenWidth()

        // Rows are created here, so a freshly built view already holds mMaxBarrageRows children
        // before start is called.
        initBarrage()
    }

    /**
     * 创建一个弹幕 TextView 并添加到布局中
     */
    private fun createTextView(context: Context): TextView {
        val barrage = TextView(context)
        barrage.setTextColor(mTextColor)
        // The size is already in pixels, so the default of 18 means 18 px, not 18 sp.
        barrage.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        barrage.setBackgroundResource(mBarrageBackground)
        barrage.includeFontPadding = false

        barrage.setPadding(
            dpToPx(context, 12f).toInt(),
            dpToPx(context, 2f).toInt(),
            dpToPx(context, 12f).toInt(),
            dpToPx(context, 2f).toInt()
        )

        //设置默认文本
        barrage.text = ""
        barrage.gravity = Gravity.CENTER

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // Every row, the first included, gets this margin above it, which spaces the rows in the
        // vertical layout.
        layoutParams.topMargin = mVerticalMargin
        barrage.ellipsize = TextUtils.TruncateAt.END
        barrage.maxLines = 1

        addView(barrage, layoutParams)

        if (mPaint == null) {
            mPaint = barrage.paint
        }

        return barrage
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        // The added 0.5 rounds to nearest once callers truncate with toInt: 12 dp at density 2.625
        // is 31.5, plus 0.5 gives 32.
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    /**
     * 投放一条弹幕, 与 View 绑定，并启动动画, 通过 [MSG_EMIT]消息循环调用
     */
    private fun emitBarrage() {
        // An empty queue means every row is still scrolling, so this emit does nothing; the next
        // animation end posts another.
        val textView = cacheViewQueue.poll()
        "从队列中拿到一个TextView:$textView,当前队列元素数量: ${cacheViewQueue.size}"
        if (textView == null) {
            return
        }
        val content = getTagContent()
        if (content != null) {
            textView.text = content
            val animator = getAnimator(textView)
            "准备开始动画 : w = ${textView.width}  h = ${textView.height}  left = ${textView.left}  top = ${textView.top}"
            animator.start()
        } else {
            // With no content the row goes straight back to the queue and no animation starts, so
            // no end callback posts a further emit for it.
            cacheViewQueue.offer(textView)
        }
    }

    private fun getAnimator(textView: TextView): ObjectAnimator {
        // Width is the measured text plus horizontal padding; it falls back to the view's last
        // measured width only if no paint has been captured.
        val textViewWidth = mPaint?.measureText(textView.text.toString())?.plus(textView.paddingLeft)
            ?.plus(textView.paddingRight)
            ?: textView.measuredWidth.toFloat()

        var animator = cacheFreeAnimatorQueue.poll()

        // A new animator starts at the right edge and ends one item width left of the left edge,
        // so the text fully leaves the track before the row is freed.
        if (animator == null) {
            //新建一个对象
            animator = ObjectAnimator
                .ofFloat(textView, "translationX", mRect.right, mRect.left - textViewWidth)
                .apply {
                    // Duration in milliseconds is the full travel distance over the speed, so
                    // every item moves at the same pixels per millisecond. For example, a 1000 px
                    // track, a 200 px item and a speed of 0.2 give 6000 ms.
                    duration = ((mRect.width() + textViewWidth) / mSpeed).toLong()
                    interpolator = mInterpolator
                }

            setCustomAnimatorListener(animator, textView)

            "getAnimator ：新建一个对动画对象 : ${textView.text}  ${mRect.right} -> ${mRect.left - textViewWidth}"

        } else {
            //从对象缓存池中获取一个对象
            animator.let {
                // A pooled animator gets its target, values and duration reset for this item,
                // because the previous item's width may differ.
                it.target = textView
                it.setFloatValues(
                    mRect.right,
                    mRect.left - textViewWidth
                )
                it.duration = ((mRect.width() + textViewWidth) / mSpeed).toLong()
            }
            // Called in both branches so that the single listener on the animator points at the
            // row it now moves.
            setCustomAnimatorListener(animator, textView)
            "getAnimator ：从缓存里拿一个动画对象 :  ${textView.text}  ${mRect.right} -> ${mRect.left - textViewWidth}"

        }
        return animator
    }

    private fun getMySize(measureSpec: Int, defaultSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        // With wrap_content and 300 px available, a 400 px default yields 300; with match_parent
        // or a fixed size the spec wins whatever the default.
        return when (mode) {
            MeasureSpec.EXACTLY -> {
                //如果是具体的值或者match_parent
                size
            }

            MeasureSpec.AT_MOST -> {
                //如果是wrap_content
                defaultSize.coerceAtMost(size)
            }

            MeasureSpec.UNSPECIFIED -> {
                defaultSize
            }

            else -> 0
        }
    }

    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * 轮循取弹幕内容，如果到了队列末尾，则从头开始
     */
    private fun getTagContent(): String? {
        val tag = this.tags
        if (null == tag || tag.isEmpty()) {
            return null
        }
        val size = tag.size
        val realIndex: Int
        // An index past the end, which also happens after the list shrinks, wraps to 0: with three
        // items the calls return indexes 0, 1, 2, 0, 1 and so on.
        if (mIndex >= size) {
            realIndex = 0
            mIndex = 0
        } else {
            realIndex = mIndex
        }
        mIndex++
        return tag[realIndex]
    }

    /**
     * 初始化弹幕，创建 [mMaxBarrageRows] 个 TextView, 不断复用
     */
    private fun initBarrage() {
        val context = context
        // One TextView per row; these rows are the only ones, reused for every item.
        repeat(mMaxBarrageRows) {
            cacheViewQueue.offer(createTextView(context))
        }
    }

    /**
     * 给动画添加监听，在结束时将 TextView 回收到缓存队列
     */
    private fun setCustomAnimatorListener(animator: ObjectAnimator?, view: TextView) {
        animator?.let {
            val listeners = it.listeners
            // A pooled animator already carries the listener, so it is retargeted rather than
            // given a second one that would also run on end.
            if (listeners != null && listeners.isNotEmpty()) {
                val listener = listeners[0]
                if (listener is CustomAnimationListener) {
                    listener.textView = view
                }
            } else {
                animator.addListener(CustomAnimationListener(view))
            }
        }
    }

    inner class CustomAnimationListener(var textView: TextView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            "onAnimationStart :${textView.text} "
            cacheBusyAnimators.add(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            //在动画结束的时候将视图对象取出放入缓存队列
            cacheViewQueue.offer(textView)
            //将对象取出放入对象池
            animation.setTarget(null)
            if (animation is ObjectAnimator) {
                cacheFreeAnimatorQueue.offer(animation)
            }
            cacheBusyAnimators.remove(animation)
            "onAnimationEnd :${textView.text}"+" 存入缓存队列，当前队列元素数量：${cacheViewQueue.size}"
            // Posting the next emit here keeps the loop running; after stop the handler is null
            // and the chain ends.
            mHandler?.sendEmptyMessage(MSG_EMIT)
        }

        override fun onAnimationCancel(animation: Animator) {
            "onAnimationCancel: $textView"
        }

        override fun onAnimationRepeat(animation: Animator) {
            "onAnimationRepeat: $textView"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping on detach removes pending emits and running animators, so they do not outlive
        // the window.
        stop()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        "onMeasure ,childCount = ${childCount}"

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // The children are measured first, but this view's own size ignores them and comes only
        // from the specs and the 200 by 400 dp defaults.
        setMeasuredDimension(getMySize(widthMeasureSpec, minWidth), getMySize(heightMeasureSpec, minHeight))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The right and bottom edges are inset by the right and bottom padding; mRect gives the start
        // and end x of each scroll.
        mRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        )

        "onSizeChanged: $mRect"
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        "onWindowFocusChanged : $hasWindowFocus"
    }

    fun setData(tags: List<String>?) {
        this.tags = tags
    }

    /**
     * 开启弹幕
     */
    fun start() {
        // Only an idle view with content starts. Without tags, mIsRunning stays false, so a later
        // start after setData can still begin.
        if (mIsRunning) {
            return
        }
        val tags = this.tags
        if (null == tags || tags.isEmpty()) {
            //如果没有展示内容，直接返回
            return
        }

        if (mHandler == null) {
            mHandler = BarrageHandler(Looper.getMainLooper())
        }
        //如果之前调用过stop方法，弹幕队列清空，View被移除，需要重新创建
        if (childCount <= 0) {
            initBarrage()
        }

        var i = 0
        val maxBarrageRows = mMaxBarrageRows
        // The loop runs mMaxBarrageRows + 1 times, for example four emits for three rows; emits
        // beyond the free rows find the queue empty and return.
        while (i <= maxBarrageRows) {
            mHandler?.sendEmptyMessage(MSG_EMIT)
            i++
        }

        mIsRunning = true
    }

    fun stop() {
        mIsRunning = false
        // Removing the rows leaves childCount at 0, which is how start knows to rebuild them.
        removeAllViews()
        mHandler?.removeCallbacksAndMessages(null)
        // The handler is dropped before the animators are cancelled. The end callbacks that cancel
        // triggers then return items to queues that are cleared right after, and their emits go
        // nowhere.
        mHandler = null
        cacheBusyAnimators.map {
            (it as Animator).apply {
                cancel()
            }
        }
        cacheBusyAnimators.clear()
        cacheFreeAnimatorQueue.clear()
        cacheViewQueue.clear()
    }

    inner class BarrageHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            // The handler runs on the main looper, so emits, animator starts and view changes all
            // happen on the UI thread.
            if (msg.what == MSG_EMIT) {
                emitBarrage()
            }
        }
    }

}
