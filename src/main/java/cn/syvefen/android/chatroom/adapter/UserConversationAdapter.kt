/*
 * Binds UserConversation rows in a BaseQuickAdapter list. Each row shows either one user, when
 * item.user is set, or a group, with an avatar, a display name and, for users, a source tag.
 * convert fills the row through setUserData or setGroupUserData. updateInviteState then uses
 * shareSource and mInviteList to decide whether an invite button appears and whether it reads as
 * already invited. In scene 3 the tick comes from the OnItemSelectedListener and is toggled on
 * click; in other scenes it comes from the per-position selects array, which scene 1 keeps as a
 * single choice in setOnItemClick, so initSelects must size that array before rows bind.
 */
package cn.syvefen.android.chatroom.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.callback.OnItemSelectedListener
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.user.api.bean.ComeFrom
import cn.syvefen.android.utils.HeadHelper

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.LinkedHashSet

/**
 * shareSource decides in updateInviteState whether the invite button shows (values 1, 8 and 11).
 * scene picks the selection mode used by convert, cancelSelect and setOnItemClick.
 */
class UserConversationAdapter(
    var shareSource: Int,//聊天室分享所需参数
    val scene: Int//1:单选 3：多选切换
) : BaseQuickAdapter<UserConversation, BaseViewHolder>(R.layout.item_user_conversation){

    private var listener: OnItemSelectedListener? = null
    /**
     * Holds ids compared against each row's user id or stringified group id; a match shows the
     * invite button as finished and disabled, but only once that row is rebound.
     */
    var mInviteList:MutableSet<String> = LinkedHashSet() //已经邀请的人
    /**
     * Indexed by layout position and read by convert in every scene except 3, so it must be at
     * least as long as the bound list.
     */
    var selects = BooleanArray(0) // 记录每个位置是否被选中，默认都是 false
    /**
     * -1 means nothing is selected; in scene 1 it holds the single selected position so the next
     * click or cancelSelect can clear it.
     */
    private var lastSelectPosition = -1

    init {
        // Registers the invite button so its taps are reported through the adapter's child-click
        // callback rather than as a row click.
        addChildClickViewIds(R.id.btn_invite)
    }

    /**
     * Linear equality scan over mInviteList; an empty set gives false.
     */
    private fun isInvited(userIdEcpt: String): Boolean {
        mInviteList.forEach {
            if (it == userIdEcpt) {
                return true
            }
        }
        return false
    }

    private fun setGroupUserData(bean: ImGroupBean, baseViewHolder: BaseViewHolder) {
        val ivAvatar = baseViewHolder.getView<RingAvatarView>(R.id.avatar)
        ivAvatar.clearState()
        ivAvatar.setIsCircle(false)
        ivAvatar.setShowOnlineStatus(false)
        // Any value starting with "http" (which also covers "https") is loaded through Glide with
        // the default avatar as placeholder and error image; any other value goes to HeadHelper
        // with no colour.
        if (!TextUtils.isEmpty(bean.groupAvatarUrl) && (bean.groupAvatarUrl.startsWith("http") || bean.groupAvatarUrl.startsWith(
                "https"
            ))
        ) {
            Glide.with(ivAvatar)
                .load(bean.groupAvatarUrl)
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(ivAvatar)
        } else {
            HeadHelper.setNewAvatar(ivAvatar, bean.groupAvatarUrl, "")
        }
        // Name fallback order: groupRemark, then preGroupName, then groupName, then
        // defaultGroupName when groupName is empty.
        if (!StringUtils.isEmpty(bean.groupRemark)) {
            baseViewHolder.setText(R.id.friend_name, bean.groupRemark)
        } else if (!TextUtils.isEmpty(bean.preGroupName)) {
            baseViewHolder.setText(R.id.friend_name, bean.preGroupName)
        } else {
            baseViewHolder.setText(
                R.id.friend_name,
                if (TextUtils.isEmpty(bean.groupName)) bean.defaultGroupName else bean.groupName
            )
        }
    }

    private fun setUserData(bean: ImUserBean, baseViewHolder: BaseViewHolder) {
        val ivAvatar = baseViewHolder.getView<RingAvatarView>(R.id.avatar)
        ivAvatar.setIsCircle(true)
        ivAvatar.clearState()
        // The online dot is shown only if the router supplies a ChatService that reports this user
        // online; without the service the dot is off.
        val chatService = RingRouter.instance().service(ChatService::class.java)
        if (chatService != null) {
            ivAvatar.setShowOnlineStatus(chatService.isChatAuthorOnline(bean.userIdEcpt))
        } else {
            ivAvatar.setShowOnlineStatus(false)
        }
        HeadHelper.setNewAvatar(ivAvatar, bean.avatarName, bean.avatarColor)
        if (!TextUtils.isEmpty(bean.alias)) {
            baseViewHolder.setText(R.id.friend_name, bean.alias)
        } else {
            baseViewHolder.setText(R.id.friend_name, bean.signature)
        }
        val tvFrom = baseViewHolder.getView<TextView>(R.id.tv_from)
        // An empty comeFrom hides the tag even for a mutual follow, because the friend check sits
        // inside the else branch.
        if (TextUtils.isEmpty(bean.comeFrom)) {
            tvFrom.visibility = View.GONE
        } else {
            tvFrom.visibility = View.VISIBLE
            // Default background and colour are set first because rows are recycled and the friend
            // branch below changes both; without this reset, a row that once showed a friend would
            // keep the friend styling.
            tvFrom.setBackgroundResource(R.drawable.bg_f7_corner_6)
            tvFrom.setTextColor(context.resources.getColor(R.color.color_s_06))
            // mutualFollow is checked before comeFrom, so a matched user who also follows back
            // shows the friend label; any comeFrom not listed below falls through to the square
            // label.
            if (bean.mutualFollow) {
                // 被关注是朋友
                tvFrom.setBackgroundResource(R.drawable.c_ct_ease_chat_msg_friend_bg)
                tvFrom.setTextColor(context.resources.getColor(R.color.color_s_17))
                tvFrom.text = context.resources.getString(R.string.c_ct_friend_str)
            } else if (bean.comeFrom == ComeFrom.MATCHING.name) {
                //匹配
                tvFrom.text = context.resources.getString(R.string.c_ct_match_str)
            } else if (bean.comeFrom == ComeFrom.LOVEBELL.name) {
                //铃声
                tvFrom.text = context.resources.getString(R.string.avatar_love_bell)
            } else if (bean.comeFrom == ComeFrom.VIDEOMATCH.name) {
                tvFrom.text = "脸基尼"
            } else if (bean.comeFrom == ComeFrom.VOICESTAR.name) {
                tvFrom.text = "声音星球"
            } else if (bean.comeFrom == ComeFrom.MASKMATCH.name) {
                tvFrom.text = "蒙面闲聊"
            } else {
                //广场
                tvFrom.text = context.resources.getString(R.string.c_ct_square_str)
            }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: UserConversation) {
        val imUser = item.user
        if (imUser != null) {
            setUserData(imUser, baseViewHolder)
            updateInviteState(baseViewHolder, item)
        } else {
            setGroupUserData(item.imGroup, baseViewHolder)
            updateInviteState(baseViewHolder, item)
        }

        // layoutPosition is the index into selects, so selects must line up with the adapter's
        // positions.
        val position = baseViewHolder.layoutPosition

        if (scene == 3) {
            // Group rows never show a tick in scene 3, and neither does any row while no listener
            // is set.
            if (listener == null || imUser == null) {
                baseViewHolder.setVisible(R.id.ivSelect, false)
            } else {
                val imgSelect = baseViewHolder.getView<ImageView>(R.id.ivSelect)
                imgSelect.setImageResource(R.drawable.lib_ct_item_selected)
                // The selected state comes from the listener by user id, so it survives rebinding;
                // selects is not used in this scene.
                imgSelect.isSelected = listener!!.hasSelected(imUser.userIdEcpt)
                baseViewHolder.setVisible(R.id.ivSelect, true)
            }
        } else {
            // Outside scene 3 the tick is visible only where selects is true for this position.
            if (selects[position]) {
                baseViewHolder.setVisible(R.id.ivSelect, true)
            } else {
                baseViewHolder.setVisible(R.id.ivSelect, false)
            }
        }

    }

    private fun updateInviteState(baseViewHolder: BaseViewHolder, item: UserConversation) {
            when(shareSource){
                // Only these shareSource values show the button; every other value hides it with
                // setGone.
                1, 8, 11 -> {
                    baseViewHolder.setVisible(R.id.btn_invite, true)

                    //设置邀请按钮状态
                    val user = item.user
                    // The elvis applies only to the group branch: user rows match on userIdEcpt,
                    // group rows on groupId converted to a string.
                    val userId = if (user != null) user.userIdEcpt else item.imGroup?.groupId?.toString() ?: ""
                    if (isInvited(userId)){
                        baseViewHolder.setText(R.id.btn_invite, R.string.c_vp_invited_open_mic_finish)
                        baseViewHolder.setEnabled(R.id.btn_invite, false)
                    }else{
                        baseViewHolder.setText(R.id.btn_invite, R.string.invite_only)
                        baseViewHolder.setEnabled(R.id.btn_invite, true)
                    }
                }
                else -> baseViewHolder.setGone(R.id.btn_invite, true)
            }


    }

    /**
     * Acts only in scene 1. It clears and redraws the last selection but leaves lastSelectPosition
     * unchanged.
     */
    fun cancelSelect() {
        //单选
        if (scene != 1) return
        if (lastSelectPosition >= 0) {
            selects[lastSelectPosition] = false
            notifyItemChanged(lastSelectPosition)
        }
    }

    /**
     * Call whenever the list is replaced. It allocates a fresh array for the new size and resets
     * lastSelectPosition so an index from the old list is never cleared in the new array.
     */
    fun initSelects(size: Int) {
        selects = BooleanArray(size)
        for (i in 0 until size) {
            selects[i] = false
        }
        lastSelectPosition = -1
    }

    override fun setOnItemClick(v: View, position: Int) {
        // The super call keeps the registered item-click callback firing before the selection
        // changes.
        super.setOnItemClick(v, position)
        // 点击后实现 选中/未选中 的切换
        if (scene == 3){
            // In scene 3 the tick is flipped directly on the clicked view without a rebind; the
            // listener is not told here.
            v.findViewById<ImageView>(R.id.ivSelect).isSelected = !v.findViewById<ImageView>(R.id.ivSelect).isSelected
        }
        //单选
        if (scene != 1) return
        // Example: with position 2 selected, a click on 5 sets selects[2] false, sets selects[5]
        // true, redraws rows 2 and 5 and stores 5.
        if (lastSelectPosition >= 0) {
            selects[lastSelectPosition] = false
            notifyItemChanged(lastSelectPosition)
        }
        selects[position] = true
        notifyItemChanged(position)
        lastSelectPosition = position
    }

    /**
     * Passing null hides every tick in scene 3 the next time rows bind.
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

}
