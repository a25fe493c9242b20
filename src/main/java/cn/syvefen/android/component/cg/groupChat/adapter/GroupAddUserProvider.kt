/*
 * Renders the system tip shown when users are added to a group, worded by who is viewing it. bind
 * compares the current user id from DataCenter with the message sender. The sender gets an inviter
 * tip built from the userList field, and everyone else gets an invite tip built from allUserList
 * plus the invited members. Both branches read string fields from the group message's dataMap,
 * parse member lists with GsonUtils and build the text through GroupImStringUtil. Each step runs
 * inside runCatching, so a parse or lookup failure returns quietly and leaves the TextView with
 * whatever it already showed.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClashClickMovementMethod
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupAddUserProvider : BaseSystemProvider() {
    /**
     * Compared with the firstCreateGroup field to choose between the plain and the spannable
     * inviter tip.
     */
    private val FIRST = "1"
    override val itemViewType: Int
        get() = 1004

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bind(item, helper)
    }



    private fun bind(entity: ChatMsgEntity, holder: BaseViewHolder) {
        runCatching {
            val message = entity.data ?: return@runCatching
            val identityId = DataCenter.getUserId()
            val senderUserId = getSenderUserId(message)
            // The viewer who sent the message gets the inviter wording, and any other viewer gets
            // the invite wording.
            if (identityId == senderUserId) {
                setInviterView(holder, message)
            } else {
                setOthersView(holder, message)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setInviterView(holder: BaseViewHolder, message: ImMessage) {
        runCatching {
            val tip = holder.getView<TextView>(R.id.text)
            val jsonString = message.groupMsg.dataMap.get("userList")
            val source = message.groupMsg.dataMap.get("source")
            val sourceString = message.groupMsg.dataMap.get("sourceString")
            // A missing flag counts as "0", so only an explicit "1" selects generateCreateMsgTip.
            val firstCreateGroup = message.groupMsg.dataMap.get("firstCreateGroup") ?: "0"
            // With no userList, nothing is written or logged in this branch.
            if (!TextUtils.isEmpty(jsonString)) {
                val users = GsonUtils.jsonToArrayEntity(jsonString, GroupMemberSimpleInfo::class.java)
                if (FIRST == firstCreateGroup) {
                    // Plain string via toString, so no spans and no touch listener are set for
                    // this case.
                    tip.text = GroupImStringUtil.generateCreateMsgTip(users, source, sourceString).toString()
                }else {
                    val spanTip: SpannableStringBuilder = GroupImStringUtil.generateCreateMsgTipAgain(message, users, source, sourceString)
                    // The listener is attached so that taps on clickable spans in the tip are
                    // handled by ClashClickMovementMethod.
                    tip.setOnTouchListener(ClashClickMovementMethod.newInstance())
                    tip.text = spanTip
                }
                SLogApi.i("GroupAddUserProvider--->setInviterView()", jsonString)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOthersView(holder: BaseViewHolder, message: ImMessage) {
        runCatching {
            val tip = holder.getView<TextView>(R.id.text)
            val allUserListString = message.groupMsg?.dataMap?.get("allUserList")
            val source = message.groupMsg?.dataMap?.get("source")
            val sourceString = message.groupMsg.dataMap.get("sourceString")
            if (!TextUtils.isEmpty(allUserListString)) {
                val allUserList = GsonUtils.jsonToArrayEntity(allUserListString, GroupMemberSimpleInfo::class.java)
                var invitedUserList: List<GroupMemberSimpleInfo>? = null
                // Invited members come from one of two sources. When creatorId is present,
                // GroupUtil derives them from allUserList; otherwise they are parsed from
                // userList. If both are absent, the list stays null.
                val creatorId = message.groupMsg?.dataMap?.get("creatorId")
                if (!TextUtils.isEmpty(creatorId)) {
                    invitedUserList = GroupUtil.getInvitedUserList(creatorId!!, allUserList)
                } else {
                    val userListString = message.groupMsg?.dataMap?.get("userList")
                    if (!TextUtils.isEmpty(userListString)) {
                        invitedUserList = GsonUtils.jsonToArrayEntity(userListString, GroupMemberSimpleInfo::class.java)
                    }
                }
                val senderUserId = getSenderUserId(message)
                // Falls back to "1" when the sender id is null, so the tip generator always
                // receives a non-null id.
                var userId: String = senderUserId ?: "1"
                // toMutableList hands the generator its own mutable copy of the invited list, or
                // null when none was found.
                val spanTip: SpannableStringBuilder = GroupImStringUtil.generateInviteMsgTip(message, userId, allUserList,  invitedUserList?.toMutableList(), true, source, sourceString)
                tip.setOnTouchListener(ClashClickMovementMethod.newInstance())
                tip.text = spanTip
            }
            // This log runs even when allUserList is empty, whereas the inviter branch logs only
            // after parsing a non-empty userList.
            SLogApi.i("GroupAddUserProvider--->setOthersView()", allUserListString)
        }
    }

}
