/*
 * Feeds avatar entries to a RecyclerView as an endless loop. setData swaps in a new list and
 * redraws everything, and getItemCount reports Int.MAX_VALUE so scrolling never reaches an end.
 * Each bound position is folded back onto the real list before the entry's name and color go to
 * HeadHelper.setNewAvatar.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.HeadHelper

class AvatarLoopAdapter : RecyclerView.Adapter<AvatarLoopAdapter.AvatarLoopHolder>() {
    /**
     * Null until setData is first called; while it is null or empty, binding leaves rows
     * untouched.
     */
    private var avatarObjs: MutableList<GroupClassifyDetailBean.AvatarObj>? = null

    fun setData(avatarObjs: MutableList<GroupClassifyDetailBean.AvatarObj>) {
        this.avatarObjs = avatarObjs
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvatarLoopHolder, position: Int) {
        if (!avatarObjs.isNullOrEmpty()) {
            holder.itemView.alpha = 1f
            // The list is shown as an endless loop, so wrap the position around its size
            val pos = position % avatarObjs!!.size
            val avatarObj = if (avatarObjs != null) avatarObjs!![pos] else null
            HeadHelper.setNewAvatar(
                holder.avatarView,
                avatarObj?.avatarName,
                avatarObj?.avatarColor
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarLoopHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.c_ct_group_avatar, null)
        return AvatarLoopHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE is reported whatever the list size, even when it is empty;
        // onBindViewHolder maps positions back, e.g. position 7 with 3 avatars binds item 1.
        return Int.MAX_VALUE
    }

    class AvatarLoopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatarView: RingAvatarView = itemView.findViewById(R.id.avatarView)

    }
}
