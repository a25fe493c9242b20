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
        // indexOfChild is the position among currently attached children, not the adapter
        // position, so the 48dp lead inset follows the first visible child.
        if (parent.indexOfChild(view) == 0) {
            outRect.left = dp(48)
            outRect.right = dp(5)
        } else {
            outRect.left = 0
            outRect.right = dp(5)
        }
    }
}
