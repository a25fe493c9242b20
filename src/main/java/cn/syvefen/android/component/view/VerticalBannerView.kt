/*
 * Shows a list of items in a ViewPager that wraps around and advances by itself. With two or more
 * items, BannerAdapter adds one extra page at each end, and the page listener turns each pager
 * page back into a data index kept in currentPosition. goScroll starts a single-thread scheduled
 * executor that only sends a message to mPlayHandler every mAutoPlayInterval seconds; the handler
 * then calls scrollToNextItem on the thread that built the view. Touch down, detach and hidden
 * states call pauseScroll; touch up or cancel, attach and becoming visible call goScroll, and
 * mPlaying stops a second executor from starting.
 */
package cn.syvefen.android.component.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 横幅列表，可无限循环滚动的。
 */
class VerticalBannerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBannerAdapter: BannerAdapter<T>? = null

    private var mViewPager: BannerViewPager? = null

    /**
     * In seconds; used as both the first delay and the period, so the first automatic scroll comes
     * 3 s after goScroll.
     */
    private var mAutoPlayInterval = 3 //轮播间隔，默认3s

    protected var currentPosition = 0

    private var mPlaying = false    //是否处于正在播放中的状态

    private var mPageChangeDuration = 300
    protected var mExecutor: ScheduledExecutorService? = null
    /**
     * Handler without an explicit Looper uses the looper of the thread constructing the view, so
     * page changes run there rather than on the executor thread.
     */
    private val mPlayHandler = Handler(Handler.Callback {
        scrollToNextItem(currentPosition)
        true
    })

    //初始化
    init {
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        mViewPager = BannerViewPager(context)
        addView(mViewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Maps the pager page to a data index; with 3 items, page 4 (the trailing wrap
                // page) gives index 0.
                currentPosition = mBannerAdapter?.getInnerAdapterPosition(position) ?: 0
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun isValid(): Boolean {
        if (mViewPager == null) {
            return false
        }
        if (mBannerAdapter == null) {
            return false
        }
        // An empty list makes the banner invalid, so goScroll, showBannerView and updateBannerView
        // all stop early.
        if (mBannerAdapter?.mData?.size == 0) {
            return false
        }
        return true
    }

    /**
     * 滚动到下个项目
     */
    private fun scrollToNextItem(position: Int) {
        // Passes the data index plus two as a pager position. Data item i sits on pager page i + 1,
        // so page i + 2 is the page after it. From the trailing wrap page the pager first jumps,
        // without animation, to page 1, which shows the same item.
        if (mViewPager?.currentItem == (mBannerAdapter?.count ?: 0) - 1) mViewPager?.setCurrentItem(1, false)
        mViewPager?.setCurrentItem(position + 2, true)
    }

    /**
     * 隐藏横幅,并清空数据
     */
    fun dismissBannerView() {
        visibility = GONE
        // After clearing, isValid returns false until data is added back to the same list.
        mBannerAdapter?.mData?.clear()
    }

    /**
     * 按下时暂停轮播，抬起或取消时恢复轮播。
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_CANCEL -> {
                goScroll()
            }
            MotionEvent.ACTION_UP -> {
                goScroll()
            }
            MotionEvent.ACTION_DOWN -> {
                pauseScroll()
            }
            else -> {}
        }
        // The event is always passed on, so pausing never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 开启轮播，如果在播放状态，则不执行此方法
     */
    fun goScroll() {
        if (!isValid()) return
        if (mPlaying) {
            return
        }
        // Shuts down any executor still referenced before a new one replaces it.
        pauseScroll()
        mExecutor = Executors.newSingleThreadScheduledExecutor()
        mExecutor?.scheduleAtFixedRate({
            // Only a message is sent here; the scroll itself happens in mPlayHandler.
            mPlayHandler.obtainMessage().sendToTarget()
        }, mAutoPlayInterval.toLong(), mAutoPlayInterval.toLong(), TimeUnit.SECONDS)
        mPlaying = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        goScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseScroll()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            goScroll()
        } else {
            pauseScroll()
        }
    }

    /**
     * 暂停轮播，关闭定时任务
     */
    fun pauseScroll() {
        // A shut-down executor cannot be reused, which is why goScroll always creates a new one.
        mExecutor?.shutdown()
        mPlaying = false
    }

    /**
     * 设置轮播适配器
     */
    fun setBannerAdapter(adapter: BannerAdapter<T>?) {
        mBannerAdapter = adapter
        mViewPager?.adapter = mBannerAdapter
        // The limit equals the full page count, so with 3 items all 5 pages stay instantiated.
        mViewPager?.offscreenPageLimit = mBannerAdapter?.count ?: 0
        mViewPager?.adapter?.notifyDataSetChanged()
        // Lands on page 1, the first real item, when wrap pages exist.
        setCurrentItem(0)
        // With a single item the count is 1 and there are no wrap pages, so autoplay is not
        // started.
        if ((mBannerAdapter?.count ?: 0) > 1) {
            goScroll()
        }
    }

    /**
     * 设置当前项。
     */
    fun setCurrentItem(position: Int) {
        // Adds one to skip the leading wrap page whenever the adapter has more than one page.
        mViewPager?.setCurrentItem(if ((mBannerAdapter?.count ?: 0) > 1) position + 1 else position, false)
    }

    /**
     * 设置预加载页数
     */
    fun setOffscreenPageLimit(limit: Int) {
        mViewPager?.offscreenPageLimit = limit
    }

    /**
     * 设置滚动一页时间
     */
    fun setPageChangeDuration(duration: Int) {
        mPageChangeDuration = duration
    }

    /**
     * 显示横幅
     */
    fun showBannerView(topMargin: Int) {
        if (!isValid()) {
            dismissBannerView()
            return
        }
        visibility = VISIBLE
        mBannerAdapter?.notifyDataSetChanged()
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        background = ContextCompat.getDrawable(context, R.drawable.c_ct_bg_gift_view_mention)
        setPadding(ScreenUtils.dpToPx(4f).toInt(), ScreenUtils.dpToPx(3f).toInt(), 0, ScreenUtils.dpToPx(6f).toInt())
    }

    /**
     * 更新横幅
     */
    fun updateBannerView() {
        if (!isValid()) {
            dismissBannerView()
            return
        }
        visibility = VISIBLE
        mBannerAdapter?.notifyDataSetChanged()
    }

    /**
     * 无限轮播适配器
     */
    abstract class BannerAdapter<T>
    constructor(val mData: ArrayList<T>) : PagerAdapter() {
        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager destroy and recreate every page on each
            // notifyDataSetChanged.
            return POSITION_NONE
        }

        override fun getCount(): Int {
            // Zero or one item gets no wrap pages; 3 items give 5 pages: last item, items 0 to 2,
            // first item.
            return if (mData.size <= 1) {
                mData.size
            } else {
                mData.size + 2
            }
        }

        abstract fun getItemView(context: Context, item: T, position: Int): View?
        fun getInnerAdapterPosition(position: Int): Int {
            if (mData.size == 0) {
                return 0
            }
            // Kotlin's % keeps the sign of the dividend, so page 0 gives -1 and the next step
            // turns it into size - 1.
            var innerPosition = (position - 1) % mData.size
            if (innerPosition < 0) {
                innerPosition += mData.size
            }
            return innerPosition
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                container.removeView(`object`)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // getOrNull covers an index with no item, for example after the list was cleared while
            // pages still exist.
            val item = mData.getOrNull(getInnerAdapterPosition(position)) ?: return View(container.context)
            val itemView = getItemView(container.context, item, getInnerAdapterPosition(position))
            // If getItemView returns null, a blank placeholder view is added and returned instead.
            val pageView = itemView ?: View(container.context)
            container.addView(pageView)
            return pageView
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page is keyed by its own view, matching what instantiateItem returns and
            // destroyItem removes.
            return view == `object`
        }
    }
}
