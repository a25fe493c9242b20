/*
 * Routes incoming group IM messages to local side effects. dealBusinessWork is the single public
 * entry point. It first refreshes avatars for type-21 gift messages, then, for types 1000 and
 * above, runs updateGroupChatDb followed by updateGroupChatUI. Both stages switch on groupMsg.type
 * and share GroupChatDriver.instance as the handle on the open chat, and updateGroupChatUI acts
 * only when the message's groupId equals that instance's groupId. Some work is posted to IO or UI
 * threads through AsyncHelper, so database writes may finish after the events that describe them
 * are posted.
 */
package cn.syvefen.android.component.utils

import android.text.TextUtils

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.service.MsgService
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupMsgPool
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.bean.Version
import cn.syvefen.android.component.group.event.UpdateGroupStatusEvent
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.business.LastMsgUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast

import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

object GroupChatGlobalImController {
    const val GROUP_DISMISS = 2
    /**
     * Status value written to the database and posted in UpdateGroupStatusEvent by
     * judgeActiveGroup.
     */
    const val GROUP_ACTIVE = 3

    @JvmStatic
    fun dealBusinessWork(imMessage: ImMessage?) {
        dealGroupChatGIFT(imMessage)
        // Only types of 1000 and above go further, so gift type 21 gets only the avatar refresh
        // above. The DB stage must run first: for 1010 and 1011 it writes dataMap groupStatus,
        // which the UI stage then reads and forwards.
        if (imMessage != null && imMessage.groupMsg != null && imMessage.groupMsg.type >= 1000) {
            /** DB 操作*/
            updateGroupChatDb(imMessage)
            /*Prompt 业务UI操作*/
            updateGroupChatUI(imMessage)
        }
    }

    /**
     * 送礼物后局部刷新头像
     */
    private fun dealGroupChatGIFT(imMessage: ImMessage?) {
        // Type 21 messages carry a JSON array of GroupUserModel under dataMap toUidModel, and each
        // parsed model's avatar is refreshed.
        if (imMessage != null && imMessage.groupMsg != null) {
            val isRefreshAvatar = imMessage.groupMsg.type == 21
            if (isRefreshAvatar) {
                val dataMap = imMessage.groupMsg.dataMap
                // A missing dataMap or key leaves userModels null, so the forEach does nothing;
                // null entries inside the parsed array are skipped.
                val userModelJosn = dataMap?.get("toUidModel")
                val userModels = if (dataMap != null && userModelJosn != null) {
                    GsonTool.jsonToArrayEntity(
                        userModelJosn, GroupUserModel::class.java
                    )
                } else null
                userModels?.forEach {
                    it?.let { model ->
                        GroupBizUtil.refreshGroupUserAvatars(model)
                    }
                }
            }
        }
    }


    /**
     * 房间里主动活跃
     */
    private fun judgeActiveGroup(imMessage: ImMessage) {
        // Called only from the 1004 branch. The group is marked active only when the sender is the
        // current user and activeGroup is exactly "1"; an empty sender id returns without any
        // change.
        val isActive: String? = imMessage.groupMsg.dataMap["activeGroup"]
        //获取发送者id
        val creator: String? = GroupUtil.getSenderUserId(imMessage)
        if (creator.isNullOrEmpty()) {
            return
        }
        //根据发送者id判断是否是当前用户 并且是活跃群
        if (creator == DataCenter.getUserId() && !isActive.isNullOrEmpty() && "1" == isActive) {
            // The database is updated before UpdateGroupStatusEvent(3) is posted, so listeners
            // reading the database see the new status.
            GroupChatDbManager.updateGroupStatus(imMessage.groupMsg.groupId, GROUP_ACTIVE)
            MartianEvent.post(UpdateGroupStatusEvent(GROUP_ACTIVE))
        }
    }

    /**
     * Decides which messages of the open group are added to GroupMsgPool. Types 1012, 1010, 1002,
     * 1030, 1008, 1011 and 21 are kept out, so a 1001 rename is added but a 1008 recall is not.
     * Type 21 never reaches this check through dealBusinessWork, since that path requires type
     * 1000 or above.
     */
    private fun needShowInAdapter(message: ImMessage): Boolean {
        return message.groupMsg.type != 1012 &&
                message.groupMsg.type != 1010 &&
                message.groupMsg.type != 1002 &&
                message.groupMsg.type != 1030 &&
                message.groupMsg.type != 1008 &&
                message.groupMsg.type != 1011 &&
                message.groupMsg.type != 21
    }

    /**
     * 群成员增加
     *
     * @param list
     */
    private fun sendAddSizeEventMsg(groupId: String, list: ArrayList<GroupMemberSimpleInfo>?) {
        // A null or empty list sends nothing.
        if (ListUtils.isEmpty(list)) {
            return
        }
        val updateGroupInfoEvent = UpdateGroupInfoEvent()
        updateGroupInfoEvent.groupId = groupId
        updateGroupInfoEvent.type = 5
        updateGroupInfoEvent.userList = list

        // The type-5 event with the parsed member list goes only to the driver of the currently
        // open group; joins in any other group produce no message here.
        val chatContext = GroupChatDriver.instance
        if (groupId == chatContext?.groupId) {
            GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_ADD_GROUP_USER_SIZE, updateGroupInfoEvent)
        }
    }

    /**
     * 系统踢人
     *
     * @param msg
     */
    private fun sendReduceSizeMsgSysKick(msg: ImMessage) {
        // Parses dataMap userList as ImUserBean entries and forwards their ids as strings. An
        // absent or empty userList, or a parse that yields no entries, sends nothing.
        val usetListJson = msg.groupMsg.dataMap["userList"]
        if (usetListJson.isNullOrEmpty()) return
        val idsList = arrayListOf<String>()
        val entities = GsonUtils.jsonToArrayEntity(
            usetListJson,
            ImUserBean::class.java
        )
        entities?.forEach {
            idsList.add(it.userId.toString())
        }
        if (ListUtils.isEmpty(idsList)) {
            return
        }
        GroupBizUtil.sendReduceSizeEventMsg(msg.groupMsg.groupId, idsList)
    }

    /**
     * 大群踢人
     * @param msg ImMessage
     */
    private fun sendUpdateGroupReduceSizeMsg(msg: ImMessage) {
        // toUids holds the removed users. With an empty list no reduce event is sent, but inGroup
        // is still written below.
        val ids = msg.groupMsg.toUids
        if (!ListUtils.isEmpty(ids)) {
            GroupBizUtil.sendReduceSizeEventMsg(msg.groupMsg.groupId, ids)
        }
        // hasMySelf compares against the encrypted user id, unlike the 1003 role check, which uses
        // DataCenter.getUserId(). With an empty toUids it is false, so the group is marked as
        // joined.
        val hasMySelf = ids.firstOrNull {
            it == DataCenter.getUserIdEcpt()
        } != null
        // inGroup is written on every member-reduce message, so a removal that does not include
        // the current user sets it to true.
        GroupChatDbManager.updateInGroup(msg.groupMsg.groupId, !hasMySelf)
    }

    /**
     * Applies each system type's persistent and event-bus effects whichever group is open, and
     * types not listed fall through without action. Branches such as 1012 and 1017 read
     * groupMsg.dataMap directly, so those types expect it to be present.
     */
    private fun updateGroupChatDb(imMsg: ImMessage) {

        when (imMsg.groupMsg.type) {
            // 撤回消息
            1008 -> {
                // A recall arriving while the app is in the background raises a notification only
                // when MsgService exists and isGroupPushFlag is false for the group. This happens
                // before the conversation lookup, so it occurs even if that lookup fails.
                if (AppListenerHelper.isRunInBackground) {
                    val msgService =
                        RingRouter.instance().service(MsgService::class.java)
                    if (msgService != null && !msgService.isGroupPushFlag(imMsg.groupMsg.groupId)) { //不是免扰用户，推送
                        //弹Notification
                        Notifier.getNotifier(MartianApp.getInstance()).onNewMsg(imMsg, 0)
                    }
                }
                val cm = ImManager.getInstance().chatManager
                // The conversation is found from the message's to field with kind 1. If it is not
                // in the database, the method returns and the recall is not applied locally.
                val conversation = cm.getConversationFromDB(
                    imMsg.to.toString(),
                    1
                )
                    ?: return

                // The digest is computed from the recall message itself and later becomes the
                // conversation's last-message text.
                val messageDigest = LastMsgUtils.getMessageDigest(imMsg)
                val hideText = imMsg.groupMsg.dataMap["hideText"]
                // msgId stays empty when dataMap has no msgId; with hideText "true", removeMessage
                // is still called with that value.
                var msgId = ""
                if (imMsg.groupMsg != null && imMsg.groupMsg.dataMap != null) {
                    val idFromMessage = imMsg.groupMsg.dataMap["msgId"]
                    if (idFromMessage != null) {
                        msgId = idFromMessage
                    }
                }
                // hideText "true" deletes the recalled message. Otherwise the stored copy is
                // rewritten in place with the recall's type and text.
                if (hideText == "true") {
                    //删除数据库的信息
                    conversation.removeMessage(msgId)
                } else {
                    if (!TextUtils.isEmpty(msgId)) { //id不为空
                        val message = conversation.getMessage(imMsg.groupMsg.dataMap["msgId"])
                        if (message != null) {
                            message.groupMsg.type = imMsg.groupMsg.type
                            message.groupMsg.text = imMsg.groupMsg.text
                            val recallType = imMsg.groupMsg.dataMap["recallType"]
                            // A missing recallType is stored as "-1", so the key is always present
                            // on the updated message.
                            message.groupMsg.dataMap["recallType"] = recallType ?: "-1"
                            conversation.updateMessage(message)
                            // The conversation summary is replaced only when the recalled message
                            // is the last one; recalling an older message leaves the preview
                            // unchanged.
                            if (conversation.lastMsg.msgId == imMsg.groupMsg.dataMap["msgId"]) {
                                conversation.updateLastMsgText(messageDigest)
                            }
                        }
                    }
                }
            }
            // 系统踢人
            1027 -> {
                sendReduceSizeMsgSysKick(imMsg)
            }
            // 群成员版本变化
            1030 -> {
                // MEMBER_UPDATE is forwarded to the open chat before any checks, so it is sent
                // even when dataMap is empty or version fails to parse.
                if (imMsg.groupMsg.groupId == GroupChatDriver.instance?.groupId) {
                    GroupChatDriver.instance?.sendMessage(BizMessage.MEMBER_UPDATE, imMsg)
                }
                if (imMsg.groupMsg.dataMap == null || imMsg.groupMsg.dataMap.isEmpty()) {
                    return
                }

                val version = GsonUtils.jsonToEntity(
                    imMsg.groupMsg.dataMap["version"],
                    Version::class.java
                )
                // Only versionType "2" is applied locally; "1" and any other value do nothing.
                val versionType = imMsg.groupMsg.dataMap["versionType"]
                if (version != null) {
                    if ("1" != versionType) {
                        if ("2" == versionType) {
                            if (version.gmUserModelList == null || version.gmUserModelList.isEmpty()) {
                                return
                            }
                            // 100 新增，200 删除，300 更新
                            if (version.versionOperationType == 100) {
                                // Operation 100 writes the whole gmUserModelList, while 200 and
                                // 300 use only its first entry. For example, a list of three users
                                // with 200 deletes just the first user.
                                GroupChatDbManager.updateGroupUserInfoToDb(version.groupId.toString(), version.gmUserModelList)
                            } else if (version.versionOperationType == 200) {
                                GroupChatDbManager.deleteUserFromDb(
                                    version.groupId.toString(),
                                    version.gmUserModelList[0].userId.toString()
                                )
                            } else if (version.versionOperationType == 300) {
                                GroupChatDbManager.updateGroupUserInfoToDb(
                                    version.groupId.toString(),
                                    version.gmUserModelList[0]
                                )
                            }
                        }
                    }
                }
            }
            // 修改群名称
            1001 -> {
                if (imMsg.groupMsg != null && imMsg.groupMsg.dataMap != null &&
                    imMsg.groupMsg.dataMap.containsKey("groupName")
                ) {
                    val groupName = imMsg.groupMsg.dataMap["groupName"]
                    // The notice text names the actor by userInfoMap groupNickName, falling back
                    // to signature when that key is absent. The posted event carries type 1.
                    var nickName = imMsg.groupMsg.userInfoMap["groupNickName"]
                    if (nickName == null) {
                        nickName = imMsg.groupMsg.userInfoMap["signature"]
                    }
                    val updateGroupInfoEvent = UpdateGroupInfoEvent()
                    updateGroupInfoEvent.groupId = imMsg.groupMsg.groupId
                    updateGroupInfoEvent.type = 1
                    updateGroupInfoEvent.groupName = groupName
                    updateGroupInfoEvent.updateGroupNameContent =
                        CornerStone.getContext().resources.getString(
                                R.string.c_ct_update_group_name_place2,
                                nickName,
                                groupName
                            )
                    MartianEvent.post(updateGroupInfoEvent)
                    // Clears the current user's pre-set name for this group before the new name is
                    // saved.
                    GroupChatDbManager.saveGroupPreName(
                        imMsg.groupMsg.groupId,
                        DataCenter.getUserId(),
                        ""
                    )
                    //更新群名称
                    GroupChatDbManager.saveGroupName(imMsg.groupMsg.groupId, groupName)
                }
            }
            // 修改群昵称
            1002 -> {
                if (imMsg.groupMsg != null && imMsg.groupMsg.dataMap != null &&
                    imMsg.groupMsg.dataMap.containsKey("groupNickName")
                ) {
                    val nickName = imMsg.groupMsg.dataMap["groupNickName"]
                    // The nickname is stored for the sender id resolved from the message by
                    // GroupUtil.mustCanGetUserId.
                    GroupChatDbManager.saveGroupUserNickName(
                        imMsg.groupMsg.groupId, GroupUtil.mustCanGetUserId(
                            imMsg
                        ), nickName
                    )
                }
            }
            // 成员减少
            1003 -> {
                // Role 0 is written only when the current user's plain id is among toUids. The
                // reduce event and inGroup update in sendUpdateGroupReduceSizeMsg run in either
                // case.
                if (!ListUtils.isEmpty(imMsg.groupMsg.toUids) && imMsg.groupMsg.toUids.contains(
                        DataCenter.getUserId()
                    )
                ) {
                    //更新群身份状态
                    GroupChatDbManager.updateGroupRole(imMsg.groupMsg.groupId, 0)
                }
                sendUpdateGroupReduceSizeMsg(imMsg)
            }
            // 成员加入
            1004 -> {
                val map = imMsg.groupMsg.dataMap

                // judgeActiveGroup runs before the userList check, so a join message can mark the
                // group active even without a member list.
                judgeActiveGroup(imMsg)

                if (map != null && map.containsKey("userList")) {
                    val usetListJson = map["userList"]
                    val list = GsonTool.jsonToArrayEntity(
                        usetListJson,
                        GroupMemberSimpleInfo::class.java
                    ) as ArrayList<GroupMemberSimpleInfo>?
                    AsyncHelper.runOnUiThread { sendAddSizeEventMsg(imMsg.groupMsg.groupId, list) }
                    //更新群里的人
                    val userId = DataCenter.getUserId()
                    for (item in list!!) {
                        // When the current user is among the joined members, the role becomes 3
                        // and inGroup is set both in the database and on the driver's groupInfo.
                        // inGroup uses the member's own groupId, and the driver calls are not
                        // filtered by group id.
                        if (userId == item.userId) {
                            //更新身份
                            GroupChatDbManager.updateGroupRole(imMsg.groupMsg.groupId, 3)
                            //更新ingroup字段
                            GroupChatDbManager.updateInGroup(item.groupId.toString(), true)
                            GroupChatDriver.instance?.groupInfo?.inGroup = true
                            GroupChatDriver.instance?.sendMessage(BizMessage.SHOW_MORE_ICON)
                        }
                    }
                }
            }
            // 群被封禁
            1010 -> {
                if (imMsg != null && imMsg.groupMsg != null) {
                    if (!TextUtils.isEmpty(imMsg.groupMsg.text)) {
                        // The text is toasted on the calling thread, while the DAO update tagged
                        // 1010 runs on the IO thread.
                        ToastUtils.show(imMsg.groupMsg.text)
                    }
                    AsyncHelper.runOnIOThread {
                        ChatDataDbManager.getInstance()
                            .chatDataBase
                            .chatImGroupDao()
                            .updateUnbanGroupStatusByGroupMsg(
                                imMsg.groupMsg,
                                NumberUtils.string2Long(imMsg.groupMsg.groupId), 1010
                            )
                    }
                    // Posts a type 8 event with groupStatus 1. The same "1" is written into
                    // dataMap groupStatus so updateGroupChatUI can forward it with
                    // UPDATE_GROUP_STATUS.
                    val updateGroupInfoEvent = UpdateGroupInfoEvent()
                    updateGroupInfoEvent.groupId = imMsg.groupMsg.groupId
                    updateGroupInfoEvent.updateGroupNameContent = imMsg.groupMsg.text
                    if (imMsg.groupMsg.dataMap != null && imMsg.groupMsg.dataMap.containsKey("time")) {
                        updateGroupInfoEvent.unbanTime = imMsg.groupMsg.dataMap["time"]
                    }
                    updateGroupInfoEvent.type = 8
                    updateGroupInfoEvent.groupStatus = 1
                    MartianEvent.post(updateGroupInfoEvent)
                    imMsg.groupMsg.dataMap["groupStatus"] = "1"
                }
            }
            // 群状态恢复
            1011 -> {
                // Mirrors 1010 with status 3 and DAO tag 1011. The content toast is separate from
                // the status update and needs only a non-empty content entry.
                val map = imMsg.groupMsg.dataMap
                if (imMsg != null && imMsg.groupMsg != null) {
                    val groupDao = ChatDataDbManager.getInstance()
                        .chatDataBase.chatImGroupDao()
                    AsyncHelper.runOnIOThread {
                        groupDao
                            .updateUnbanGroupStatusByGroupMsg(
                                imMsg.groupMsg,
                                NumberUtils.string2Long(imMsg.groupMsg.groupId), 1011
                            )
                    }
                    val updateGroupInfoEvent = UpdateGroupInfoEvent()
                    updateGroupInfoEvent.groupId = imMsg.groupMsg.groupId
                    updateGroupInfoEvent.type = 8
                    updateGroupInfoEvent.groupStatus = 3
                    MartianEvent.post(updateGroupInfoEvent)
                    imMsg.groupMsg.dataMap["groupStatus"] = "3"
                }
                if (map != null && map.containsKey("content") && !TextUtils.isEmpty(map["content"])) {
                    ToastUtils.show(map["content"])
                }
            }
            // 解散群
            1012 -> {
                // disbandType "1" only marks the group as disbanded in the database on the IO
                // thread. Any other value toasts the text and calls GroupBizUtil.exitGroupChat.
                if (imMsg.groupMsg.dataMap.containsKey("disbandType") && "1" == imMsg.groupMsg.dataMap["disbandType"]) {
                    val groupDao = ChatDataDbManager.getInstance().chatDataBase.chatImGroupDao()
                    AsyncHelper.runOnIOThread {
                        groupDao.updateDisBandGroup(imMsg.groupMsg.groupId.toLong())
                    }
                } else {
                    if (!TextUtils.isEmpty(imMsg.groupMsg.text)) {
                        ToastUtils.show(imMsg.groupMsg.text)
                    }
                    if (imMsg != null && imMsg.groupMsg != null) {
                        GroupBizUtil.exitGroupChat(imMsg.groupMsg.groupId.toLong())
                    }
                }
            }
            // 群名称无效
            1013 -> {
                //清空预设群名称，并从数据库读取群名称通知界面
                val dataMap = imMsg.groupMsg.dataMap
                // The presence of promptContent gates the branch, but its value is not read. The
                // pre-name is cleared synchronously, then the stored name is read on the IO thread
                // and posted back on the UI thread as a type 1 event. The name is empty if no row
                // is found.
                if (dataMap != null && dataMap.containsKey("promptContent")) {
                    val groupDao = ChatDataDbManager.getInstance().chatDataBase.chatImGroupDao()
                    GroupChatDbManager.saveGroupPreName(
                        imMsg.groupMsg.groupId,
                        DataCenter.getUserId(),
                        ""
                    )
                    AsyncHelper.runOnIOThread {
                        val updateGroupInfoEvent =
                            UpdateGroupInfoEvent()
                        updateGroupInfoEvent.groupId = imMsg.groupMsg.groupId
                        updateGroupInfoEvent.type = 1
                        val imGroupBean =
                            groupDao.getImGroupUserByGroupIdAndUserId(imMsg.groupMsg.groupId.toLong())
                        if (imGroupBean != null) {
                            updateGroupInfoEvent.groupName = imGroupBean.groupName
                        } else {
                            updateGroupInfoEvent.groupName = ""
                        }
                        AsyncHelper.runOnUiThread { MartianEvent.post(updateGroupInfoEvent) }
                    }
                }
            }
            1014 -> {
                GroupChatDbManager.updateGroupRole(imMsg.groupMsg.groupId, 1)
            }
            // 清空本地群公告
            1015 -> {
                if (imMsg.groupMsg != null) {
                    // Both notice fields are overwritten with empty strings.
                    GroupChatDbManager.saveGroupNoticeLocal(
                        imMsg.groupMsg.groupId,
                        "",
                        ""
                    )
                }
            }
            // 管理员变更
            1017 -> {
                // isMe becomes true if any allUserList entry matches the current user id.
                // operateType "0" then sets role 3, and any other value, including null, sets role
                // 2.
                var isMe = false
                if (imMsg.groupMsg != null) {
                    val jsonString = imMsg.groupMsg.dataMap["allUserList"]
                    val operateType = imMsg.groupMsg.dataMap["operateType"]
                    if (!TextUtils.isEmpty(jsonString)) {
                        val entities =
                            GsonUtils.jsonToArrayEntity(
                                jsonString,
                                ImUserBean::class.java
                            )
                        for (item in entities) {
                            val userId = DataCenter.getUserId()
                            if (item.userId.toString() == userId) {
                                isMe = true
                            }
                        }
                        if (isMe) {
                            val role = if ("0" == operateType) 3 else 2
                            // The role is written twice: to the group-user relation table on the
                            // IO thread and through GroupChatDbManager on the calling thread.
                            AsyncHelper.runOnIOThread {
                                ChatDataDbManager.getInstance().chatDataBase
                                    .chatImGroupUserRelationDao()
                                    .updateGroupRole(
                                        role,
                                        DataCenter.getUserId().toLong(),
                                        imMsg.groupMsg.groupId.toLong()
                                    )
                            }
                            GroupChatDbManager.updateGroupRole(imMsg.groupMsg.groupId, role)
                        }
                    }
                }
            }
            // 管理员邀请设置
            1018 -> if (imMsg.groupMsg != null
                && imMsg.groupMsg.dataMap != null
                && imMsg.groupMsg.dataMap.containsKey("operateType")
            ) {
                // Both invite columns receive the same integer parsed from operateType, written
                // together on the IO thread.
                val groupDao = ChatDataDbManager.getInstance().chatDataBase.chatImGroupDao()
                AsyncHelper.runOnIOThread {
                    groupDao.updateManagerInvite(
                        imMsg.groupMsg.groupId.toLong(), imMsg.groupMsg.dataMap["operateType"]!!.toInt()
                    )
                    groupDao.updateManagerInviteLocal(
                        imMsg.groupMsg.groupId.toLong(), imMsg.groupMsg.dataMap["operateType"]!!.toInt()
                    )
                }
            }
            // 群昵称无效
            1019 -> {
                // Only the stored pre-set nickname is cleared here; the toast and driver state for
                // this type are handled in updateGroupChatUI.
                GroupChatDbManager.savePreGroupUserNickName(imMsg.groupMsg.groupId, "")
            }
            // 显示红点
            1020 -> MMKV.defaultMMKV()
                .putBoolean(imMsg.groupMsg.groupId + DataCenter.getUserIdEcpt() + "show_red_point", true)
        }
    }


    /**
     * 群聊业务逻辑控制
     *
     * @param imMsg
     */
    @JvmStatic
    private fun updateGroupChatUI(imMsg: ImMessage) {
        if (imMsg ==null || imMsg.groupMsg == null) return

        //判断一下是否需要刷新聊天群内容
        if (imMsg.groupMsg.groupId == GroupChatDriver.instance?.groupId) {
            // The pool add happens before the type switch, so a 1001 rename is both added as a row
            // and applied to groupInfo.
            if (needShowInAdapter(imMsg)) GroupMsgPool.addMsg(imMsg)
            when (imMsg.groupMsg.type) {
                1001 -> {
                    // preGroupName is cleared before groupName is set, and a missing groupName is
                    // stored as an empty string.
                    GroupChatDriver.instance?.groupInfo?.preGroupName = ""
                    GroupChatDriver.instance?.groupInfo?.groupName = imMsg.groupMsg.dataMap["groupName"] ?: ""
                    GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_GROUP_NAME)
                }
                1004 -> {
                    val introjson = imMsg.groupMsg.dataMap?.get( "userIntroCardODTO")
                    // The literal string "null" is treated like an absent value, so a serialised
                    // null card does not trigger OPEN_LAST_USER_CARD.
                    if ("null" != introjson && !introjson.isNullOrEmpty()) {
                        GroupChatDriver.instance?.sendMessage(BizMessage.OPEN_LAST_USER_CARD)
                    }
                }
                1019 -> {
                    // MyInfoInGroup is fetched from the driver; if it is absent, only the toast
                    // happens.
                    val myInfoInGroup: MyInfoInGroup? = GroupChatDriver.instance?.get(MyInfoInGroup::class.java)
                    myInfoInGroup?.preGroupUserNickname = ""
                    MateToast.showToast(imMsg.groupMsg.text)
                }
                1008 -> {
                    GroupChatDriver.instance?.sendMessage(BizMessage.RECALL_MSG_FROM_IM, imMsg)
                }
                1012 -> {
                    GroupChatDriver.instance?.sendMessage(BizMessage.SHOW_GROUP_DISBAND_DIALOG, 1)
                }
                1013 -> {
                    GroupChatDriver.instance?.groupInfo?.preGroupName = ""
                    GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_GROUP_NAME)
                }
                1011 -> {
                    // Forwards the groupStatus that updateGroupChatDb wrote into dataMap: "3" for
                    // 1011 here and "1" for 1010 below.
                    GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_GROUP_STATUS, imMsg.groupMsg.dataMap["groupStatus"])
                }
                1010 -> {
                    GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_GROUP_STATUS, imMsg.groupMsg.dataMap["groupStatus"])
                }
                1017 -> {
                    //更新管理员列表
                    val operateType: String? = imMsg.groupMsg.dataMap["operateType"]
                    val entities = GsonUtils.jsonToArrayEntity(
                        imMsg.groupMsg.dataMap["allUserList"],
                        ImUserBean::class.java
                    )
                    // operateType "0" sends the parsed list as removals, and any other value sends
                    // it as additions. The list holds every user in allUserList, not only the
                    // current user.
                    if ("0" == operateType) {
                        //删除管理员
                        GroupChatDriver.instance?.sendMessage(BizMessage.REMOVE_MANAGER_MESSAGE, entities.toList())
                    } else {
                        //添加管理员
                        GroupChatDriver.instance?.sendMessage(BizMessage.ADD_MANAGER_MESSAGE, entities.toList())
                    }
                }
            }
        }
    }


}
