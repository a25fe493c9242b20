/*
 * Gives every item in the create-video-party classify list the same gap on all four sides: 4dp,
 * converted to pixels once on first use.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.basic.utils.DimenUtil

class CreateVideoPartyClassifyItemDecoration : RecyclerView.ItemDecoration() {
    private val span: Int by lazy { DimenUtil.dp2px(4.0F) }
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = span
        outRect.left = span
        outRect.top = span
        outRect.right = span
    }
}
