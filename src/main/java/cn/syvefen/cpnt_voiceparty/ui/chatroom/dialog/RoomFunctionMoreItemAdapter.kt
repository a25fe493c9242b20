/*
 * Binds each FunctionMoreBean to a row of the room's "more functions" list by setting its icon
 * resource and name. On API 28 and above, the row whose name matches one fixed string also gets an
 * accessibility traversal order relative to the dialog root.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.os.Build
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomFunctionMoreItemAdapter : BaseQuickAdapter<FunctionMoreBean, BaseViewHolder>(
    R.layout.c_vp_item_room_function_more ) {
    override fun convert(holder: BaseViewHolder, item: FunctionMoreBean) {
        val tvItem: TextView = holder.getView(R.id.tv_item)
        holder.getView<ImageView>(R.id.ivIcon).setImageResource(item.icon)
        tvItem.text = item.name

        // For accessibility, the "leave party" item is traversed before the dialog root view
        if (item.name == "退出派对" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The match is on the displayed name text, so renaming that item drops this ordering.
            holder.itemView.accessibilityTraversalBefore = R.id.rootDialogView
        }
    }
}
