/*
 * Plays or pauses list videos by visibility: once scrolling settles, each visible
 * PostUserViewHolder plays if its video view is wholly on screen and pauses otherwise, and any
 * such holder whose view detaches is paused. Scroll callbacks store the list so that the detach
 * callback, which gets only a view, can look up its holder.
 */
package cn.syvefen.android.component.square.post

import android.graphics.Rect
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.insight.log.core.SLogApi

internal open class AutoPlayListener(@IdRes val videoViewId: Int) : RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Set by the first scroll callback; until then, detached views are not paused.
     */
    private var rv: RecyclerView? = null

    open fun autoPlay(rv: RecyclerView, lm: LinearLayoutManager) {
        val begin = lm.findFirstVisibleItemPosition()
        val end = lm.findLastVisibleItemPosition()
        for (i in begin..end) {
            val viewHolder = rv.findViewHolderForAdapterPosition(i)
            if (viewHolder is PostUserViewHolder) {
                val cover = viewHolder.itemView.findViewById<View>(videoViewId) ?: continue
                val rect = Rect()
                // The rect is in the view's own coordinates, so a 300px view with 40px clipped at
                // the top gives top 40 and is paused.
                cover.getLocalVisibleRect(rect)
                // Play only when the video view is fully visible
                if (rect.top == 0 && rect.bottom == cover.height) {
                    viewHolder.playVideo()
                } else {
                    viewHolder.pauseVideo()
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (rv == null) {
            rv = recyclerView
        }
        val layoutManager = recyclerView.layoutManager
        // Other layout managers are ignored because the visible positions come from
        // LinearLayoutManager.
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        when (newState) {
            // Only the idle state triggers playback, so nothing changes while the list is being
            // dragged or flung.
            RecyclerView.SCROLL_STATE_IDLE -> {
                autoPlay(recyclerView, layoutManager)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (rv == null) {
            rv = recyclerView
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        SLogApi.dOnlyPrint("AutoPlayListener", "onChildViewDetachedFromWindow")
        when (val holder = rv?.findContainingViewHolder(view)) {
            is PostUserViewHolder -> {
                holder.pauseVideo()
            }
        }
    }
}
