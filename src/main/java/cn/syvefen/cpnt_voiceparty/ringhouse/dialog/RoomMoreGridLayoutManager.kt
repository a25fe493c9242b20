/*
 * Three-column grid that reports no vertical scrolling, so the RecyclerView never scrolls
 * vertically on its own.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class RoomMoreGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
