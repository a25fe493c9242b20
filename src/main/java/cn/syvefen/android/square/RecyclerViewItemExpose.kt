/*
 * Reports list items as they scroll into view: it keeps the first and last visible adapter
 * positions and, on each scroll, hands the newly revealed edge item to ItemExposureCallback.
 * leaveExposure reports every visible item at once and resets the kept range. Items are read from
 * the key_item_post tag on each item view.
 */
package cn.syvefen.android.square

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemExpose(
    var layoutManager: LinearLayoutManager,
    var onExposure: ItemExposureCallback,
) : RecyclerView.OnScrollListener() {

    var firstVisibleIndex = 0
    var lastVisibleIndex = 0
    var totalCount = 0
    var visibleCount = 0

    fun exposure(index: Int) {
        // index is an adapter position, so look the view up by position
        val renderView = layoutManager.findViewByPosition(index)
        val item = renderView?.getTag(R.id.key_item_post)
        onExposure.onExposure(item)
    }

    /**
     * With no visible items both positions are NO_POSITION (-1), so exposure runs once with -1.
     */
    fun leaveExposure() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        firstVisibleIndex = first
        lastVisibleIndex = last
        for (index in first..last) {
            exposure(index)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstItemVisible = layoutManager.findFirstVisibleItemPosition()
        val lastItemVisible = layoutManager.findLastVisibleItemPosition()
        visibleCount = layoutManager.childCount
        totalCount = layoutManager.itemCount
        // A downward scroll (dy > 0) reports the new last item; zero or upward reports the new
        // first item, each only when that edge moved.
        if (dy > 0) {
            if (lastItemVisible != lastVisibleIndex) {
                exposure(lastItemVisible)
            }
        } else {
            if (firstItemVisible != firstVisibleIndex) {
                exposure(firstItemVisible)
            }
        }
        firstVisibleIndex = firstItemVisible
        lastVisibleIndex = lastItemVisible
    }
}
