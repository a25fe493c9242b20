/*
 * Binds a group announcement chat message to its row view. The adapter inflates the announcement
 * layout, wraps it in VHolder, which looks up the emoji text view once, and bindView shows the
 * message's "content" room field in that view.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.view.View
import android.widget.TextView
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.imlib.msg.ImMessage
import com.vanniktech.emoji.EmojiTextView

class GroupAnnouncementView : BaseTypeAdapter.AdapterBinder<ImMessage, GroupAnnouncementView.VHolder>() {
    override fun getItemLayout(): Int = R.layout.c_vp_group_announcement_layout
    override fun bindView(
        viewHolder: VHolder,
        data: ImMessage,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Asks for a spannable buffer so spans can be applied to the content text after it is set.
        viewHolder.textContentView.setText(data.roomMsg.roomMap["content"],TextView.BufferType.SPANNABLE)
    }

    override fun onCreateViewHolder(itemView: View): VHolder = VHolder(itemView)

    class VHolder(itemView: View) : EasyViewHolder(itemView) {
        val textContentView: EmojiTextView = itemView.findViewById(R.id.content)
    }

}
