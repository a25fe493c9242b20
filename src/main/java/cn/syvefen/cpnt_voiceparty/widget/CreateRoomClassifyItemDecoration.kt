/*
 * Gives every RecyclerView item a 10dp bottom offset and a 12dp left offset, converted to pixels
 * on each call, whatever its position.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.lib.basic.utils.DimenUtil

class CreateRoomClassifyItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = DimenUtil.dp2px(10F)
        outRect.left = DimenUtil.dp2px(12F)
    }
}
