/*
 * Forces each child to 76 × 102 dp and spaces the cards horizontally, with 16 dp outer margins at
 * both ends and 10 dp between cards.
 */
package cn.syvefen.android.component.group.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.lib_dialog.base.dp

class GroupMatchItemDecoration() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.layoutParams.width = (76).dp
        view.layoutParams.height = (102).dp
        // The first card gets only a 16 dp left inset. With a single item, position 0 also matches
        // this branch first, so that card gets no 16 dp right inset.
        when(parent.getChildAdapterPosition(view)){
            0 ->{
                outRect.left = 16.dp
                outRect.right = 0
            }
            // Assumes an adapter is attached, since !! throws otherwise.
            parent.adapter!!.itemCount-1 ->{
                outRect.left = 10.dp
                outRect.right = 16.dp
            }
            else ->{
                outRect.left = 10.dp
                outRect.right = 0
            }
        }

    }
}
