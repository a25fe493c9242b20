/*
 * Holds a horizontal strip that is inflated once in the constructor; setUserList fills its
 * container with one avatar item per user and clearUsers empties it.
 */
package com.syvefen.ringgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import com.syvefen.ringgift.databinding.ItemChatroomGiftSendHeadBinding
import com.syvefen.ringgift.databinding.LayoutChatroomGiftSendMsgHeadsBinding

/**
 * The row of receivers' avatars under a gift message sent to several people in a room; it
 * scrolls sideways when they do not fit.
 */
class GiftSendMsgHeadsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, then added to this layout in init.
     */
    private val binding = LayoutChatroomGiftSendMsgHeadsBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        binding.root.isHorizontalScrollBarEnabled = false
        addView(binding.root)
    }

    fun setUserList(users: List<RoomUser>?) {
        // Old avatars are removed first, so each call replaces the row instead of adding to it;
        // null or empty users leave the row empty.
        clearUsers()
        users?.forEach { user ->
            val item = ItemChatroomGiftSendHeadBinding.inflate(LayoutInflater.from(context), binding.flContainer, false)
            // Each item is inflated against the container to get its layout params, but it joins
            // the container only through addView after its avatar is set.
            HeadHelper.setNewAvatar(item.avatar, user.avatarName, user.avatarColor)
            binding.flContainer.addView(item.root)
        }
    }

    fun setUsers(users: List<RoomUser>?) = setUserList(users)

    fun clearUsers() {
        binding.flContainer.removeAllViews()
    }

    fun clear() = clearUsers()
}
