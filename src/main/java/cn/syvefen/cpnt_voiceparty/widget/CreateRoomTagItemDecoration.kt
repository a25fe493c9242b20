/*
 * Gives every RecyclerView item a 12dp top offset, the first item included, so the list also
 * starts 12dp down; the other sides stay zero.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.lib.basic.utils.DimenUtil

/**
 * <p>Description: 创建房间tag 间距
 */
class CreateRoomTagItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = DimenUtil.dp2px(12F)
    }
}
