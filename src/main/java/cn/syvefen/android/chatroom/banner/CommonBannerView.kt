/*
 * The pager callback does the wrapping. onPageSelected skips the padded copies,
 * onPageScrollStateChanged jumps off them once scrolling stops, and every callback maps the pager
 * position through the adapter before telling the listeners. Auto turning is a Runnable that posts
 * itself again; started records whether it should run, so detaching stops the posts and
 * reattaching resumes them.
 */
package cn.syvefen.android.chatroom.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.chatroom.banner.adapter.BaseBannerAdapter
import cn.syvefen.android.chatroom.banner.listener.OnBannerListener
import cn.syvefen.android.chatroom.banner.listener.OnPageChangeListener

/**
 * An endless banner on a ViewPager2. The adapter pads the real items with a copy of the last one
 * in front and of the first one behind; when the pager settles on a copy it jumps to the real page
 * without animation. Page listeners get real positions. With auto loop on, the banner turns every
 * [loopTime] ms while it is attached.
 */
class CommonBannerView<T, BA : BaseBannerAdapter<T>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager2(context)
    private var adapter: BA? = null
    private val pageChangeListeners = ArrayList<OnPageChangeListener>()
    private var autoLoop = true
    private var started = false
    var loopTime = 3000L

    /**
     * Advances one page and posts itself again; it stops once auto loop is off or fewer than two
     * pages exist.
     */
    private val loopTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (!autoLoop || count <= 1) return
            // The modulo keeps the index within the padded count. Reaching the trailing copy (4
            // with three real pages) is turned into page 1 by the idle handler.
            viewPager.currentItem = (viewPager.currentItem + 1) % count
            postDelayed(this, loopTime)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Falls back to the raw pager position when no adapter is set.
                val real = adapter?.getRealPosition(position) ?: position
                pageChangeListeners.forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                val realCount = adapter?.getRealCount() ?: 0
                // The padded copies are not reported: the jump to the real page reports it.
                if (realCount > 1 && (position == 0 || position == realCount + 1)) return
                val real = adapter?.getRealPosition(position) ?: position
                pageChangeListeners.forEach { it.onPageSelected(real) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits for IDLE, so the copy slides in first and the switch to the real
                // page is silent. With 3 real pages, settling on 0 jumps to 3 and settling on 4
                // jumps to 1.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val realCount = adapter?.getRealCount() ?: 0
                    if (realCount > 1) {
                        when (viewPager.currentItem) {
                            0 -> viewPager.setCurrentItem(realCount, false)
                            realCount + 1 -> viewPager.setCurrentItem(1, false)
                        }
                    }
                }
                // Listeners hear every state change, including the IDLE that comes before a jump.
                pageChangeListeners.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    fun setAdapter(adapter: BA) {
        this.adapter = adapter
        viewPager.adapter = adapter
    }

    fun getAdapter(): BA? = adapter

    fun setDatas(datas: List<T>?) {
        val bannerAdapter = adapter ?: return
        bannerAdapter.setDatas(datas)
        bannerAdapter.notifyDataSetChanged()
        // Starts on page 1, the first real page, when copies surround it. With fewer than two
        // items the wrapping code is skipped, so it starts on page 0.
        viewPager.setCurrentItem(if (bannerAdapter.getRealCount() > 1) 1 else 0, false)
        // Each data load restarts the timer, so the next turn is a full loopTime away.
        if (autoLoop) {
            start()
        }
    }

    fun setOnBannerListener(listener: OnBannerListener<T>?) {
        // The listener goes to the adapter; before setAdapter it is dropped.
        adapter?.setOnBannerListener(listener)
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener) {
        pageChangeListeners.add(listener)
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. */
    fun setOrientation(orientation: Int) {
        viewPager.orientation = orientation
    }

    fun setUserInputEnabled(enabled: Boolean) {
        viewPager.isUserInputEnabled = enabled
    }

    fun setAutoLoop(autoLoop: Boolean) {
        this.autoLoop = autoLoop
        if (!autoLoop) {
            stop()
        }
    }

    fun start() {
        // Removes any pending turn before posting, so repeated calls leave a single pending task.
        stop()
        if (autoLoop) {
            started = true
            postDelayed(loopTask, loopTime)
        }
    }

    fun stop() {
        started = false
        removeCallbacks(loopTask)
    }

    fun destroy() {
        // Also clears every listener added so far.
        stop()
        pageChangeListeners.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a loop that was running when the view was detached.
        if (started) {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // stop clears started, so the flag is saved and restored here; without this, reattaching
        // would not resume the loop.
        val wasStarted = started
        stop()
        started = wasStarted
        super.onDetachedFromWindow()
    }
}
