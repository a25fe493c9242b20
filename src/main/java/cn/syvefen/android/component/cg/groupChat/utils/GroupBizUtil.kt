/*
 * Collects group-chat helpers called from screens and message handlers. They save group and member
 * rows, rewrite stored messages (quoted originals, robot senders, welcome state), call group APIs,
 * and show dialogs or route to pages. Message changes follow one pattern: edit the ImMessage's
 * groupMsg fields or dataMap, save it with Conversation.updateMessage, then notify the open chat
 * through GroupChatDriver.instance.sendMessage with a BizMessage code. Many helpers read the
 * current group from GroupChatDriver.instance and skip their driver step when it is null. The
 * object's one mutable field, isFindingMsg, keeps reHandleReplyMsg to one background pass at a
 * time.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import cn.melvono.lib.ring_entity.InviteUserInfo
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupMessageModel
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.chat.bean.SetCommonResultPro
import cn.syvefen.android.chatroom.api.IGroupApi
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.bean.GroupReportBatchRequest
import cn.syvefen.android.chatroom.bean.GroupShareInfoModel
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.chatroom.bean.GroupWelcomeRequest
import cn.syvefen.android.chatroom.fragment.GroupShareDialogFragment
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.event.msg.EventExitGroupChat
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.getGroupConversation
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.GroupPreviewTransInfo
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.ext.managers
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupPreViewDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.ConversationGroupActivity
import cn.syvefen.android.component.group.ConversationGroupSettingActivity
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.CheckGroupStatusBean
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.GroupExitRes
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.group.event.RescindInviteEvent
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.interfaces.DeleteMemberCallBack
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.component.utils.GroupChatABTestUtil
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.post.input.span.ClickSpan
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.AudioMsg
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.widget.toast.MateToast
import com.tencent.mmkv.MMKV
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import java.util.concurrent.CopyOnWriteArrayList

object GroupBizUtil {


    @Volatile
    var isFindingMsg = false

    /**
     * Overwrites the MMKV alias entry for a group with an empty string rather than removing it.
     * The key is the group id text followed by "alias", so a null id writes under "nullalias".
     */
    @JvmStatic
    fun clearAliasMap(groupId: String?) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.putString("$groupId" + "alias", "")
    }

    /**
     * Rebuilds an AudioMsg from the string entries of the message's groupMsg dataMap. "duration"
     * must be present and numeric: a missing or non-numeric value throws inside the try, and the
     * method then returns null, as it does for a null dataMap.
     */
    @JvmStatic
    fun converAudioMsgByImMessage(imMessage: ImMessage): AudioMsg? {
        try {
            if (imMessage.groupMsg.dataMap != null) {
                val audioMsg = AudioMsg()
                audioMsg.duration = Integer.parseInt(imMessage.groupMsg.dataMap["duration"]!!)
                audioMsg.localUrl = imMessage.groupMsg.dataMap["localPath"]
                audioMsg.url = imMessage.groupMsg.dataMap["url"]
                audioMsg.word = imMessage.groupMsg.dataMap["word"]
                return audioMsg
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Stores a new group locally and optionally sends a first text. The DAOs are looked up on the
     * caller's thread, while the member conversion and all writes run on the IO thread. Each
     * roomer becomes a relation row and an ImUserBean, and the current user's own roomer entry is
     * also copied into the group bean.
     */
    @JvmStatic
    fun createGroupChat(groupName: String?, nativeUrl: String?, groupMessageModel: GroupMessageModel, text: String?) {

        val groupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao()
        val userDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao()
        val relationDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupUserRelationDao()

        AsyncHelper.runOnIOThread {

            val imGroupBean = ImGroupBean()
            imGroupBean.copyGroupMsg(groupMessageModel)
            val relationBeans = mutableListOf<ImGroupUserRelationBean?>()
            val imUserBeans = mutableListOf<ImUserBean?>()
            groupMessageModel.roomerList?.forEach {
                val imUserBean = ImUserBean()
                val relationBean = ImGroupUserRelationBean()
                relationBean.copy(it)
                if (DataCenter.getUserId() == it.userId.toString()) {
                    imGroupBean.copy(it)
                }
                imUserBean.setGroup(it.userId, it.avatarColor, it.avatarName, it.commodityUrl, it.signature, null)
                relationBean.imUserBean = imUserBean
                relationBeans.add(relationBean)
                imUserBeans.add(imUserBean)
            }
            imGroupBean.imUserList = relationBeans
            // Relations are written before the name fields below are set. The saved group row then
            // carries groupName in all four name fields, whatever copyGroupMsg put there.
            relationDao.updateOrInsert(relationBeans, imGroupBean.groupId)
            imGroupBean.groupName = groupName
            imGroupBean.defaultGroupName = groupName
            imGroupBean.preGroupName = groupName
            imGroupBean.groupRemark = groupName
            groupDao.updateOrInsert(imGroupBean)
            userDao.updateOrInsertGroupUser(imUserBeans)
            // The text goes out only after the local rows are written, and only when it is
            // non-empty; nativeUrl is sent along with it.
            if (!TextUtils.isEmpty(text)) {
                GroupMsgSender.sendTextMessage2(text ?: "", nativeUrl)
            }
        }
    }

    /**
     * Removes one member through the API. A true result writes a local tip message naming the
     * member by alias (or by signature when alias is empty), then syncs the member count using the
     * id decoded from userIdEcpt. Any other result shows a non-empty failedDesc in a dialog on the
     * top activity. A request error becomes a toast.
     */
    internal fun deleteOneMember(groupId: String?, bean: UserBean) {
        val userIdEcpt = bean.userIdEcpt
        GroupChatApiService.kickOutUser(groupId, userIdEcpt, object : SimpleHttpCallback<GroupExitRes>() {
            override fun onError(errCode: Int, errMsg: String) {
                ToastUtils.show(errMsg)
            }

            override fun onNext(groupExitRes: GroupExitRes) {
                // result is a nullable Boolean, so null and false both fall through to the failure
                // path.
                if (groupExitRes.result != null && groupExitRes.result!!) {
                    val string: String = CornerStone.getContext().getResources().getString(R.string.c_ct_group_delete_member_tip_for_owner)
                    val conTips = String.format(string, if (TextUtils.isEmpty(bean.alias)) bean.signature else bean.alias)
                    GroupMsgSender.createDeleteMemberMessage(groupId, conTips)
                    GroupUtil.syncGroupUserCount(
                        groupId,
                        listOf(DataCenter.genUserIdFromEcpt(bean.userIdEcpt)))
                    return
                }
                if (!TextUtils.isEmpty(groupExitRes.failedDesc)) {
                    val activity = AppListenerHelper.getTopActivity()
                    if (activity != null) {
                        showDeleteFailedDialog(activity, groupExitRes.failedDesc ?: "")
                    }
                }
            }
        })
    }

    /**
     * Clears the group's local DB data and its conversation, then posts EventExitGroupChat with
     * the id, so listeners receive the event after the local removal.
     */
    @JvmStatic
    fun exitGroupChat(groupId: Long) {
        GroupChatDbManager.deleteAllGroupDb(groupId.toString())
        ChatManager.getInstance().deleteConversationByTo(1, groupId.toString())
        val eventExitGroupChat = EventExitGroupChat()
        eventExitGroupChat.groupId = groupId
        MartianEvent.post(eventExitGroupChat)

    }

    /**
     * True when the entry is the at-all id and another user sent the message, so a sender's own
     * at-all does not count for them.
     */
    @JvmStatic
    fun isAtAll(message: ImMessage, chatGroupAtInfo: ChatGroupAtInfo): Boolean {
        return chatGroupAtInfo.userId == RingSmileUtils.AT_ALL_USER_ID && message.from != DataCenter.getUserId()
    }

    /**
     * Returns whether the entry names the current user. An at-all entry from another sender is
     * rejected first and left to isAtAll. The remaining check compares the current user id with
     * the entry's userId as text.
     */
    @JvmStatic
    fun isAtMe(message: ImMessage, chatGroupAtInfo: ChatGroupAtInfo): Boolean {
        if (chatGroupAtInfo.userId == RingSmileUtils.AT_ALL_USER_ID && message.from != DataCenter.getUserId()) {
            return false
        }
        return TextUtils.equals(DataCenter.getUserId(), chatGroupAtInfo.userId.toString())
    }

    /**
     * Parses the "atUserList" JSON and scans the entries in order, returning on the first match.
     * It returns 1 if an entry names the current user and 2 for an at-all from another sender. A
     * null message, missing list, failed parse or no match gives -1. Example: [at-all, me] from
     * another user returns 2, because the at-all entry is reached first.
     */
    @JvmStatic
    fun judgeSomeAtMeOrAll(message: ImMessage?): Int {
        val atUserListStr = message?.groupMsg?.dataMap?.get("atUserList")
        if (atUserListStr.isNullOrEmpty()) return -1
        if (!TextUtils.isEmpty(atUserListStr)) {
            val chatGroupAtInfos = GsonUtils.jsonToArrayEntity(atUserListStr, ChatGroupAtInfo::class.java)
            if (chatGroupAtInfos != null) {
                chatGroupAtInfos.forEach {
                    if (isAtMe(message!!, it)) {
                        return 1
                    }
                    if (isAtAll(message, it)) {
                        return 2
                    }
                }
            }
        }
        return -1
    }

    /**
     * Starts one background pass over a copy of the list that marks quoted originals as recalled.
     * A call made while a pass is running returns without doing anything, so its list is never
     * checked.
     */
    @JvmStatic
    fun reHandleReplyMsg(list: MutableList<ChatMsgEntity>?) {
        if (list.isNullOrEmpty()) return
        if (isFindingMsg) {
            return
        }
        isFindingMsg = true
        // The copy lets the IO task iterate while the caller keeps changing its own list.
        val threadSafeList = CopyOnWriteArrayList(list)
        LightExecutor.executeIO(object : MateRunnable("TEXT_REPLY") {
            override fun execute() {
                for (chatMsgEntity in threadSafeList) {
                    val data = chatMsgEntity.data
                    val groupMsg = data?.groupMsg
                    // Only type 19 messages have their "originMessage" JSON read here. Entries
                    // that fail to parse, are already marked recalled, or lack a msgId are
                    // skipped.
                    if (data != null && groupMsg != null && groupMsg.type == 19) {
                        val originMessage = GsonUtils.jsonToEntity(data.groupMsg.dataMap["originMessage"], SimpleOriginMessage::class.java) ?: continue
                        if (originMessage.isRecall) continue
                        var toReplace = false
                        val msgId = originMessage.msgId ?: continue
                        // The quoted message is looked up by msgId in the same group conversation.
                        // If that stored message now has type 1008, the quoted copy is flagged
                        // isRecall, serialized back into dataMap, and the message is saved with
                        // updateMessage.
                        val conversation = data.getGroupConversation()
                        if (conversation != null) {
                            val msg = conversation.getMessage(msgId)
                            if (msg?.groupMsg != null && msg.groupMsg.type == 1008) {
                                toReplace = true
                            }
                        }
                        if (toReplace) {
                            originMessage.isRecall = true
                            val maps = data.groupMsg.dataMap
                            maps["originMessage"] = GsonUtils.entityToJson(originMessage)
                            conversation?.updateMessage(data)
                        }
                    }
                }
                // Reset at the end so that the next call can start a new pass.
                isFindingMsg = false
            }

        })
    }

    /**
     * Compares a member's latest stored avatar with fresh member data. When they differ, it saves
     * the new data and asks the open chat to refresh its list. The stored bean is updated in
     * place, or a new AvatarBean is built when none is stored, and it is saved only when
     * needRefresh is true.
     */
    @JvmStatic
    fun refreshGroupUserAvatars(groupUserModel: GroupUserModel) {
        val avatarBean: AvatarBean?
        val newestHeadAvatar = GroupChatDbManager.getUserNewestAvatar("${groupUserModel.userId}")
        // A difference in avatar name, color, signature, vipShow or medalId sets needRefresh. With
        // no stored avatar every left side is null, so the check passes as equal only if all five
        // model fields are null too.
        var needRefresh =
            !(newestHeadAvatar?.avatarName == groupUserModel.avatarName && newestHeadAvatar?.avatarBg == groupUserModel.avatarColor && newestHeadAvatar?.signature == groupUserModel.signature && newestHeadAvatar?.vipShow == groupUserModel.vipShow && newestHeadAvatar?.medalId == groupUserModel.medalId)

        // A commodityUrl change counts only when both the old and new values are non-empty. For
        // example, "a" to "b" triggers a refresh, while null to "b" compares "null" with "b" but
        // is ignored because the old value is empty.
        if (newestHeadAvatar?.commodityUrl.toString() != groupUserModel.commodityUrl.toString()) {
            if (!newestHeadAvatar?.commodityUrl.isNullOrEmpty() && !groupUserModel.commodityUrl.isNullOrEmpty()) {
                needRefresh = true
            }
        }
        avatarBean = newestHeadAvatar?.apply {
            this.avatarName = groupUserModel.avatarName
            this.avatarBg = groupUserModel.avatarColor
            this.commodityUrl = groupUserModel.commodityUrl
            this.userId = groupUserModel.userId.toString()
            this.signature = groupUserModel.signature
            this.vipShow = groupUserModel.vipShow
            this.medalId = groupUserModel.medalId
            this.timeStamp = System.currentTimeMillis()
        } ?: AvatarBean(groupUserModel.userId.toString(),
            groupUserModel.signature,
            System.currentTimeMillis(),
            groupUserModel.avatarName,
            groupUserModel.avatarColor,
            groupUserModel.commodityUrl,
            groupUserModel.vipShow,
            groupUserModel.medalId)
        if (needRefresh) {
            // When the member is the current user, DataCenter's user object gets the new avatar
            // data as well as the avatar store.
            if (groupUserModel.userId.toString() == DataCenter.getUserId()) {
                DataCenter.getUser().commodityUrl = groupUserModel.commodityUrl
                DataCenter.getUser().avatarName = groupUserModel.avatarName
                DataCenter.getUser().avatarBgColor = groupUserModel.avatarColor
            }
            GroupChatDbManager.syncUserNewestHeadAvatar(avatarBean)
            GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH)
        }
    }

    /**
     * Handles type 19 messages whose parsed originMessage msgId equals the groupId argument and
     * which are not yet marked recalled. For each, it flags the original as recalled, writes the
     * JSON back, saves the message and sends REFRESH_ONE_GROUP_MSG with it.
     */
    @JvmStatic
    fun updateReplyMessage(groupId: String?, list: List<ChatMsgEntity>?) {
        if (list.isNullOrEmpty()) return
        for (chatMsgEntity in list) {
            val data = chatMsgEntity.data ?: return
            val groupMsg = data.groupMsg
            if (groupMsg != null && groupMsg.type == 19) {
                // A missing dataMap or key is parsed as an empty string.
                val originMessageStr = data.groupMsg?.dataMap?.get("originMessage") ?: ""
                val originMessage = GsonUtils.jsonToEntity(originMessageStr, SimpleOriginMessage::class.java)
                if (originMessage?.msgId == groupId && originMessage?.isRecall != true) {
                    originMessage?.isRecall = true
                    data.groupMsg?.dataMap?.apply {
                        this["originMessage"] = GsonUtils.entityToJson(originMessage)
                    }
                    data.getGroupConversation()?.updateMessage(data)
                    GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, data)

                }
            }
        }
    }

    /**
     * Appends marker entries to tmpUserList in place and returns a new list with its contents. An
     * entry with groupId -2 is added when GroupUtil.canShowAddBtn allows it, then one with groupId
     * -1 for role 1 or 2. Example: 3 members, role 1 and add allowed gives 5 entries ending -2,
     * -1.
     */
    fun addPlusAndMinData(role: Int, managerInvite: Int, tmpUserList: ArrayList<GroupUserModel>): MutableList<GroupUserModel> {
        val userBeans = ArrayList<GroupUserModel>()
        if (GroupUtil.canShowAddBtn(role, managerInvite)) {
            val addData = GroupUserModel()
            addData.groupId = -2L
            tmpUserList.add(addData)
        }
        if (role == 1 || role == 2) {
            val minusData = GroupUserModel()
            minusData.groupId = -1L
            tmpUserList.add(minusData)
        }
        userBeans.addAll(tmpUserList)
        return userBeans
    }

    /**
     * Switches the button to the plain confirm label with the s_08 background and s_06 text; a
     * null view is ignored.
     */
    fun changeToComplete(textView: TextView?) {
        textView?.run {
            text = CornerStone.getContext().getResources().getString(R.string.c_ct_manage_party_group_confirm)
            setBackgroundResource(R.drawable.c_ct_shape_rectangle_solid_color_s_08)
            setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_06))
        }
    }

    /**
     * Shows the plain confirm label when total is 0 or less, otherwise the count format (total 3
     * fills the format with 3). The background and text color change to the s_01/s_00 pair.
     */
    fun changeToCompleteSelect(textView: TextView?, total: Int) {
        textView?.apply {
            text = if (total <= 0) {
                CornerStone.getContext().getResources().getString(R.string.c_ct_manage_party_group_confirm)
            } else {
                String.format(
                    CornerStone.getContext().getResources().getString(R.string.c_ct_manage_party_group_confirm_count),
                    total)
            }
            setBackgroundResource(R.drawable.c_ct_shape_rectangle_solid_color_s_01)
            setTextColor(CornerStone.getContext().getResources().getColor(R.color.color_s_00))
        }
    }

    /**
     * Finishes the tracked chat, conversation-group and group-setting activities. A class with no
     * tracked instance is skipped.
     */
    fun clearLastActivity() {
        ActivityStackHelper.get(GroupChatActivity::class.java)?.finish()
        ActivityStackHelper.get(ConversationGroupActivity::class.java)?.finish()
        ActivityStackHelper.get(ConversationGroupSettingActivity::class.java)?.finish()
    }

    /**
     * Adds one clickable span per mention entry to the builder, in place. The span color depends
     * on isAt and the night-mode preference. A click opens the user info dialog for the mentioned
     * user, except for the current user's own mention and the at-all entry.
     */
    fun getChatGroupAtSpannable(groupId: String?, chatGroupAtInfos: List<ChatGroupAtInfo>, spannableStringBuilder: SpannableStringBuilder, isAt: Boolean) {
        if (ListUtils.isEmpty(chatGroupAtInfos)) return
        try {
            for (chatGroupAtInfo in chatGroupAtInfos) {
                val color = if (isAt) {
                    Color.parseColor(if (SPUtils.getBoolean(R.string.sp_night_mode)) "#20A6AF" else "#FF36A0")
                } else {
                    if (SPUtils.getBoolean(R.string.sp_night_mode)) Color.parseColor("#12121F") else Color.WHITE
                }

                val chatAtListSpan = object : ClickSpan(color) {
                    override fun onClick(widget: View) {
                        if (DataCenter.getUserIdEcpt() == chatGroupAtInfo.userIdEcpt) {
                            return
                        }
                        val atUserId = chatGroupAtInfo.userId
                        if (atUserId != RingSmileUtils.AT_ALL_USER_ID) {
                            openUserInfoDialog(groupId, atUserId.toString())
                        }
                    }
                }

                // begin and end index the builder text. An entry whose begin is negative or whose
                // end lies past the text is skipped rather than passed to setSpan.
                if (chatGroupAtInfo.begin >= 0 && chatGroupAtInfo.end <= spannableStringBuilder.length) {
                    spannableStringBuilder.setSpan(
                        chatAtListSpan,
                        chatGroupAtInfo.begin,
                        chatGroupAtInfo.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Asks the server whether the group can be shared. On checkPass, the share dialog is shown
     * with invite info built from the returned group model; otherwise failedDesc, or a fixed
     * fallback text, is toasted. Request errors toast the error or the same fallback. A null or
     * empty id returns before any request.
     */
    fun getGroupShareInfo(supportFragmentManager: FragmentManager, groupId: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        GroupChatApiService.getGroupShareInfo(groupId, object : RingNetCallback<GroupShareInfoModel>() {
            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                ToastUtils.show(error
                    ?: "该群已达人数上限，不能再邀请新成员咯～")
            }

            override fun onNext(t: GroupShareInfoModel?) {
                if (t == null) return
                val result = t.checkPass
                if (result) {
                    val fragment = GroupShareDialogFragment.newInstance(buildInviteUserInfo(t.groupModel), t.groupModel)
                    fragment.show(supportFragmentManager, "")
                } else {
                    ToastUtils.show(t.failedDesc
                        ?: "该群已达人数上限，不能再邀请新成员咯～")
                }
            }
        })
    }

    /**
     * Maps the share model to InviteUserInfo with shareSource 10. A null model leaves roomId,
     * roomName and shareBg null, while the caption and share content are still set.
     */
    internal fun buildInviteUserInfo(groupModel: GroupShareModel?): InviteUserInfo {
        val mInviteUserInfo = InviteUserInfo()
        mInviteUserInfo.shareSource = 10
        mInviteUserInfo.roomId = groupModel?.groupId?.toString()
        mInviteUserInfo.roomName = groupModel?.groupName
        mInviteUserInfo.shareBg = groupModel?.avatarUrl
        mInviteUserInfo.caption = "邀请加入群组"
        mInviteUserInfo.shareContent = CornerStone.getContext().getString(R.string.c_ct_chat_group_share_content)
        return mInviteUserInfo
    }

    /**
     * Copies the members to show as heads. Roles 1 and 2 keep at most the first 13. Other roles
     * keep all of them when managerInvite is 1, and otherwise at most 14. Example: 20 members
     * gives 13 for role 1, 14 for role 3 with managerInvite 0, and 20 with managerInvite 1.
     */
    fun getLimitGroupHeads(role: Int, managerInvite: Int, userBeans: ArrayList<GroupUserModel>): ArrayList<GroupUserModel> {
        val tmpUserList = ArrayList<GroupUserModel>()
        if (role == 1 || role == 2) {
            if (userBeans.size > 13) {
                tmpUserList.addAll(userBeans.subList(0, 13))
            } else {
                tmpUserList.addAll(userBeans)
            }
        } else {
            if (managerInvite == 1) {
                tmpUserList.addAll(userBeans)
            } else {
                if (userBeans.size > 14) {
                    tmpUserList.addAll(userBeans.subList(0, 14))
                } else {
                    tmpUserList.addAll(userBeans)
                }
            }
        }
        return tmpUserList
    }

    /**
     * True only when the open chat's driver has a managerMap that contains userId; with no driver
     * or no map it is false.
     */
    fun isManager(userId: String?): Boolean {
        val groupControlMap = GroupChatDriver.instance?.managers?.managerMap
        return !(groupControlMap == null || !groupControlMap.containsKey(userId))
    }

    /**
     * Compares the owner's userId as text. With no driver or owner the left side is the string
     * "null", so any real id compares false.
     */
    fun isOwner(userId: String?): Boolean {
        return GroupChatDriver.instance?.managers?.owner?.userId.toString() == userId
    }

    /**
     * Opens a group from a list item after a server status check. On success, with the preview
     * experiment on, users failing isNormalUser get a maintenance toast. Other users go to the
     * chat if JoinGroupChecker says they have already joined, or to the preview page if not. With
     * the experiment off, the info page opens for a result with requestCode. A failed check toasts
     * desc, and a null bean does nothing.
     */
    fun itemClick(bean: GroupClassifyDetailBean?, position: Int, source: ApplySource, requestCode: Int, requireActivity: Activity) {
        if (bean != null) {
            GroupChatApiService.checkGroupStatus(bean.groupId, object : RingNetCallback<CheckGroupStatusBean?>() {
                override fun onError(code: Int, error: String?) {
                    error?.let {
                        MateToast.showToast(it)
                    }
                }

                override fun onNext(statusBean: CheckGroupStatusBean?) {
                    statusBean?.run {
                        if (statusBean.success) {
                            //跳转群聊预览
                            if (GroupChatABTestUtil.groupDetailPreview()) {
                                if (!GroupChatGlobalDriver.isNormalUser()) {
                                    MateToast.showToast("功能维护中")
                                    return
                                }
                                // Only the status argument of the checker's callback is used here.
                                JoinGroupChecker.checkGroupStatus(bean.groupId.toString()) { _, groupStatus ->
                                    if (groupStatus == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) {
                                        //已在群里不能预览，直接跳转群聊
                                        RingRouter.instance()
                                            .build("/chat/chatGroup")
                                            .withLong("groupID", bean.groupId ?: 0L)
                                            .withInt("group_source", source.code)
                                            .navigate()
                                    } else {
                                        //未在群里，预览
                                        val info = GroupPreviewTransInfo().apply {
                                            // inviterUserId and applyId are set to "0", fullStatus
                                            // defaults to 0 when null, and previewGroupMode is
                                            // turned on.
                                            mFullStatus = bean.fullStatus ?: 0
                                            inviterUserId = "0"
                                            this.source = source.code
                                            applyId = "0"
                                            previewGroupMode = true
                                        }
                                        RingRouter.instance()
                                            .build("/chat/chatGroupPreview")
                                            .withLong("groupID", bean.groupId ?: 0L)
                                            .withInt("group_position", position)
                                            .withSerializable("group_preview_transinfo", info)
                                            .navigate()
                                    }
                                }
                            } else {
                                RingRouter.instance().build("/chat/groupInfo")
                                    .withInt("group_source", source.code)
                                    .withInt("group_position", position)
                                    .withLong("groupId", bean.groupId ?: 0L)
                                    .navigate(requestCode, requireActivity)
                            }
                        } else {
                            MateToast.showToast(desc)
                        }
                    }
                }
            })
        }
    }

    /**
     * Turns the selected members into UserBeans with encrypted ids and starts their removal. A
     * single member gets a confirm dialog on the top activity, titled by alias (or signature when
     * alias is empty), and confirming calls deleteOneMember. Two or more members open the
     * member-removal page for the group. An empty list, or a finishing top activity, does nothing.
     */
    fun onRescindClick(groupId: String, memberList: ArrayList<GroupMemberSimpleInfo>) {
        if (memberList.isEmpty()) {
            return
        }
        val userBeanList = ArrayList<UserBean>()
        for (groupMemberSimpleInfo in memberList) {
            val userBean = UserBean()
            userBean.signature = groupMemberSimpleInfo.signature
            userBean.avatarName = groupMemberSimpleInfo.avatarName
            userBean.avatarColor = groupMemberSimpleInfo.avatarColor
            userBean.defendUrl = groupMemberSimpleInfo.defendUrl
            userBean.userIdEcpt = DataCenter.genUserIdEcpt(groupMemberSimpleInfo.userId)
            userBean.alias = groupMemberSimpleInfo.alias
            userBeanList.add(userBean)
        }

        // 群聊 - 踢人
        if (userBeanList.size == 1) {
            (AppListenerHelper.getTopActivity())?.run {
                if (isFinishing) {
                    return
                }
                val title = if (TextUtils.isEmpty(userBeanList[0].alias)) userBeanList[0].signature else userBeanList[0].alias
                showDeleteMemberDialog(this, title, object : DeleteMemberCallBack {
                    override fun deleteMembers() {
                        deleteOneMember(groupId, userBeanList[0])
                    }
                })
            }
        } else {
            RingRouter.instance().build("/chat/groupDelMember").withString("groupId", groupId).navigate()
        }
    }

    /**
     * Opens an H5 page of the group (e.g. the group level page) in the app's web activity.
     */
    fun openH5Url(context: Context?, url: String?) {
        RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(url, null)).navigate()
    }

    /**
     * Opens the group's info page from the settings head view; that page shows the edit entry (and
     * its red point) by the user's role itself.
     */
    fun openGroupSoure(context: Context?, role: Int, groupId: String) {
        RingRouter.instance().build("/chat/groupInfo").withString("groupId", groupId).navigate()
    }

    /**
     * Asks the open chat to show a user's info dialog by wrapping the ids in an ImMessage whose
     * GroupMsg also carries userId in userInfoMap. An inGroup value of null does not block the
     * request; without a driver nothing is sent.
     */
    fun openUserInfoDialog(groupId: String?, userId: String?) {
        // 已不在群内时不打开
        if (GroupChatDriver.instance?.groupInfo?.inGroup == false) {
            return
        }
        GroupChatDriver.instance?.let {
            val dataBuffer = ImMessage()
            val msg = GroupMsg()
            msg.groupId = groupId
            msg.userId = userId
            msg.userInfoMap.apply {
                put("userId", userId)
            }
            dataBuffer.setGroupMessage(msg)
            it.sendMessage(BizMessage.OPEN_USER_INFO_DIALOG, dataBuffer)
        }
    }

    /**
     * Sends the batch report and ignores a successful result; a non-null error text is toasted.
     * The returned subscription is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    fun reportBatch(groupReportBatchRequest: ArrayList<GroupReportBatchRequest>) {
        ApiConstants.GROUP_MSG.service(IGroupApi::class.java)
            .reportBatch(groupReportBatchRequest)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetCommonResultPro?>() {
                override fun onError(code: Int, t: String?) {
                    if (t != null) {
                        MateToast.showToast(t)
                    }
                }

                override fun onNext(setCommonResultPro: SetCommonResultPro?) {
                }
            }))
    }

    /**
     * Sends the welcome push. It toasts a non-null error text, or the result's desc when the
     * result is null or not successful.
     */
    @SuppressLint("CheckResult")
    fun sendNewUserWelcomePush(groupWelcomeRequest: GroupWelcomeRequest) {
        val observable = ApiConstants.GROUP_MSG.service(IGroupApi::class.java).sendNewUserWelcomePush(groupWelcomeRequest)
        observable.compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetCommonResultPro?>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    if (errMsg != null) {
                        MateToast.showToast(errMsg)
                    }
                }

                override fun onNext(result: SetCommonResultPro?) {
                    if (result == null || !result.success) {
                        MateToast.showToast(result?.desc)
                    }
                }
            }))
    }

    /**
     * Builds a type 6 UpdateGroupInfoEvent with the removed user ids. It is delivered as
     * UPDATE_REDUCE_GROUP_USER_SIZE only when groupId equals the open chat's groupId; events for
     * any other group are dropped.
     */
    fun sendReduceSizeEventMsg(groupId: String?, userIdList: List<String>) {
        val event = UpdateGroupInfoEvent()
        event.groupId = groupId
        event.type = 6
        event.userIdList = userIdList
        val bizPresenter = GroupChatDriver.instance
        if (groupId == bizPresenter?.groupId) {
            bizPresenter?.sendMessage(BizMessage.UPDATE_REDUCE_GROUP_USER_SIZE, event)
        }
    }

    /**
     * Provides default limits (limitSize 14, currSize 0) to the global driver; nothing happens
     * when the driver is absent.
     */
    fun setDefaultGroupConfigData() {
        val groupConfigLimitModel = GroupConfigLimitModel()
        groupConfigLimitModel.limitSize = 14
        groupConfigLimitModel.currSize = 0
        GroupChatGlobalDriver.instance?.provide(groupConfigLimitModel)
    }

    /**
     * Shows the removal-failed dialog with title as its text, keeping the layout's own title when
     * title is empty; confirm only dismisses it. A null, destroyed or finishing activity, or any
     * exception while building the dialog, means no dialog appears.
     */
    fun showDeleteFailedDialog(activity: Activity?, title: String) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        try {
            val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_member_leave_already)
            dialog.setBgTransparent()
            dialog.setConfig({ configDialog ->
                val tvTitle = configDialog.findViewById<TextView>(R.id.tv_title)
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.text = title
                }
                val tvConfirm = configDialog.findViewById<View>(R.id.tv_confirm)
                tvConfirm.setOnClickListener(View.OnClickListener { v: View? -> configDialog.dismiss() })
            }, false)
            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows the removal confirm dialog. Cancel dismisses it; confirm dismisses it and then calls
     * deleteMembers. Titles longer than 8 characters are cut to their first 7 plus "...": a
     * 10-character name shows 7 characters and the dots, while an 8-character name is kept whole.
     * Exceptions while building the dialog are swallowed.
     */
    fun showDeleteMemberDialog(activity: Activity, title: String, deleteMemberCallBack: DeleteMemberCallBack) {
        try {
            val titleName = if (title.length > 8) title.substring(0, 7) + "..." else title
            val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_remove_member_warn)
            dialog.setBgTransparent()
            dialog.setConfig({ configDialog ->
                val tvTitle = configDialog.findViewById<TextView>(R.id.tv_title)
                val string: String = CornerStone.getContext().getResources().getString(R.string.c_ct_group_delete_member_title)
                val conTitle = String.format(string, titleName)
                tvTitle.text = conTitle
                val tvCancel = configDialog.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = configDialog.findViewById<TextView>(R.id.tv_confirm)
                tvCancel.setOnClickListener(View.OnClickListener { v: View? -> configDialog.dismiss() })
                tvConfirm.setOnClickListener(View.OnClickListener { v: View? ->
                    configDialog.dismiss()
                    deleteMemberCallBack.deleteMembers()
                })
            }, false)
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the image preview dialog only when the top activity is an AppCompatActivity; a null or
     * empty url shows nothing. The data is set on the dialog right after show is called.
     */
    fun showGroupChatImagePreViewDialog(groupId: String, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val dialog = GroupPreViewDialog.Companion.newInstance()
        (AppListenerHelper.getTopActivity())?.run {
            if (this is AppCompatActivity) {
                supportFragmentManager?.apply {
                    dialog.show(this, "")
                    dialog.setData(groupId, url)

                }
            }
        }
    }

    /**
     * Reassigns type 1 messages sent as user "1" (in from or groupMsg.userId) to the userId stored
     * in userInfoMap. It sets msgStatus 4 when that user is the current user, then saves the
     * message. Other messages are left unchanged.
     */
    fun updateRobotMsg(conversation: Conversation, message: ImMessage) {
        if ((message.from == "1" || message.groupMsg.userId == "1") && message.groupMsg.type == 1) {
            message.groupMsg.userId = message.groupMsg.userInfoMap["userId"]
            message.from = message.groupMsg.userInfoMap["userId"]
            if (DataCenter.getUserId() == message.groupMsg.userId) {
                message.msgStatus = 4
            }
            conversation.updateMessage(message)
        }
    }

    /**
     * Sends a welcome push from GroupUtil's sender list when the event lists any invited members.
     * The message is then always marked with welcomeState "1", saved, its row refreshed and a
     * click event recorded. mMessage must be non-null.
     */
    fun welcomeJoinGroup(rescindInviteEvent: RescindInviteEvent) {
        // 发送欢迎语
        if (!ListUtils.isEmpty(rescindInviteEvent.groupMemberSimpleList)) {
            val request = GroupWelcomeRequest()
            request.groupId = GroupChatDriver.instance?.groupId?.toLong()
            request.senderListEncrypt = GroupUtil.getSendUserList()
            request.receiverListEncrypt = GroupUtil.getRequestUserIds(rescindInviteEvent.mMessage, rescindInviteEvent.groupMemberSimpleList!!)
            sendNewUserWelcomePush(request)
        }
        rescindInviteEvent.mMessage!!.getGroupMsg().dataMap.put("welcomeState", "1")
        GroupChatDriver.instance?.conversation?.updateMessage(rescindInviteEvent.mMessage)
        GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, rescindInviteEvent.mMessage)
        GroupChatEventUtils.trackClickChatGroupDetail_WelcomeNewmember()
    }

    /**
     * Welcomes, from the current user, the members listed in the message's "userList" JSON, then
     * rewrites the message. It sets welcomeState "1", restores the type from "originType" when
     * present, and removes "card_open". The message is saved to the open chat's conversation last.
     */
    fun welcomeJoinGroup2(message: ImMessage?, pageInfo: String?) {
        val request = GroupWelcomeRequest()
        request.groupId = GroupChatDriver.instance?.groupId?.toLong()
        request.senderListEncrypt = mutableListOf(DataCenter.getUserIdEcpt())
        val userSingleFull = message?.groupMsg?.dataMap?.get("userList")
        val userBeans = GsonUtils.jsonToArrayEntity(
            userSingleFull,
            GroupUserModel::class.java)
        request.receiverListEncrypt = userBeans.map { DataCenter.genUserIdEcpt(it.userId.toString()) }.toMutableList()
        sendNewUserWelcomePush(request)
        message?.groupMsg?.dataMap?.put("welcomeState", "1")
        val originType = message?.groupMsg?.dataMap?.get("originType")
        if (!originType.isNullOrEmpty()) {
            message?.groupMsg?.type = originType.cast2Int()
        }
        message?.groupMsg?.dataMap?.remove("card_open")
        // Tracked ids are joined with commas: users 5 and 9 build "5,9,", and the trailing comma
        // is then cut to give "5,9". An empty list leaves the text empty.
        val userIds = StringBuilder()
        userBeans.forEach {
            userIds.append(it.userId).append(",")
        }

        if (userIds.length > 1) {
            userIds.setLength(userIds.length - 1)
        }
        val groupId = message?.groupMsg?.groupId
        //确认提醒新成员
        GroupChatEventUtils.trackClickChatGroupDetail_Welcome_Click(groupId, userIds.toString(), pageInfo)
        GroupChatDriver.instance?.conversation?.updateMessage(message)

    }
}
