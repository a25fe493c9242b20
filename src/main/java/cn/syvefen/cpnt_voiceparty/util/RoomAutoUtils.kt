/*
 * Measures how long room items stay on screen in a RecyclerView grid and reports each item's time
 * for analytics. The constructor attaches a scroll listener that pauses Glide loads while the list
 * moves and resumes them at rest. On every scroll it feeds handleOnScrolled, which stamps views
 * reaching an edge with a show time and their RoomModel in view tags. It also reports views
 * leaving an edge through trackView, which sends an event to RingAnalyticsV2 and the optional
 * Callback. showViews keeps the views of the last visible range, which collectDataByFirstVisible
 * seeds, refreshShowTime re-stamps and trackAllView reports.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide

/**
 *
 * 自动采集
 */
class RoomAutoUtils(rv: RecyclerView) {
    /**
     * Set to 1 by init() and sent as is_recommend in every event.
     */
    var currentTab = 0
    var classifyCode = 0
    /**
     * When true, events carry orderIndex, and trackAllView skips views whose top lies below the
     * screen height.
     */
    var fromPlanet = false
    var tabType = 0
    var callback: Callback? = null
    /**
     * Edge views cached between scroll callbacks; each is reported once its edge position changes,
     * using the show time stamped in its tags.
     */
    private var firstView: View? = null
    private var firstNearView: View? = null
    private var lastView: View? = null
    private var lastNearView: View? = null
    private var mScreenHeight = 0
    private var totalCount = 0
    private var visibleCount = 0
    /**
     * Both stay -1 until the first scroll or collectDataByFirstVisible, so the first range
     * comparison always counts as a change.
     */
    private var firstVisible = -1
    private var lastVisible = -1
    private var rv: RecyclerView = rv
    /**
     * Entry i holds the view at position firstVisible + i, or null when that position has no
     * laid-out view.
     */
    private var showViews: MutableList<View?> = ArrayList()

    /**
     * One reused buffer for getLocationOnScreen, shared by handleOnScrolled and trackAllView.
     */
    private val locations: IntArray by lazy { IntArray(2) }

    init {
        init()
    }

    private fun bindTrackView(view: View?, position: Int) {
        view?.apply {
            trackView(this, position)
        }
    }

    /**
     * Only CommonChatRoomView instances are stamped; null passes the check, but the safe calls
     * make it a no-op. Each call overwrites the show time, so a later report counts from the
     * latest call.
     */
    private fun bindViewTag(view: View?) {
        if (view == null || view is CommonChatRoomView) {
            view?.setTag(R.id.key_post_show_time, System.currentTimeMillis())
            view?.setTag(R.id.key_item_post, (view as? CommonChatRoomView)?.getRoomModel())
        }
    }

    private fun handleOnScrolled(recyclerView: RecyclerView, dy: Int, isPlanet: Boolean = false) {
        // The cast throws if the layout manager is some other non-null type.
        var firstVisible: Int? = (recyclerView.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition()
        var lastVisible: Int? = (recyclerView.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition()
        // For planet lists, lastVisible becomes the lowest position whose top is above the screen
        // height, scanning upward. Example: positions 4..9 are laid out and 8 and 9 start below
        // the screen, so lastVisible becomes 7; if none qualify, it becomes 0.
        if (isPlanet && firstVisible != null && lastVisible != null && firstVisible != lastVisible) {
            var hasVisibleView = false
            // 从下往上找第一个在屏幕内的条目作为最后可见项
            for (index in lastVisible!! downTo firstVisible) {
                val view = rv.layoutManager?.findViewByPosition(index)
                if (view != null) {
                    val location = locations
                    view.getLocationOnScreen(location)
                    if (location[1] < mScreenHeight) {
                        lastVisible = index
                        hasVisibleView = true
                        break
                    }
                }
                if (index == firstVisible) break
            }
            if (!hasVisibleView) {
                lastVisible = 0
            }
        }
        visibleCount = recyclerView.layoutManager?.childCount ?: 0
        totalCount = recyclerView.layoutManager?.itemCount ?: 0
        // Positive dy moves content up. When the first position changes, the two cached top views
        // are reported with their old positions, then the first two attached children replace
        // them.
        if (dy > 0) {
            if (firstVisible == null || firstVisible != this.firstVisible) {
                bindTrackView(this.firstView, this.firstVisible)
                bindTrackView(this.firstNearView, this.firstVisible + 1)
                this.firstView = rv.layoutManager?.getChildAt(0)
                this.firstNearView = rv.layoutManager?.getChildAt(1)
                // 第一条和第二条有感知
            }
            // The bottom pair is re-fetched and re-stamped on every downward scroll.
            this.lastView = rv.layoutManager?.findViewByPosition(lastVisible ?: 0)
            this.lastNearView = rv.layoutManager?.findViewByPosition((lastVisible ?: 0) - 1)
            bindViewTag(this.lastView)
            bindViewTag(this.lastNearView)
        } else {
            // Covers upward and zero dy, mirroring the branch above: the old bottom pair is
            // reported when the last position changes, and the top pair is re-stamped.
            if (lastVisible == null || lastVisible != this.lastVisible) {
                bindTrackView(this.lastView, lastVisible ?: 0)
                bindTrackView(this.lastNearView, (lastVisible ?: 0) - 1)
                this.lastView = rv.layoutManager?.findViewByPosition(lastVisible ?: 0)
                this.lastNearView = rv.layoutManager?.findViewByPosition((lastVisible ?: 0) - 1)
            }
            this.firstView = rv.layoutManager?.getChildAt(0)
            if ((rv.layoutManager?.itemCount ?: 0) > 0) {
                this.firstNearView = rv.layoutManager?.getChildAt(1)
            }
            bindViewTag(this.firstView)
            bindViewTag(this.firstNearView)
        }
        // showViews is rebuilt only when the range changed. Example: moving from 3..8 to 4..9
        // refills six entries.
        if (!(firstVisible != null && firstVisible == this.firstVisible && lastVisible != null && lastVisible == this.lastVisible)) {
            this.firstVisible = firstVisible ?: 0
            this.lastVisible = lastVisible ?: 0
            showViews.clear()
            for (i in this.firstVisible..this.lastVisible) {
                showViews.add(rv.layoutManager?.findViewByPosition(i))
            }
        }
        SLogApi.iOnlyPrint(
            "ringHouse", "id = ${(firstView as? CommonChatRoomView)?.getRoomModel()?.id} " +
                    "firstView = ${(firstView as? CommonChatRoomView)?.getRoomModel()?.topic}" +
                    "  firstNearViewId = ${(firstNearView as? CommonChatRoomView)?.getRoomModel()?.id} " +
                    "firstNearView = ${(firstNearView as? CommonChatRoomView)?.getRoomModel()?.topic} " +
                    "lastViewId = ${(lastView as? CommonChatRoomView)?.getRoomModel()?.id} " +
                    "lastView = ${(lastView as? CommonChatRoomView)?.getRoomModel()?.topic} " +
                    "lastVisible = $lastVisible" +
                    "  lastNearViewId = ${(lastNearView as? CommonChatRoomView)?.getRoomModel()?.id} " +
                    "lastNearView = ${(lastNearView as? CommonChatRoomView)?.getRoomModel()?.topic}"
        )
    }

    /**
     * The screen height is read once here and is not refreshed on later layout changes.
     */
    private fun init() {
        currentTab = 1
        mScreenHeight = ScreenUtils.getScreenHeight()
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val context: Context = rv.context ?: return
                // Glide.with is not called for a destroyed Activity, and a null context ends the
                // callback.
                if (context is Activity && context.isDestroyed) return
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(context).pauseRequests()
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(context).resumeRequests()
                    else -> {}
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Ordinary lists always pass isPlanet = false; planet lists must call
                // scrollPlanetRoomList themselves.
                handleOnScrolled(recyclerView, dy)
            }
        })
    }

    private fun trackRoomView(
        roomId: String?,
        duration: Long,
        isRecommend: Int,
        isFire: Int,
        algExt: String? = "",
        classify: Int,
        tabType: Int,
        orderIndex: Int,
        isFlowUse: Int,
    ) {
        // Duration is in whole seconds, so an item shown for under 1000 ms yields 0 and is
        // dropped, as is any event without a room id.
        if (roomId.isNullOrEmpty() || duration <= 0) return
        val map = HashMap<String, Any>()
        map["RoomId"] = roomId
        if (fromPlanet) {
            map["orderIndex"] = orderIndex.toString()
        }
        map["vTime"] = duration.toString()
        map["is_recommend"] = isRecommend.toString()
        map["is_fire"] = isFire.toString()
        // A null algExt becomes the text "null" here.
        map["algExt"] = algExt.toString()
        map["room_type"] = classify.toString()
        map["tab_type"] = tabType.toString()
        map["is_flow_use"] = if (isFlowUse == 1) "1" else "0"
        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_RoomId", map)
    }

    /**
     * Builds the event from the tags bindViewTag or collectDataByFirstVisible left on the view;
     * views without a RoomModel tag report nothing.
     */
    private fun trackView(view: View?, orderIndex: Int) {
        if (view == null) return
        val tag = view.getTag(R.id.key_item_post)
        val time: Long = try {
            val tagTime = view.getTag(R.id.key_post_show_time) as? Long
            // If the show-time tag is missing or not a Long, time falls back to 0.
            tagTime ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (tag is RoomModel) {
            // Integer division truncates. Example: stamped 12 500 ms ago gives 12.
            val duration = (System.currentTimeMillis() - time) / 1000

            val isFire = if (tag.cornerMark?.isHot() == true)
                1
            else
                0
            trackRoomView(
                tag.id,
                duration,
                currentTab,
                isFire,
                tag.recPageId,
                classifyCode,
                tabType,
                orderIndex,
                tag.roomSource
            )
            // The callback gets the same duration, after the analytics event.
            callback?.trackItemView(tag, duration)
        }
    }

    /**
     * Resets the tracked range to what is visible now and restarts the clocks of every room view
     * in it.
     */
    fun collectDataByFirstVisible() {
        showViews.clear()
        val firstV: Int = (rv.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val lastV: Int = (rv.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition() ?: 0
        firstVisible = firstV
        lastVisible = lastV
        var i: Int = firstV
        while (i <= lastV) {
            val view = rv.layoutManager?.findViewByPosition(i)
            if (view is CommonChatRoomView) {
                view.setTag(R.id.key_post_show_time, System.currentTimeMillis())
                view.setTag(R.id.key_item_post, view.getRoomModel())
            }
            showViews.add(view)
            i++
        }
    }

    /**
     * Restarts the clock of every view in the last range, so later reports count from this moment.
     */
    fun refreshShowTime() {
        for (index in showViews.indices) {
            val view = showViews[index]
            view?.setTag(R.id.key_post_show_time, System.currentTimeMillis())
        }
    }

    /**
     * The scroll listener stays attached to rv, so later scrolls still update state and send
     * events.
     */
    fun release(){
        callback = null
        showViews.clear()
    }

    fun scrollPlanetRoomList(recyclerView: RecyclerView, dy: Int) {
        handleOnScrolled(recyclerView, dy, true)
    }

    /**
     * orderIndex here is the index within showViews, not the adapter position. Example: the view
     * at firstVisible is reported as 0.
     */
    fun trackAllView() {
        for (index in showViews.indices) {
            val view = showViews[index]
            view?.apply {
                if (fromPlanet) {
                    val location = locations
                    view.getLocationOnScreen(location)
                    if (location[1] > mScreenHeight) {
                        // Skips only this view; the loop goes on with the next index.
                        return@apply
                    }
                }
                trackView(showViews[index], index)
            }
        }
    }

    fun updateClassifyCode(code: Int) {
        classifyCode = code
    }

    fun updateTabType(type: Int) {
        tabType = type
    }

    /**
     * Receives every reported RoomModel with the same whole-second duration sent to analytics.
     */
    interface Callback {
        fun trackItemView(roomModel: RoomModel?, duration: Long)
    }

}
