/*
 * Spaces topic items by giving each one a 12 dp right gap and a 13 dp bottom gap, converted
 * through ScreenUtils.dpToPx and truncated to whole pixels.
 */
package cn.syvefen.android.square.post.usertopic

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.lib.basic.utils.ScreenUtils

class TopicItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view).toString()
        outRect.right = ScreenUtils.dpToPx(12.0f).toInt()
        outRect.bottom = ScreenUtils.dpToPx(13.0f).toInt()
    }
}
