/*
 * Keeps the group chat's title bar in step with the driver's group state. initView wires the back
 * and more buttons, then draws the title and the other chats' unread badge once. After that, only
 * the message types accepted by canReceiveMessage are handled by onReceiveMessage, which runs each
 * one on the UI thread. Any accepted type without its own branch (name, remark, disturb, member
 * size and member changes) redraws the whole title from the driver's group info. Every view is
 * looked up by id with a null-safe call, so a missing view skips only its own part.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.groupChat.ext.getSoumatesUrl
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.android.component.chat.utils.ChatUtils
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.UnReviewApplyCountBean
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

/**
 * The group chat's title bar (c_ct_layout_group_title): back, the group's shown name (the remark,
 * else the pending or real name) with its member count, the do-not-disturb mark, the unread count of
 * the other chats, the level badge, the red dot of join requests to review, and the more button that
 * opens the group settings.
 */
class GroupTitleBlock(blockContainer: Container) : ChatGroupBlock(blockContainer) {

    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<View>(R.id.leftLayout)?.setOnClickListener { baseActivity?.onBackPressed() }
        rootView.findViewById<View>(R.id.rightLayout)?.singleClick(500) {
            // The review red dot is hidden before the settings page opens, so it counts as seen;
            // only a later GET_UN_REVIEW_COUNT load can show it again.
            rootView.findViewById<View>(R.id.tvRedDot)?.letGone()
            // groupId is read from the driver at tap time and may be null if no driver instance
            // exists; the route is built with it either way.
            RingRouter.instance().build("/chat/groupSetting")
                .withString("groupId", GroupChatDriver.instance?.groupId)
                .navigate()
        }
        // Both draws run at init, so the bar is filled before any message arrives; the level badge
        // and red dot wait for their own messages.
        updateTitle()
        updateOtherUnreadCount()
    }

    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        // This set and the when in onReceiveMessage must stay in step: a type added here without
        // its own branch falls into the else and redraws the title.
        return msgType == BizMessage.UPDATE_GROUP_NAME ||
                msgType == BizMessage.UPDATE_GROUP_REMARK_TYPE ||
                msgType == BizMessage.UPDATE_GROUP_DISTURB_TYPE ||
                msgType == BizMessage.UPDATE_ADD_GROUP_USER_SIZE ||
                msgType == BizMessage.UPDATE_REDUCE_GROUP_USER_SIZE ||
                msgType == BizMessage.MEMBER_UPDATE ||
                msgType == BizMessage.UPDATE_OTHER_NEW_MESSAGE_COUNT ||
                msgType == BizMessage.HIDE_MORE_ICON ||
                msgType == BizMessage.SHOW_MORE_ICON ||
                msgType == BizMessage.SHOW_RINGMATES_URL ||
                msgType == BizMessage.GET_UN_REVIEW_COUNT
    }

    override fun onReceiveMessage(msgType: BizMessage, `object`: Any?) {
        // All view changes run inside runOnUIThread, so a message delivered off the main thread
        // still touches views only there.
        runOnUIThread {
            when (msgType) {
                BizMessage.UPDATE_OTHER_NEW_MESSAGE_COUNT -> updateOtherUnreadCount()
                BizMessage.HIDE_MORE_ICON -> rootView.findViewById<View>(R.id.rightLayout)?.letGone()
                BizMessage.SHOW_MORE_ICON -> rootView.findViewById<View>(R.id.rightLayout)?.letVisible()
                BizMessage.SHOW_RINGMATES_URL -> showLevelBadge()
                BizMessage.GET_UN_REVIEW_COUNT -> loadUnReviewCount()
                else -> updateTitle()
            }
        }
    }

    /** Remark first (with the real name beside it), else the pending name, else the name. */
    private fun updateTitle() {
        val info = GroupChatDriver.instance?.getGroupInfo() ?: return
        // The pending name wins over the real name, and the default is used only when both are
        // null or empty; for example, pending "A" and name "B" give "A".
        val name = when {
            !info.preGroupName.isNullOrEmpty() -> info.preGroupName
            !info.groupName.isNullOrEmpty() -> info.groupName
            else -> info.defaultGroupName
        }
        // With a remark, tvTitle shows the remark while tvOriginTitle and the alias icon show the
        // name beside it; without one, the name goes to tvTitle and both are hidden.
        val hasRemark = !info.groupRemark.isNullOrEmpty()
        rootView.findViewById<TextView>(R.id.tvTitle)?.text = if (hasRemark) info.groupRemark else name
        rootView.findViewById<TextView>(R.id.tvOriginTitle)?.apply {
            if (hasRemark) {
                text = name
                letVisible()
            } else {
                letGone()
            }
        }
        rootView.findViewById<View>(R.id.ivAlias)?.visibility = if (hasRemark) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.tvGroupInfo)?.apply {
            // userCnt is text: "12" shows as "(12)", while null or empty hides the count.
            if (info.userCnt.isNullOrEmpty()) {
                letGone()
            } else {
                text = "(${info.userCnt})"
                letVisible()
            }
        }
        // Muting is found by the group id's string form in the helper's pushFlagGroupIds, so ids
        // must match as strings.
        val muted = MsgFragHelper.getInstance().pushFlagGroupIds.contains(info.groupId.toString())
        rootView.findViewById<View>(R.id.ivNoDisturb)?.visibility = if (muted) View.VISIBLE else View.GONE
    }

    /** Unread messages of all other chats, beside the back button. */
    private fun updateOtherUnreadCount() {
        val groupId = GroupChatDriver.instance?.groupId
        // The count arrives through a callback, so the badge update is posted to the UI thread
        // again; for example, 5 shows "5", 150 shows "99+", and 0 or less hides it.
        ChatUtils.getOtherUnreadCount(groupId) { count ->
            runOnUIThread {
                rootView.findViewById<RingRedDotView>(R.id.text_new_unread_message)?.apply {
                    if (count > 0) {
                        setRedText(if (count > 99) "99+" else count.toString())
                        letVisible()
                    } else {
                        letGone()
                    }
                }
            }
        }
    }

    /** The group's level badge; a tap opens the level page. */
    private fun showLevelBadge() {
        // A null or empty URL hides the badge and returns before any click listener is set;
        // otherwise the URL captured here is what the tap opens.
        val url = GroupChatDriver.instance?.getSoumatesUrl()
        rootView.findViewById<ImageView>(R.id.gif_ringmates)?.apply {
            if (url.isNullOrEmpty()) {
                letGone()
                return
            }
            letVisible()
            singleClick(500) { GroupBizUtil.openH5Url(context, url) }
        }
    }

    /** Join requests waiting for review put a red dot on the more button. */
    private fun loadUnReviewCount() {
        // Without a group id no request is made, and the dot keeps whatever state it had.
        val groupId = GroupChatDriver.instance?.groupId ?: return
        GroupChatApiService.getUnReviewApplyCount(groupId, object : RingNetCallback<UnReviewApplyCountBean>() {
            override fun onNext(bean: UnReviewApplyCountBean?) {
                // A null body, a null map or no entry for this group counts as 0 and hides the
                // dot; a count of 3 shows it.
                val count = bean?.data?.get(groupId) ?: 0
                runOnUIThread {
                    rootView.findViewById<View>(R.id.tvRedDot)?.visibility = if (count > 0) View.VISIBLE else View.GONE
                }
            }
        })
    }
}
