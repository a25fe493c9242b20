package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.lib.common.utils.dp

class UserInfoDialogPaintScreenDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition is the adapter position, not the index among attached
        // children, so the 48dp lead inset stays on the first adapter item.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = dp(48)
            outRect.right = dp(5)
        } else {
            outRect.left = 0
            outRect.right = dp(5)
        }
    }
}
