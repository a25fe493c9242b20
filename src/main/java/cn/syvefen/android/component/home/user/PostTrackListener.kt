/*
 * Measures how long post items stay fully visible in a RecyclerView and reports each such time as
 * a view event. Scroll callbacks call track(), which stamps a start time on post holders that are
 * now fully visible. It then compares the current fully visible range with the previous one and
 * reports the items that dropped out of it. Detaching a child also reports that item. The start
 * time is kept in each item view's tag under post_start_time, and every path that reports resets
 * that tag to -1 so the same stretch is not reported twice.
 */
package cn.syvefen.android.component.home.user

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter
import cn.syvefen.android.component.home.user.adapter.UserHomeViewHolder
import cn.syvefen.android.component.square.post.MetaUserPostViewHolder
import cn.syvefen.android.component.square.post.PostUserViewHolder
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.post.CollectPostProvider
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.track.SquareEventUtilsV2

class PostTrackListener(val rv: RecyclerView, val eventId: String, val iPageParams: IPageParams? = null) :
    RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {
    /**
     * The cast runs on the first scroll callback, so a layout manager that is not a
     * LinearLayoutManager throws ClassCastException there.
     */
    private val ll by lazy {
        rv.layoutManager as LinearLayoutManager
    }
    /**
     * Fully visible range seen by the previous track() call; -1 means nothing was fully visible,
     * or track() has not run yet.
     */
    private var lastFirst = -1
    private var lastLast = -1

    private fun putStart(holder: RecyclerView.ViewHolder) {
        SLogApi.dOnlyPrint("TrackListener", "putStart")
        val start = holder.itemView.getTag(R.id.post_start_time)
        SLogApi.dOnlyPrint("TrackListener", "putStart start == $start")
        // An existing positive Long keeps the earliest time, so repeated scroll callbacks do not
        // restart the clock; the Int -1 reset value fails the Long check and counts as unset.
        if (start != null && start is Long && start > 0L) {
            return
        }
        holder.itemView.setTag(R.id.post_start_time, System.currentTimeMillis())
    }

    // Marks fully visible items with a start time and reports those that left the fully visible range
    private fun track() {
        val first = ll.findFirstCompletelyVisibleItemPosition()
        val last = ll.findLastCompletelyVisibleItemPosition()
        SLogApi.dOnlyPrint("TrackListener", "track() first == $first")
        SLogApi.dOnlyPrint("TrackListener", "track() last == $last")
        // When nothing is fully visible, both positions are -1, so the loop covers only -1 and the
        // i >= 0 check skips it.
        if (first <= last) {
            for (i in first..last) {
                if (i >= 0) {
                    val holder = rv.findViewHolderForAdapterPosition(i)
                    if (holder is CollectPostProvider.PostVH
                        || holder is UserHomeListAdapter.ViewHolder
                        || holder is PostUserViewHolder
                        || holder is UserHomeViewHolder
                    ) {
                        putStart(holder!!)
                    }
                }
            }
        }
        // The top of the range moving down means items scrolled off the top. Example: previous
        // 3..7, now 5..9, so positions 3 and 4 are reported; if nothing is fully visible now, only
        // lastFirst is reported.
        if (first < 0) {
            if (lastFirst >= 0) {
                track(lastFirst)
            }
        } else if (lastFirst in 0 until first) {
            for (i in lastFirst until first) {
                track(i)
            }
        }
        // Example: previous 3..7, now 1..5, so positions 6 and 7 are reported from the bottom.
        if (last < 0) {
            if (lastLast >= 0) {
                track(lastLast)
            }
        } else if (last < lastLast) {
            for (i in last + 1..lastLast) {
                track(i)
            }
        }
        // Saved after reporting so the next call compares against this range.
        lastFirst = first
        lastLast = last
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    /**
     * Reports the item when its view leaves the window, then resets the tag so a later range
     * comparison finds no start time for it.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        val holder = rv.findContainingViewHolder(view)
        if (holder is CollectPostProvider.PostVH
            || holder is UserHomeListAdapter.ViewHolder
            || holder is PostUserViewHolder
            || holder is UserHomeViewHolder
        ) {
            track(holder.layoutPosition, holder)
            holder.itemView.setTag(R.id.post_start_time, -1)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        track()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        track()
    }

    /**
     * Gate used by both reporting paths to decide which holder types are considered.
     */
    fun trackView(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is MetaUserPostViewHolder
                || holder is CollectPostProvider.PostVH
                || holder is UserHomeListAdapter.ViewHolder
                || holder is PostUserViewHolder
                || holder is UserHomeViewHolder
    }


    // Reports the view time of the post at the given position and clears its start time
    private fun track(position: Int) {
        if (position < 0) {
            return
        }
        val holder = rv.findViewHolderForAdapterPosition(position)
        track(position, holder)
    }

    /**
     * Reports only when the tag holds a positive Long. Example: start 1000 and now 4500 give vTime
     * 3500, sent as "3500". A holder type that yields no post exits without reporting, and an
     * empty algExt is sent as "-100".
     */
    private fun track(position: Int, holder: RecyclerView.ViewHolder?) {
        if (!trackView(holder)) return
        var post: Post? = null
        val start = holder?.itemView?.getTag(R.id.post_start_time)
        SLogApi.dOnlyPrint("TrackListener", "track start == $start")
        if (start != null) {
            if (start is Long) {
                if (start > 0L) {
                    val vTime = System.currentTimeMillis() - start
                    SLogApi.dOnlyPrint("TrackListener", "track vTime == $vTime")
                    SLogApi.dOnlyPrint("TrackListener", "track position == $position")
                    if (holder is CollectPostProvider.PostVH) {
                        post = holder.post
                    } else if (holder is UserHomeListAdapter.ViewHolder) {
                        post = holder.data
                    } else if (holder is UserHomeViewHolder) {
                        post = holder.post
                    } else if (holder is PostUserViewHolder) {
                        post = holder.data
                    }
                    if (post == null) return
                    val algExt = if (TextUtils.isEmpty(post.algExt)) "-100" else post.algExt
                    SquareEventUtilsV2.trackExpo_Postvaildwatch(
                        post,
                        eventId,
                        post.id.toString(),
                        algExt,
                        vTime.toString(),
                        iPageParams
                    )
                    // Clearing after a report stops a second report for the same stretch when
                    // detach and a range change both reach this item.
                    holder!!.itemView.setTag(R.id.post_start_time, -1)
                }
            }
        }
    }

}
