/*
 * Gives every item a right-hand gap of 20 dp, converted to pixels with the system display metrics
 * and truncated to an Int; the other sides keep what the base getItemOffsets set.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TopicHomeDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }
}
