/*
 * Lists users with avatar, online dot, name and an optional invite button, and marks selection in
 * a way chosen by scene. In scene 1, single choice lives in selects, with lastSelectPosition
 * naming the marked row. In scene 3, the check state comes from the OnItemSelectedListener.
 * shareSource decides whether the invite button shows, and mInviteList disables the button for ids
 * already invited.
 */
package cn.syvefen.android.chatroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CloseUserAdapter(
    var shareSource: Int,
    val scene: Int
) : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_user_conversation), LoadMoreModule {
    var mInviteList: MutableSet<String> = LinkedHashSet()
    private var listener: OnItemSelectedListener? = null
    /**
     * Holds one flag per row index. convert reads selects[layoutPosition] whenever scene is not 3,
     * so initSelects must first size it to at least the item count, or binding throws an index
     * error.
     */
    var selects:BooleanArray = BooleanArray(0)
    private var lastSelectPosition: Int = -1

    init {
        addChildClickViewIds(R.id.btn_invite)
    }

    private fun isInvited(userIdEcpt: String): Boolean {
        mInviteList.forEach {
            if (it == userIdEcpt) {
                return true
            }
        }
        return false
    }

    /**
     * Clears the scene-1 mark but keeps lastSelectPosition, so the next click clears the same
     * index again.
     */
    fun cancelSelect() {
        if (scene != 1) {
            return
        }
        if (lastSelectPosition >= 0) {
            selects[lastSelectPosition] = false
            notifyItemChanged(lastSelectPosition)
        }
    }

    /**
     * Resets all selection state; call it with the item count whenever the list changes, because
     * nothing else in this class resizes selects.
     */
    fun initSelects(capacity: Int) {
        selects = BooleanArray(capacity)
        for (i in 0 until capacity) {
            selects[i] = false
        }
        lastSelectPosition = -1
    }

    /**
     * Scene 1 example: with row 2 marked, clicking row 5 sets selects[2] to false and refreshes
     * row 2, then sets selects[5] to true, refreshes row 5 and records 5.
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        if (scene == 3) {
            // Scene 3 only flips the icon on the clicked view; the listener's own record is not
            // updated here.
            val imageView: ImageView = v.findViewById(R.id.ivSelect)
            imageView.isSelected = !imageView.isSelected
        }
        if (scene != 1) {
            return
        }
        if (lastSelectPosition >= 0) {
            selects[lastSelectPosition] = false
            notifyItemChanged(lastSelectPosition)
        }
        selects[position] = true
        notifyItemChanged(position)
        lastSelectPosition = position
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        val mAvatar = holder.getView<RingAvatarView>(R.id.avatar)
        mAvatar.clearState()

        if (item.onlineState == 1) {
            mAvatar.setShowOnlineStatus(true)
        } else {
            mAvatar.setShowOnlineStatus(false)
        }
        HeadHelper.setNewAvatar(mAvatar, item.avatarName, item.avatarColor)

        if (!TextUtils.isEmpty(item.alias)) {
            holder.setText(R.id.friend_name, item.alias)
        } else {
            holder.setText(R.id.friend_name, item.signature)
        }

        // Sources 1, 8 and 11 show the invite button; a userIdEcpt already in mInviteList shows
        // the finished text and the button is disabled.
        when (shareSource) {
            1, 8, 11 -> {
                holder.setVisible(R.id.btn_invite, true)
                val userIdEcpt = item.userIdEcpt
                if (isInvited(userIdEcpt)) {
                    holder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish)
                    holder.setEnabled(R.id.btn_invite, false)
                } else {
                    holder.setText(R.id.btn_invite, R.string.invite_only)
                    holder.setEnabled(R.id.btn_invite, true)
                }
            }
            else -> {
                holder.setGone(R.id.btn_invite, true)
            }
        }
        val index = holder.layoutPosition
        if (scene == 3) {
            // Without a listener there is no scene-3 selection record, so the icon is hidden and
            // binding stops here.
            if (listener == null) {
                holder.setVisible(R.id.ivSelect, false)
                return
            }
            val imageView: ImageView = holder.getView(R.id.ivSelect)
            imageView.setImageResource(R.drawable.lib_ct_item_selected)
            imageView.isSelected = listener!!.hasSelected(item.userIdEcpt)
            holder.setVisible(R.id.ivSelect, true)

        } else if (selects[index]) {
            holder.setVisible(R.id.ivSelect, true)
        } else {
            holder.setVisible(R.id.ivSelect, false)
        }
    }
}
