/*
 * Measures how long each music-room card stays on screen in a grid RecyclerView and reports it as
 * an analytics exposure event. The constructor attaches a scroll listener that pauses Glide
 * loading while the list moves. On each scroll step, the listener stamps cards entering at one
 * edge with a show time and a room model in view tags, and reports cards leaving at the other
 * edge. trackView reads those tags back, converts the elapsed time to whole seconds and passes it
 * to trackRoomView and the optional Callback. collectDataByFirstVisible, refreshShowTime and
 * trackAllView let the host stamp or report the whole visible window, kept in showViews, outside
 * of scrolling.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import com.bumptech.glide.Glide
import java.util.ArrayList

class MusicRoomAutoUtils(private val rv: RecyclerView) {
    var classifyCode = 0
    var tabType = 0
    /**
     * Set to 1 by init and sent in the is_recommend slot of every exposure event.
     */
    var currentTab = 0
    var fromPlanet = false
    private var totalCount = 0
    private var visibleCount = 0
    /**
     * Both start at -1, so the first scroll step always differs from them and fills showViews.
     */
    private var firstVisible = -1
    private var lastVisible = -1
    /**
     * The top two and bottom two cards that were last stamped; each is reported when a later
     * scroll step moves it out at its edge.
     */
    private var firstView: View? = null
    private var firstNearView: View? = null
    private var lastView: View? = null
    private var lastNearView: View? = null
    /**
     * Views for the last known visible position range, in order; a position with no attached view
     * is stored as null.
     */
    private var showViews: MutableList<View?> = ArrayList()
    private var callback: Callback? = null
    internal var channel: String? = "0"


    interface Callback {
        fun trackItemView(model: RoomModel?, time: Long)
    }

    init {
        init()
    }

    /**
     * Only CommonChatMusicRoomView cards get tags; a null view passes the check, but the safe
     * calls leave it untouched. Calling this again overwrites the earlier show time.
     */
    private fun bindViewTag(v: View?) {
        if (v == null || v is CommonChatMusicRoomView) {
            v?.setTag(R.id.key_post_show_time, System.currentTimeMillis())
            v?.setTag(R.id.key_item_post, (v as? CommonChatMusicRoomView)?.getRoomModel())
        }
    }

    private fun bindTrackView(v: View?, position: Int) {
        if (v != null) {
            trackView(v, position)
        }
    }

    /**
     * Runs on every onScrolled step; a missing layout manager gives null positions, which are
     * treated as 0 below.
     */
    private fun handleOnScrolled(view: RecyclerView, dy: Int) {
        val first =
            (view.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition()
        val last =
            (view.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition()
        visibleCount = view.layoutManager?.childCount ?: 0
        totalCount = view.layoutManager?.itemCount ?: 0
        // A dy of 0, as in a layout pass, takes the upward branch.
        if (dy > 0) {
            // Scrolling down: items leaving at the top are tracked, new bottom items get tagged
            if (first != firstVisible) {
                // The old firstView is reported with the position it was shown at.
                bindTrackView(firstView, firstVisible)
                // The neighbour is reported one position below, using firstVisible before it is
                // updated further down.
                bindTrackView(firstNearView, firstVisible + 1)
                // Children 0 and 1 are the top two attached views, not adapter positions 0 and 1.
                firstView = rv.layoutManager?.getChildAt(0)
                firstNearView = rv.layoutManager?.getChildAt(1)
            }
            lastView = rv.layoutManager?.findViewByPosition(last ?: 0)
            lastNearView = rv.layoutManager?.findViewByPosition((last ?: 0) - 1)
            // This runs on every downward step, so a bottom card's show time keeps moving forward
            // while it stays last or next-to-last.
            bindViewTag(lastView)
            bindViewTag(lastNearView)
        } else {
            // Scrolling up: items leaving at the bottom are tracked, new top items get tagged
            if (last != lastVisible) {
                bindTrackView(lastView, last ?: 0)
                bindTrackView(lastNearView, (last ?: 0) - 1)
                lastView = rv.layoutManager?.findViewByPosition(last ?: 0)
                lastNearView = rv.layoutManager?.findViewByPosition((last ?: 0) - 1)
            }
            firstView = rv.layoutManager?.getChildAt(0)
            // Child 1 is only read when the adapter has items; otherwise firstNearView keeps its
            // previous value.
            if ((rv.layoutManager?.itemCount ?: 0) > 0) {
                firstNearView = rv.layoutManager?.getChildAt(1)
            }
            bindViewTag(firstView)
            bindViewTag(firstNearView)
        }

        // Example: moving from range 3..8 to 4..9 rebuilds showViews with the views at positions 4
        // to 9.
        if (first != firstVisible || last != lastVisible) {
            firstVisible = first ?: 0
            lastVisible = last ?: 0
            showViews.clear()
            for (i in firstVisible..lastVisible) {
                showViews.add(rv.layoutManager?.findViewByPosition(i))
            }
        }

        SLogApi.iOnlyPrint(
            "ringHouse",
            "id = ${(firstView as? CommonChatMusicRoomView)?.getRoomModel()?.id}" +
                    " firstView = ${(firstView as? CommonChatMusicRoomView)?.getRoomModel()?.topic}" +
                    "  firstNearViewId = ${(firstNearView as? CommonChatMusicRoomView)?.getRoomModel()?.id}" +
                    " firstNearView = ${(firstNearView as? CommonChatMusicRoomView)?.getRoomModel()?.topic}" +
                    " lastViewId = ${(lastView as? CommonChatMusicRoomView)?.getRoomModel()?.id}" +
                    " lastView = ${(lastView as? CommonChatMusicRoomView)?.getRoomModel()?.topic}" +
                    " lastVisible = $last" +
                    "  lastNearViewId = ${(lastNearView as? CommonChatMusicRoomView)?.getRoomModel()?.id}" +
                    " lastNearView = ${(lastNearView as? CommonChatMusicRoomView)?.getRoomModel()?.topic}"
        )
    }

    private fun init() {
        currentTab = 1
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Returns early without a context or for a destroyed Activity, because Glide.with
                // rejects a destroyed Activity.
                val context = rv.context ?: return
                if (context is Activity && context.isDestroyed) return
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(context).resumeRequests()
                    }
                    // Image loads pause while the list is dragged or settling and resume once it
                    // is idle.
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        Glide.with(context).pauseRequests()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleOnScrolled(recyclerView, dy)
            }
        })

    }

    fun setChannel(channel: String? = "0") {
        this.channel = channel
    }

    private fun trackRoomView(
        roomId: String?,
        vTime: Long,
        isRecommend: Int,
        isFire: Int,
        algExt: String? = "",
        roomType: Int,
        tabType: Int,
        orderIndex: Int,
        isFlowUse: Int,
    ) {
        // Cards seen for under a second have a vTime of 0 after the integer division in trackView
        // and are dropped here, as are rooms without an id.
        if (roomId.isNullOrEmpty() || vTime <= 0) return
        val extMap = mutableMapOf<String, Any>()
        extMap["RoomId"] = roomId
        // orderIndex is only sent when fromPlanet is set.
        if (fromPlanet) extMap["orderIndex"] = orderIndex.toString()
        extMap["vTime"] = vTime.toString()
        extMap["is_recommend"] = isRecommend.toString()
        extMap["is_fire"] = isFire.toString()
        // A null algExt becomes the text "null" through Kotlin's toString on a nullable value.
        extMap["algExt"] = algExt.toString()
        extMap["room_type"] = roomType.toString()
        extMap["tab_type"] = tabType.toString()
        extMap["channel"] = channel ?: "0"
        // Any source other than 1 is reported as 0.
        extMap["is_flow_use"] = if (isFlowUse == 1) "1" else "0"
        RingAnalyticsV2.getInstance().onEvent("exp", "RoomList_RoomId", extMap)
    }

    private fun trackView(v: View?, position: Int) {
        if (v == null) return
        val model = v.getTag(R.id.key_item_post)
        var showTime: Long
        try {
            // A missing tag makes the cast throw, and showTime falls back to 0.
            showTime = v.getTag(R.id.key_post_show_time) as Long
        } catch (e: Exception) {
            e.printStackTrace()
            showTime = 0
        }
        if (model is RoomModel) {
            // Whole seconds, truncated: shown at 10,000 ms and read at 13,500 ms gives 3.
            val vTime = (System.currentTimeMillis() - showTime) / 1000
            val roomModel = model as RoomModel?
            trackRoomView(
                roomModel?.id,
                vTime,
                currentTab,
                if (roomModel?.cornerMark?.isHot() == true) 1 else 0,
                roomModel?.recPageId,
                roomModel?.classifyCode ?: 0,
                tabType,
                position,
                roomModel?.roomSource ?: 0
            )
            // The callback gets the same vTime, including a vTime of 0 that trackRoomView drops.
            this.callback?.trackItemView(roomModel, vTime)
        }
    }

    /**
     * Resets tracking to the current visible range. Every room card in that range is stamped with
     * the current time, and firstVisible and lastVisible are set so the next scroll step compares
     * against this range.
     */
    fun collectDataByFirstVisible() {
        showViews.clear()
        val _firstVisible = (rv.layoutManager as GridLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val _lastVisible = (rv.layoutManager as GridLayoutManager?)?.findLastVisibleItemPosition() ?: 0

        firstVisible = _firstVisible
        lastVisible = _lastVisible

        var i = _firstVisible
        while (i <= _lastVisible) {
            val v = rv.layoutManager?.findViewByPosition(i)
            if (v is CommonChatMusicRoomView) {
                v.setTag(R.id.key_post_show_time, System.currentTimeMillis())
                v.setTag(R.id.key_item_post, v.getRoomModel())
            }
            showViews.add(v)
            i++
        }
    }

    /**
     * Restamps every view in showViews, so a later trackAllView measures from this call; the room
     * model tags keep their values.
     */
    fun refreshShowTime() {
        for (v in showViews) {
            v?.setTag(R.id.key_post_show_time, System.currentTimeMillis())
        }
    }

    /**
     * Drops the callback and the tracked views; the scroll listener added in init stays attached.
     */
    fun release() {
        callback = null
        showViews.clear()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Each tracked view is reported with its index in showViews as the position, so the top
     * visible card gets 0 rather than its adapter position.
     */
    fun trackAllView() {
        for (i in showViews.indices) {
            trackView(showViews[i], i)
        }
    }

    fun updateClassifyCode(classifyCode: Int) {
        this.classifyCode = classifyCode
    }

    fun updateTabType(tabType: Int) {
        this.tabType = tabType
    }


}
