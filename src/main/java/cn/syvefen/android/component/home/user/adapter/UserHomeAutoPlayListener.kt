/*
 * Plays the video in each visible UserHomeViewHolder whose video view is fully on screen and
 * pauses it in those that are partly clipped. It walks every position from the first visible one
 * to the last visible one and skips holders of other types and rows without a video view.
 */
package cn.syvefen.android.component.home.user.adapter

import android.graphics.Rect
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.square.post.AutoPlayListener

internal class UserHomeAutoPlayListener(@IdRes val viewId: Int) : AutoPlayListener(viewId) {

    override fun autoPlay(rv: RecyclerView, lm: LinearLayoutManager) {
        val firstPosition = lm.findFirstVisibleItemPosition()
        val lastPosition = lm.findLastVisibleItemPosition()
        (firstPosition..lastPosition).forEach { index ->
            (rv.findViewHolderForAdapterPosition(index) as? UserHomeViewHolder)?.apply {
                itemView.findViewById<View>(videoViewId)?.let {
                    val rect = Rect()
                    it.getLocalVisibleRect(rect)
                    // getLocalVisibleRect gives the visible part in the view's own coordinates, so
                    // a view 400 px tall with 120 px scrolled off the top has rect.top of 120 and
                    // is paused.
                    if (rect.top == 0 && rect.bottom == it.height) {
                        viewHolder.playVideo()
                    } else {
                        viewHolder.pauseVideo()
                    }
                }
            }
        }
    }
}
