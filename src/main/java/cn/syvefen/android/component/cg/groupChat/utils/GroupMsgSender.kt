/*
 * Builds group chat messages of many kinds and routes them to the IM layer or to local storage.
 * Most public senders first load the group's ImGroupBean through getGroupInfo. They then fill a
 * GroupMsg with a numeric type, the sender id, the profile map from getUserMap, and a dataMap
 * holding groupName, groupUrl and type-specific fields, wrap it with ImMessage.createGroupSendMsg,
 * and pass it to sendMessage. sendMessage is the shared gate: it drops blank text, marks messages
 * failed when the user has left the group or fails checkUserValid, pools messages for the open
 * chat, and either sends through the group manager or stores the message locally. Member-change
 * tips and link-like text are only stored locally, and the outer and nine-argument link shares
 * send directly, while getUserMap can also start group activation for the owner.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import android.net.Uri
import android.text.TextUtils

import cn.melvono.lib.ring_entity.chat.ShareLinkModel
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.Constant
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupMsgPool
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.JsonMsgBuildUtils
import cn.syvefen.android.component.chat.utils.MultipleMsgSender
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.group.constants.GroupConstant
import cn.syvefen.android.component.group.helper.ImageGroupSendHandler
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.AtUtil
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.SendStatusListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ExpressionMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.PositionMsg
import cn.syvefen.imlib.msg.chat.ShareTagMsg
import cn.syvefen.imlib.msg.chat.UserCardMsg
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.quadavan.android.starringpower.StarringPowerful

import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import org.json.JSONObject

object GroupMsgSender {

    /**
     * Group status written after a successful activation request in getUserMap; the bean, the
     * stored group row and the open chat's group info all receive this value.
     */
    const val ACTIVE_GROUP = 3

    /**
     * Wraps a share_link JsonMsg in a type 16 GroupMsg, with the JSON serialized under "link". It
     * only builds the message; callers create the ImMessage and choose how it is sent.
     */
    private fun buildGroupMsg(jsonMsg: JsonMsg, imGroupUser: ImGroupBean?, toGroupId: String?): GroupMsg {
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 16
        groupMsg.userId = userId
        groupMsg.groupId = toGroupId
        groupMsg.userInfoMap = getUserMap(imGroupUser, 16)
        groupMsg.text = GroupConstant.getMessageDigest(16, "")
        val dataMap = HashMap<String, String>()
        dataMap["link"] = GsonUtils.entityToJson(jsonMsg)
        // The remark wins over the name, and when both are missing the value is an empty string.
        // Most other dataMaps here use the same rule for groupName.
        dataMap["groupName"] = imGroupUser?.groupRemark
            ?: imGroupUser?.groupName.orEmpty()
        dataMap["groupUrl"] = imGroupUser?.groupAvatarUrl.orEmpty()
        groupMsg.dataMap = dataMap
        return groupMsg
    }

    /**
     * Builds the share_link payload from explicit fields and passes null arguments to putExt as
     * they are. linkType is stored only when it equals 1. Example: linkType 1 adds linkType=1,
     * while linkType 0 or 2 adds no key.
     */
    private fun buildJsonMsg(
        thumb: String?,
        thumbImage: String?,
        url: String?,
        title: String?,
        content: String?,
        manifest: String?,
        params: String?,
        linkType: Int
    ): JsonMsg {
        val jsonMsg = JsonMsg("share_link")
        jsonMsg.putExt("thumb", thumb)
        jsonMsg.putExt("thumbImage", thumbImage)
        // links with this prefix are stored under "smpurl" instead of "url"
        if (url != null && url.startsWith("app://links.example/smp")) {
            jsonMsg.putExt("smpurl", url)
        } else {
            jsonMsg.putExt("url", url)
        }
        jsonMsg.putExt("title", title)
        jsonMsg.putExt("content", content)
        jsonMsg.putExt("manifest", manifest)
        jsonMsg.putExt("params", params)
        if (linkType == 1) {
            jsonMsg.putExt("linkType", linkType)
        }
        return jsonMsg
    }

    @JvmStatic
    fun createAddMemberMessage(
        groupId: String?,
        groupMemberList: List<GroupMemberSimpleInfo>,
        isFirstCreate: Boolean
    ) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        // Only the chat currently open for this group gets the tip. For any other group, or when
        // no driver instance exists, nothing is created.
        if (GroupChatDriver.getInstance()?.groupId != groupId) return
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 1004
        groupMsg.userId = userId
        groupMsg.groupId = groupId
        groupMsg.offlinePushType = 2
        groupMsg.text = GroupImStringUtil.generateCreateMsgTip(groupMemberList, "0", null).toString()
        val dataMap = HashMap<String, String>(2)
        dataMap["userList"] = GsonUtils.entityArrayToJson<GroupMemberSimpleInfo>(groupMemberList)
        // The flag is stored as the string "1" or "0", not as a boolean.
        dataMap["firstCreateGroup"] = if (isFirstCreate) "1" else "0"
        groupMsg.dataMap = dataMap
        // The message is only added to the local conversation and the pool. It never goes through
        // sendMessage, so nothing reaches the server and no sound plays.
        val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
        val chatManager = ImManager.getInstance().chatManager
        val conversation = chatManager.getConversation(groupId, 1)
        conversation?.addLocalMessage(message)
        GroupMsgPool.addMsg(message)
    }

    /**
     * Creates a local type 1003 tip with the given text. Unlike the add-member tip, it does not
     * compare against the open chat's group before storing and pooling it.
     */
    @JvmStatic
    fun createDeleteMemberMessage(
        groupId: String?,
        text: String?
    ) {
        if (text.isNullOrEmpty() || groupId.isNullOrEmpty()) {
            return
        }
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 1003
        groupMsg.text = text
        groupMsg.userId = userId
        groupMsg.groupId = groupId
        val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
        val chatManager = ImManager.getInstance().chatManager
        val conversation = chatManager.getConversation(groupId, 1)
        conversation?.addLocalMessage(message)
        GroupMsgPool.addMsg(message)
    }

    /**
     * Single entry point for loading group info. Callbacks receive ImGroupBean? and handle null
     * themselves, either by returning early or by letting sendMessage fail the send.
     */
    private fun getGroupInfo(
        groupId: String?,
        callback: (ImGroupBean?) -> Unit
    ) {
        GroupChatDbManager.getGroupInfo(groupId, callback)
    }

    /**
     * Display name for the profile map: the group's own name, or defaultGroupName when that is
     * null or empty. Unlike the dataMap entries, the remark is not consulted here.
     */
    private fun getGroupName(imGroupBean: ImGroupBean?): String? {
        return if (TextUtils.isEmpty(imGroupBean?.groupName)) {
            imGroupBean?.defaultGroupName
        } else imGroupBean?.groupName
    }

    /**
     * Builds the sender profile attached to outgoing messages from the current user, their
     * nickname in this group, and the medal and VIP fields of their newest stored avatar. For
     * types accepted by canActiveGroup, when the current user owns the group, realGroup is "true"
     * for status 0 and "false" otherwise. Non-owners get no realGroup entry.
     */
    @JvmStatic
    fun getUserMap(
        imGroupUser: ImGroupBean?,
        type: Int,
    ): HashMap<String?, String?> {
        val userMap =
            HashMap<String?, String?>()
        userMap["userId"] = DataCenter.getUserId()
        userMap["avatar"] = DataCenter.getUser().avatarName
        userMap["avatarbg"] = DataCenter.getUser().avatarBgColor
        userMap["nickname"] = DataCenter.getUser().signature
        userMap["signature"] = DataCenter.getUser().signature
        userMap["groupName"] = getGroupName(imGroupUser).orEmpty()
        userMap["guadianUrl"] = DataCenter.getUser().commodityUrl // 守护者榜单
        userMap["groupNickName"] = GroupChatDbManager.getGroupUserNickName(
            imGroupUser?.groupId.toString(),
            DataCenter.getUserId()
        )
        val user: AvatarBean? =
            GroupChatDbManager.getUserNewestAvatar(DataCenter.getUserId())
        userMap["medalId"] = user?.medalId
        userMap["vipShow"] = user?.vipShow
        // Example: the owner sending text (type 1) to a status 0 group requests activation. A type
        // 1004 tip never does, since 1004 is not below 1000 and is not 1017.
        if (canActiveGroup(type) && DataCenter.getUserId() == imGroupUser?.ownerId.toString()) {
            // 自动激活群
            userMap["realGroup"] = (imGroupUser?.groupStatus == 0).toString()
            if (imGroupUser != null && imGroupUser.groupStatus == 0) {
                GroupChatApiService.activationGroup(
                    imGroupUser.groupId.toString(),
                    object : SimpleHttpCallback<Any?>() {
                        // On success the bean, the stored row (written on the IO thread) and the
                        // open chat's group info move to ACTIVE_GROUP. Later messages built from
                        // the updated data no longer see status 0 and so do not request activation
                        // again.
                        override fun onNext(o: Any?) {
                            imGroupUser.groupStatus = ACTIVE_GROUP
                            val imGroupDao =
                                ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao()
                            AsyncHelper.runOnIOThread {
                                imGroupDao.updateGroupStatus(
                                    imGroupUser.groupId, imGroupUser.groupStatus
                                )
                            }
                            val currentGroupInfo =
                                GroupChatDriver.getInstance()?.getGroupInfo()
                            currentGroupInfo?.groupStatus = ACTIVE_GROUP
                        }
                    })
            }
        }

        return userMap
    }

    /**
     * Resends an existing message using freshly loaded group info. A null message is only ignored
     * after the lookup has returned.
     */
    @JvmStatic
    fun resendMessage(
        message: ImMessage?,
        groupId: String?
    ) {
        getGroupInfo(groupId) {
            message ?: return@getGroupInfo
            sendMessage(message, it)
        }
    }

    /**
     * 表情消息
     */
    @JvmStatic
    fun sendCustomExpressionMessage(
        groupId: String?,
        height: Int,
        imageUrl: String,
        width: Int
    ) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 8
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 8)
            groupMsg.text = GroupConstant.getMessageDigest(8, "")
            val hashMap = HashMap<String, String>()
            hashMap["imageW"] = width.toString()
            hashMap["imageH"] = height.toString()
            hashMap["url"] = imageUrl
            val expressionMsg = ExpressionMsg()
            expressionMsg.imageUrl = imageUrl
            expressionMsg.imageW = width
            expressionMsg.imageH = height
            groupMsg.dataMap["group_user_expression"] = GsonUtils.entityToJson(expressionMsg)
            hashMap["groupName"] = it?.groupRemark ?: it?.groupName ?: ""
            hashMap["groupUrl"] = it?.groupAvatarUrl ?: ""
            groupMsg.dataMap = hashMap
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(message, it)
        }
    }

    /**
     * 骰子消息
     */
    @JvmStatic
    fun sendDiceMessage(
        groupId: String?,
        point: Int
    ) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 10
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 10)
            val hashMap = HashMap<String, String>()
            // The chosen point is sent as a string under "number"; the finger-guess message below
            // uses the same key.
            hashMap["number"] = point.toString()
            hashMap["groupName"] = it?.groupRemark ?: it?.groupName ?: ""
            hashMap["groupUrl"] = it?.groupAvatarUrl ?: ""
            groupMsg.dataMap = hashMap
            groupMsg.text = GroupConstant.getMessageDigest(10, "")
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(message, it)
        }
    }

    /**
     * 猜拳消息
     */
    @JvmStatic
    fun sendFingerMessage(
        groupId: String?,
        point: Int
    ) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 9
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 9)
            val hashMap = HashMap<String, String>()
            hashMap["number"] = point.toString()
            hashMap["groupName"] = it?.groupRemark ?: it?.groupName ?: ""
            hashMap["groupUrl"] = it?.groupAvatarUrl ?: ""
            groupMsg.dataMap = hashMap
            groupMsg.text = GroupConstant.getMessageDigest(9, "")
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(message, it)
        }
    }

    /**
     * Loads the group, then sends a single image that is neither a flash photo nor a camera
     * capture, taking the in-group flag from the loaded bean. A null bean gives inGroup null,
     * which the image path treats as false.
     */
    @JvmStatic
    fun sendImageMessage(groupId: String?, localPath: Uri?, saveOriginImage: Boolean) {
        getGroupInfo(groupId) {
            sendImageMessage(localPath, isFlashPhoto = false, isTake = false, saveOriginImage, it, it?.inGroup)
        }
    }

    /**
     * @param inGroup     是否在群内
     */
    @JvmStatic
    fun sendImageMessage(
        fromPath: Uri?,
        isFlashPhoto: Boolean,
        isTake: Boolean,
        isOrigin: Boolean,
        imGroupUser: ImGroupBean?,
        inGroup: Boolean? = false
    ) {
        // Wraps the single Uri in a list and passes no existing message.
        sendImagesMessage(listOf(fromPath), isFlashPhoto, isTake, isOrigin, null, imGroupUser, inGroup)
    }

    /**
     * @param inGroup     是否在群内
     */
    @JvmStatic
    fun sendImagesMessage(
        fromPaths: List<Uri?>?,
        isFlashPhoto: Boolean,
        isTake: Boolean,
        isOrigin: Boolean,
        message: ImMessage?,
        imGroupUser: ImGroupBean?,
        inGroup: Boolean?
    ) {
        // One ImageSendImpl serves as both the send hook and the status listener, so status
        // reports from the handler reach GroupMsgPool and the open conversation.
        val instance = ImageSendImpl()
        val imageSendHandler = ImageGroupSendHandler(
            instance,
            instance,
            imGroupUser?.groupId.toString(),
            imGroupUser
        )
        // inGroup == true maps both null and false to false.
        imageSendHandler.sendImages(
            fromPaths,
            isFlashPhoto,
            message,
            isOrigin,
            inGroup == true
        )
    }

    /**
     * Sends a type 22 message for posts whose bizNewType is 5. bizJson must be a valid JSON object
     * string, or JSONObject throws; postId and signature are added to it before storing.
     * versionNotice carries a fixed fallback text.
     */
    private fun sendKTVRecordMessage(post: Post, bean: ImGroupBean) {
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val baseMsg = GroupMsg()
        baseMsg.type = 22
        baseMsg.userId = userId
        baseMsg.groupId = bean.groupId.toString()
        baseMsg.userInfoMap = getUserMap(bean, baseMsg.type)
        val dataMap = HashMap<String, String>()
        dataMap["groupName"] = bean.groupRemark ?: bean.groupName ?: ""
        dataMap["groupUrl"] = bean.groupAvatarUrl.orEmpty()
        val bizJsonObj = JSONObject(post.globalViewModel.bizJson)
        bizJsonObj.put("postId", post.id.toString())
        bizJsonObj.put("signature", post.signature)
        dataMap["bizJson"] = bizJsonObj.toString()
        dataMap["versionNotice"] = "当前版本不支持该消息，请升级到最新版本"
        baseMsg.dataMap = dataMap
        val message = ImMessage.createGroupSendMsg(baseMsg, bean.groupId.toString())
        sendMessage(message, bean)
    }

    /**
     * Sends a type 18 web-link card for a shared URL. A link of 501 characters or more is rejected
     * with a toast, while exactly 500 passes.
     */
    private fun sendLinkRecognizeMessage(info: ChatShareInfo?, bean: ImGroupBean?) {
        val groupId = bean?.groupId.toString()
        if (TextUtils.isEmpty(info?.linkUrl) || TextUtils.isEmpty(groupId)) {
            return
        }
        val urlLength = info?.linkUrl?.length ?: 0
        if (urlLength > 500) {
            ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_ct_square_inform_remind1))
            return
        }
        val user = DataCenter.getUser()
        val msg = GroupMsg()
        val userId = DataCenter.genUserIdFromEcpt(user.userIdEcpt)
        msg.type = 18
        msg.userId = userId
        msg.groupId = groupId
        msg.userInfoMap = getUserMap(bean, 18)
        msg.text = GroupConstant.getMessageDigest(18, "")
        val chatMsg = WebLinkModel()
        chatMsg.externalLink = info?.linkUrl
        val dataMap = HashMap<String, String>()
        dataMap["webLink"] = GsonTool.entityToJson(chatMsg)
        dataMap["groupName"] = bean?.groupRemark ?: bean?.groupName.orEmpty()
        dataMap["groupUrl"] = bean?.groupAvatarUrl.orEmpty()
        msg.dataMap = dataMap
        val imMessage = ImMessage.createGroupSendMsg(msg, groupId)
        val chatManager = ImManager.getInstance().chatManager
        val conversation = chatManager.getConversation(groupId, 1)
        conversation?.addLocalMessage(imMessage)
        sendMessage(imMessage, bean)
    }

    /**
     * Sends a link share described by a parameter map. The "imGroupUser" entry must hold an
     * ImGroupBean; a missing or other value makes the call do nothing, and the callback is not
     * called.
     */
    @JvmStatic
    fun sendLinkShareMessage(
        paramsMap: Map<String, Any?>?,
        shareCallBack: ShareCallBack? = null
    ) {
        if (paramsMap.isNullOrEmpty()) return
        val jsonMsg = buildJsonMsg(paramsMap) ?: return
        val imGroupUser = paramsMap["imGroupUser"]
        if (imGroupUser != null && imGroupUser is ImGroupBean) {
            val bean = imGroupUser
            val groupMsg = buildGroupMsg(jsonMsg, bean, bean.groupId.toString())
            // inGroup is forced to true so that sendMessage's membership check passes;
            // checkUserValid can still fail the share.
            bean.inGroup = true
            val msg = ImMessage.createGroupSendMsg(groupMsg, bean.groupId.toString())
            sendMessage(msg, bean, callback = shareCallBack)
        }
    }

    /**
     * Sends a type 16 link share straight through the group manager, with no group lookup, no
     * sendMessage gate, no pool entry and no sound. Group name and avatar come from
     * shareLinkModel, and of the user map only the signature entry is set here.
     */
    @JvmStatic
    fun sendLinkShareMessageForOuter(
        info: ChatShareInfo?,
        manifest: String,
        params: String,
        shareLinkModel: ShareLinkModel
    ) {
        val groupId = shareLinkModel.dataId.toString()
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        val jsonMsg = buildJsonMsg(
            info?.thumbUrl, info?.thumbUrl, info?.linkUrl, info?.title, info?.desc,
            manifest, params, info?.linkType ?: 0
        )
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 16
        groupMsg.userId = userId
        groupMsg.groupId = groupId
        groupMsg.userInfoMap["signature"] = DataCenter.getUser().signature ?: ""
        groupMsg.text = GroupConstant.getMessageDigest(16, "")
        val dataMap = HashMap<String, String?>()
        dataMap["link"] = GsonUtils.entityToJson(jsonMsg)
        dataMap["groupName"] = shareLinkModel.name
        dataMap["groupUrl"] = shareLinkModel.headUrl
        groupMsg.dataMap = dataMap
        val message = ImMessage.createGroupSendMsg(groupMsg, shareLinkModel.dataId.toString())
        ImManager.getInstance().groupManager.sendMessage(message)
    }

    /**
     * 发送群聊消息
     *
     * @param addToPool 是否因为发送消息而添加到列表
     */
    @JvmStatic
    fun sendMessage(
        msg: ImMessage,
        bean: ImGroupBean?,
        playSound: Boolean = true,
        sendToServer: Boolean = true,
        addToPool: Boolean = true,
        callback: ShareCallBack? = null
    ) {
        // Without group info nothing is sent or stored; only the callback hears the failure.
        if (bean == null) {
            callback?.onFailed()
            return
        }
        // For plain text (type 1), the loop finds the first and last characters above a space,
        // like String.trim, only to reject blank text. The message keeps its original text.
        // Example: "  hi " gives start 2, end 3 and "hi".
        if (msg.groupMsg.type == 1) {
            //去除前后空格
            val text = msg.groupMsg?.text ?: return
            var start = 0
            var end = text.length - 1
            // tag 0 advances start from the front; the first non-space switches tag to 1, and end
            // then moves back from the tail.
            var tag = 0
            while (start <= end) {
                val temp = if (tag == 0) start else end
                val c = text[temp]
                if (tag == 0) {
                    if (c <= ' ') {
                        start++
                    } else {
                        tag = 1 // 标记开头的空格处理完
                    }
                } else {
                    if (c <= ' ') {
                        end--
                    } else {
                        break
                    }
                }
            }
            // Example: for "   ", start moves to 3, past end 2, so the slice is empty and the
            // method returns without callback, pooling or sound.
            if (TextUtils.isEmpty(text.subSequence(start, end + 1).toString())) {
                return // 空消息 直接回
            }
        }

        // 被踢出群聊天，添加本地消息
        if (!bean.inGroup || !checkUserValid()) {
            // Status 5 marks the message failed. The method does not return here, so the message
            // can still be pooled and then falls into the local-store branch below.
            msg.msgStatus = 5
            callback?.onFailed()
        }
        // The message is pooled only when the open chat is this message's group, so sends to other
        // groups do not enter the current list.
        if (addToPool && GroupChatDriver.getInstance()?.groupId == msg.groupMsg.groupId) {
            GroupMsgPool.addMsg(msg)
        }
        // Server sending needs all three conditions: the caller allows it, the user passes
        // checkUserValid, and the bean is still in the group. Any other case stores the message in
        // the local conversation instead.
        if (sendToServer && checkUserValid() && bean.inGroup) {
            ImManager.getInstance().groupManager.sendMessage(msg)
            if (callback != null) {
                // The listener hears status changes for every message, so it ignores other
                // messages and removes itself only after this one reaches 4 (success) or 5
                // (failure).
                val sentMsgId = msg.msgId
                ImManager.getInstance().addSendStatusListener(
                    object : SendStatusListener {
                        override fun onStatusChange(
                            imMessage: ImMessage?,
                            status: Int,
                            msg: String?
                        ) {
                            if (imMessage?.msgId != sentMsgId) return
                            when (status) {
                                4 -> callback.onSuccess()
                                5 -> callback.onFailed()
                                else -> return
                            }
                            ImManager.getInstance().removeSendStatusListener(this)
                        }
                    })
            }
        } else {
            val conversation =
                ImManager.getInstance().chatManager
                    .getConversation(bean.groupId.toString(), 1)
            conversation?.addLocalMessage(msg)
        }
        // Reached on every path that gets past the early returns, including local-only stores.
        GroupChatDriver.getInstance()?.setNeedDelete(false)
        if (playSound) {
            SoundManager.getInstance().playSendMessage()
        }
    }

    /**
     * 发送群聊多种可分享类型的Msg
     */
    @JvmStatic
    fun sendMultiplyTypeMsg(groupId: String?, chatShareInfo: ChatShareInfo?) {
        // Dispatch order matters: a post wins over shareType, then shareType 1 and 3, then any
        // LINK media type, then shareType 2 and 5. Example: shareType 2 with type LINK takes the
        // link branch, not the image branch. A null group or null share info sends nothing.
        getGroupInfo(groupId) {
            if (it == null || chatShareInfo == null) {
                return@getGroupInfo
            }
            if (chatShareInfo.post != null) {
                sendPostMessage(chatShareInfo, it)
                return@getGroupInfo
            }
            val shareType = chatShareInfo.shareType
            when {
                shareType == 1 -> sendUserMessage(chatShareInfo, it)
                shareType == 3 -> sendTagPostMessage(chatShareInfo, it)
                chatShareInfo.type == MediaType.LINK -> {
                    //URL
                    sendLinkShareMessage(chatShareInfo, it)
                }

                shareType == 2 -> {
                    if (!TextUtils.isEmpty(chatShareInfo.shareImgUrl)) {
                        // shareType 2 may send up to two images: the share image and, for IMAGE
                        // media, the url itself. Their completion callbacks are empty.
                        sendGroupPostImg(chatShareInfo.shareImgUrl, it) {
                        }
                    }
                    if (chatShareInfo.type == MediaType.IMAGE && !TextUtils.isEmpty(chatShareInfo.url)) {
                        sendGroupPostImg(chatShareInfo.url, it) {
                        }
                    }
                }

                shareType == 5 -> sendLinkRecognizeMessage(chatShareInfo, it)
                else -> {}
            }
        }
    }

    /**
     * 分享位置消息
     */
    @JvmStatic
    fun sendPositionMessage(groupId: String?, positionMsg: PositionMsg) {
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 7
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 7)
            val dataMap = HashMap<String, String>()
            dataMap["title"] = positionMsg.title
            dataMap["address"] = positionMsg.address
            // Coordinates are stored in their string form, beside title and address.
            dataMap["lat"] = positionMsg.lat.toString()
            dataMap["lng"] = positionMsg.lng.toString()
            dataMap["groupName"] = it?.groupRemark ?: it?.groupName.orEmpty()
            dataMap["groupUrl"] = it?.groupAvatarUrl.orEmpty()
            groupMsg.dataMap = dataMap
            groupMsg.text = GroupConstant.getMessageDigest(7, "")
            // The send sound plays here, so sendMessage is called with playSound off.
            SoundManager.getInstance().playSendMessage()
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(message, it, playSound = false)
        }
    }

    @JvmStatic
    fun sendPostMessage(chatShareInfo: ChatShareInfo?, bean: ImGroupBean?) {
        if (bean == null || chatShareInfo == null) {
            return
        }
        val post = chatShareInfo.post
        val globalViewModel = post?.globalViewModel
        if (post != null && globalViewModel != null && globalViewModel.bizNewType == 5) {
            sendKTVRecordMessage(post, bean)
            return
        }
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 11
        groupMsg.userId = userId
        groupMsg.groupId = bean.groupId.toString()
        groupMsg.userInfoMap = getUserMap(bean, groupMsg.type)
        groupMsg.text = GroupConstant.getMessageDigest(11, "")
        val dataMap = HashMap<String, String>()
        dataMap["post"] = GsonUtils.entityToJson(post)
        dataMap["groupName"] = bean.groupRemark ?: bean.groupName ?: ""
        dataMap["groupUrl"] = bean.groupAvatarUrl.orEmpty()
        groupMsg.dataMap = dataMap
        val message = ImMessage.createGroupSendMsg(groupMsg, bean.groupId.toString())
        sendMessage(message, bean)
    }

    @JvmStatic
    fun sendQQMusic(groupId: String?, infoModel: SongInfoModel) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 6
            groupMsg.userId = userId
            groupMsg.text = ""
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 6)
            // Flattens SongInfoModel into the dataMap by serializing it to JSON and parsing that
            // back as a map, so each serialized field becomes a key. Group name and avatar are
            // then added to that same map.
            groupMsg.dataMap = GsonUtils.stringToMap(GsonUtils.entityToJson(infoModel))
            groupMsg.dataMap["groupName"] = it?.groupRemark ?: it?.groupName.orEmpty()
            groupMsg.dataMap["groupUrl"] = it?.groupAvatarUrl.orEmpty()
            groupMsg.text = GroupConstant.getMessageDigest(6, "")
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(message, it)
        }
    }

    /**
     * Returns true once the checks pass, before the group lookup finishes, so true means accepted
     * for sending, not delivered. Empty content or group id returns false; content of 501
     * characters or more also shows a toast and returns false.
     */
    @JvmStatic
    fun sendTextMessage(
        toGroupId: String?,
        content: String,
        chatGroupAtInfos: MutableList<ChatGroupAtInfo>?,
    ): Boolean {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(toGroupId)) {
            return false
        }
        val length = content.length
        if (length > 500) {
            ToastUtils.show(
                CornerStone.getContext().resources.getString(R.string.c_ct_square_inform_remind1)
            )
            return false
        }
        getGroupInfo(toGroupId) { bean ->
            val user = DataCenter.getUser()
            val groupMsg = GroupMsg()
            val userId = DataCenter.genUserIdFromEcpt(user.userIdEcpt)
            // Text that looks like a link becomes a web-link card (type 18). It is only stored and
            // pooled locally here; GroupChatWebLinkProvider sends it once its link state is set.
            if (PattenUtils.isLink(content)) {
                groupMsg.type = 18
                groupMsg.userId = userId
                groupMsg.groupId = toGroupId
                groupMsg.userInfoMap = getUserMap(bean, 18)
                groupMsg.text = GroupConstant.getMessageDigest(18, "")
                val chatMsg = WebLinkModel()
                chatMsg.externalLink = content
                val dataMap = HashMap<String, String>()
                dataMap["webLink"] = GsonTool.entityToJson(chatMsg)
                dataMap["groupName"] = bean?.groupRemark ?: bean?.groupName ?: ""
                dataMap["groupUrl"] = bean?.groupAvatarUrl ?: ""
                groupMsg.dataMap = dataMap
                val imMessage = ImMessage.createGroupSendMsg(groupMsg, toGroupId)
                val chatManager = ImManager.getInstance().chatManager
                val conversation = chatManager.getConversation(toGroupId, 1)
                conversation?.addLocalMessage(imMessage)
                GroupMsgPool.addMsg(imMessage)
            } else {
                groupMsg.type = 1
                groupMsg.text = content
                groupMsg.userId = userId
                groupMsg.groupId = toGroupId
                groupMsg.userInfoMap = getUserMap(bean, 1)
                val dataMap = HashMap<String, String>()
                // The at list is filled from the content, serialized, then cleared, so the
                // caller's list is empty afterward.
                if (!chatGroupAtInfos.isNullOrEmpty()) {
                    AtUtil.fillChatGroupAtList(chatGroupAtInfos, content)
                    dataMap["atUserList"] =
                        GsonUtils.entityArrayToJson(chatGroupAtInfos)
                    chatGroupAtInfos.clear()
                }
                dataMap["groupName"] = bean?.groupRemark ?: bean?.groupName ?: ""
                dataMap["groupUrl"] = bean?.groupAvatarUrl ?: ""
                groupMsg.dataMap = dataMap
                // This digest built from the content replaces the raw text assigned above.
                groupMsg.text = GroupConstant.getMessageDigest(1, content)
                //当前聊天窗口需要添加此条本地消息
                val msg = ImMessage.createGroupSendMsg(groupMsg, toGroupId)
                sendMessage(msg, bean)
            }
        }
        return true
    }

    /**
     * Overload that passes a fresh empty at list, so no mentions are attached.
     */
    @JvmStatic
    fun sendTextMessage(groupId: String?, content: String) {
        sendTextMessage(groupId, content, ArrayList())
    }

    /**
     * Same empty and length checks as sendTextMessage, but this method always sends type 1 text,
     * with no link detection and no mentions, and it returns nothing.
     */
    @JvmStatic
    fun sendTextMessage2(content: String, groupId: String?) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(groupId)) {
            return
        }
        val length = content.length
        if (length > 500) {
            ToastUtils.show(
                CornerStone.getContext().resources.getString(R.string.c_ct_square_inform_remind1)
            )
            return
        }
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 1
            groupMsg.text = content
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 1)
            val dataMap = HashMap<String, String>()
            dataMap["groupName"] = it?.groupRemark ?: it?.groupName.orEmpty()
            dataMap["groupUrl"] = it?.groupAvatarUrl.orEmpty()
            groupMsg.dataMap = dataMap
            groupMsg.text = GroupConstant.getMessageDigest(1, content)
            //当前聊天窗口需要添加此条本地消息
            val msg = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(msg, it)
        }
    }

    /**
     * Sends a type 19 reply carrying the quoted message as JSON under originMessage. The digest is
     * built as for type 1. The return contract matches sendTextMessage.
     */
    @JvmStatic
    fun sendTextMsgReplyContent(
        groupId: String?,
        originMessage: SimpleOriginMessage,
        content: String?,
        chatGroupAtInfos: MutableList<ChatGroupAtInfo>?,
    ): Boolean {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(groupId)) {
            return false
        }
        val length = content?.length ?: 0
        if (length > 500) {
            ToastUtils.show(
                CornerStone.getContext().resources.getString(R.string.c_ct_square_inform_remind1)
            )
            return false
        }
        getGroupInfo(groupId) {
            val user = DataCenter.getUser()
            val groupMsg = GroupMsg()
            val userId = DataCenter.genUserIdFromEcpt(user.userIdEcpt)
            groupMsg.type = 19
            groupMsg.text = content
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 19)
            val dataMap = HashMap<String, String>()
            if (!chatGroupAtInfos.isNullOrEmpty()) {
                AtUtil.fillChatGroupAtList(chatGroupAtInfos, content)
                dataMap["atUserList"] =
                    GsonUtils.entityArrayToJson(chatGroupAtInfos)
                chatGroupAtInfos.clear()
            }
            dataMap["groupName"] = it?.groupRemark ?: it?.groupName.orEmpty()
            dataMap["groupUrl"] = it?.groupAvatarUrl.orEmpty()
            dataMap["originMessage"] = GsonUtils.entityToJson(originMessage)
            groupMsg.dataMap = dataMap
            groupMsg.text = GroupConstant.getMessageDigest(1, content)
            //当前聊天窗口需要添加此条本地消息
            val msg = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(msg, it)
        }
        return true
    }

    private fun sendTopicShareMessage(chatShareInfo: ChatShareInfo?, bean: ImGroupBean?) {
        val groupId = bean?.groupId.toString()
        if (TextUtils.isEmpty(groupId) || chatShareInfo == null) {
            return
        }
        val sendMsg = ImMessage.createGroupSendMsg(
            buildGroupMsg(
                JsonMsgBuildUtils.buildShareJsonMsg(chatShareInfo),
                bean, groupId
            ), groupId
        )
        sendMessage(sendMsg, bean)
    }

    /**
     * Records a type 12 notice locally. It is marked sent (status 4) and stored in the
     * conversation, then passed to sendMessage with sound and server sending off, so only the pool
     * step and the local-store branch run there.
     */
    @JvmStatic
    fun sendUpdateNoticeMessage(groupId: String?, content: String?) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId) {
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            groupMsg.type = 12
            groupMsg.text = content
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(it, 12)
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            message.msgStatus = 4
            val chatManager = ImManager.getInstance().chatManager
            val conversation = chatManager.getConversation(groupId, 1)
            conversation?.addLocalMessage(message)
            sendMessage(message, it, false, false)
        }
    }

    /**
     * Voice flow: build a new type 4 message, or reuse imMessage for a resend by resetting it to
     * status 1. Then scroll the open chat to the end and request an upload token for the file. On
     * failure it shows a toast and sets status 5; otherwise it stores the returned url and sends.
     */
    @JvmStatic
    fun sendVoiceMessage(
        groupId: String?,
        filePath: String,
        voiceDuration: Int,
        imMessage: ImMessage?
    ) {
        getGroupInfo(groupId) {
            var msg = imMessage
            if (msg == null) {
                val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
                val groupMsg = GroupMsg()
                groupMsg.type = 4
                groupMsg.userId = userId
                groupMsg.groupId = groupId
                groupMsg.userInfoMap = getUserMap(it, 4)
                val dataMap = HashMap<String, String>()
                dataMap["localPath"] = filePath
                dataMap["duration"] = voiceDuration.toString()
                dataMap["groupName"] = it?.groupRemark ?: it?.groupName.orEmpty()
                dataMap["groupUrl"] = it?.groupAvatarUrl.orEmpty()
                groupMsg.text = GroupConstant.getMessageDigest(4, "")
                // The file bytes and the timestamp feed the sign. When the file cannot be read,
                // audioFileSign stays empty and the message is still built.
                val voiceByte = FileUtil.fileConvertToByteArray(filePath)
                val audioMsgTime = System.currentTimeMillis()
                var audioFileSign = ""
                if (voiceByte != null) {
                    audioFileSign =
                        StarringPowerful.gen04Sign(voiceByte, audioMsgTime) ?: ""
                }
                // The stored timestamp is the same value used for the sign, so both come from a
                // single clock read.
                dataMap["audioMsgTime"] = "" + audioMsgTime
                dataMap["audioFileSign"] = audioFileSign
                groupMsg.dataMap = dataMap
                msg = ImMessage.createGroupSendMsg(groupMsg, groupId)
            } else {
                msg.msgStatus = 1
            }
            GroupChatDriver.getInstance()?.sendMessage(BizMessage.SCROOL_TO_LAST)
            QiNiuHelper.getChatUploadToken(
                "chatNew",
                filePath,
                Media.AUDIO.name
            ) { status, url, message ->
                if (!status) { //获取七牛token不成功
                    ToastUtils.show(message)
                    msg?.msgStatus = 5
                    GroupChatDriver.getInstance()?.sendMessage(BizMessage.SCROOL_TO_LAST)
                    return@getChatUploadToken
                }
                msg?.groupMsg?.dataMap?.put("url", url)
                sendMessage(msg!!, it)
            }
        }
    }

    /**
     * Shares a voice room to the group. A missing group, or a role of 0, sends nothing.
     */
    @JvmStatic
    fun sendVoicePartyMessage(
        source: Int,
        groupId: String?,
        roomId: String?,
        roomName: String?,
        roomBg: String?,
        roomAtmosphere: String?,
        ucode: String?,
        ownerId: String?
    ) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId) { groupInfo ->
            if (groupInfo == null || groupInfo.role == 0) {
                return@getGroupInfo
            }
            val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
            val groupMsg = GroupMsg()
            // The source picks the message type: 8 gives 16, 11 gives 20, and any other source
            // gives 13. Example: source 11 sends type 20 with shareSource "11".
            val type = when {
                source == 8 -> {
                    16
                }

                source == 11 -> {
                    20
                }

                else -> 13
            }
            groupMsg.type = type
            groupMsg.userId = userId
            groupMsg.groupId = groupId
            groupMsg.userInfoMap = getUserMap(groupInfo, type)
            groupMsg.text = GroupConstant.getMessageDigest(type, "")
            val dataMap = HashMap<String, String?>()
            // roomName is stored under both roomName and title.
            dataMap["roomName"] = roomName
            dataMap["title"] = roomName
            dataMap["roomBg"] = roomBg
            dataMap["roomId"] = roomId
            dataMap["ucode"] = ucode
            dataMap["shareSource"] = source.toString()
            dataMap["roomAtmosphere"] = roomAtmosphere
            dataMap["ownerId"] = ownerId
            dataMap["groupName"] = groupInfo.groupRemark ?: groupInfo.groupName ?: ""
            dataMap["groupUrl"] = groupInfo.groupAvatarUrl.orEmpty()
            dataMap["versionNotice"] = "当前版本不支持该消息，请升级到最新版本"
            groupMsg.dataMap = dataMap
            val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
            sendMessage(message, groupInfo)
        }
    }

    /**
     * Same card as sendLinkRecognizeMessage, with the same 500-character limit. This method loads
     * the group first and does not add the message to the conversation before sendMessage.
     */
    @JvmStatic
    fun sendWebLinkShareMessage(groupId: String?, info: ChatShareInfo?) {
        if (TextUtils.isEmpty(info?.linkUrl) || TextUtils.isEmpty(groupId.toString())) {
            return
        }
        val urlLength = info?.linkUrl?.length ?: 0
        if (urlLength > 500) {
            ToastUtils.show(CornerStone.getContext().resources.getString(R.string.c_ct_square_inform_remind1))
            return
        }

        getGroupInfo(groupId) {
            val user = DataCenter.getUser()
            val groupMsg = GroupMsg()
            val userId = DataCenter.genUserIdFromEcpt(user.userIdEcpt)
            groupMsg.type = 18
            groupMsg.userId = userId
            groupMsg.groupId = it?.groupId.toString()
            groupMsg.userInfoMap = getUserMap(it, groupMsg.type)
            groupMsg.text = GroupConstant.getMessageDigest(18, "")
            val chatMsg = WebLinkModel()
            chatMsg.externalLink = info?.linkUrl
            val dataMap = HashMap<String, String>()
            dataMap["webLink"] = GsonTool.entityToJson(chatMsg)
            dataMap["groupName"] = it?.groupRemark ?: it?.groupName.orEmpty()
            dataMap["groupUrl"] = it?.groupAvatarUrl.orEmpty()
            groupMsg.dataMap = dataMap
            val message = ImMessage.createGroupSendMsg(groupMsg, it?.groupId.toString())
            sendMessage(message, it)
        }
    }

    /**
     * Builds a local type 2021 divider with text from resources. It only returns the message; it
     * is neither stored nor sent.
     */
    fun createBelowNewMsg(toGroupId: String?): ImMessage? {
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val msg = GroupMsg()
        msg.type = 2021
        msg.text =
            CornerStone.getContext().resources.getString(R.string.c_ct_below_is_new_msg_tip)
        msg.userId = userId
        msg.groupId = toGroupId
        //当前聊天窗口需要添加此条本地消息
        return ImMessage.createGroupSendMsg(msg, toGroupId)
    }

    /**
     * Delegates to CreateInviteUnFriendlyTipMsgCallback, turning a null id or list into empty
     * values.
     */
    fun createInviteUnFriendlyTipMsg(groupId: String?, userList: List<GroupUserModel>?) {
        getGroupInfo(
            groupId,
            CreateInviteUnFriendlyTipMsgCallback(
                groupId.orEmpty(),
                userList.orEmpty()
            )
        )
    }

    /**
     * Glide loads the image as a file and hands it to PostImgTarget together with the group and
     * callback. An exception thrown while starting the load is swallowed, so this method then
     * sends nothing and does not call the callback.
     */
    fun sendGroupPostImg(imgPath: String?, bean: ImGroupBean?, callback: MultipleMsgSender.MsgCallback?) {
        try {
            Glide.with(CornerStone.getContext())
                .asFile()
                .load(imgPath)
                .into(PostImgTarget(imgPath.orEmpty(), callback, bean))
        } catch (ignore: Exception) {
        }
    }

    /**
     * Sends a type 16 link share built from share info, with empty manifest and params.
     */
    fun sendLinkShareMessage(chatShareInfo: ChatShareInfo?, bean: ImGroupBean?) {
        val groupId = bean?.groupId.toString()
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        val jsonMsg = buildJsonMsg(
            chatShareInfo?.thumbUrl, chatShareInfo?.thumbUrl,
            chatShareInfo?.linkUrl, chatShareInfo?.title, chatShareInfo?.desc,
            "", "", chatShareInfo?.linkType ?: 0
        )
        if (bean == null) return
        val groupMsg = buildGroupMsg(jsonMsg, bean, groupId)
        val message = ImMessage.createGroupSendMsg(groupMsg, groupId)
        sendMessage(message, bean)
    }

    /**
     * An empty group id sends nothing. Otherwise OperateManagerMessageCallback receives a mutable
     * copy of the user list along with the type.
     */
    fun sendOperateManagerMessage(
        groupId: String?,
        type: String,
        imUserBeanList: List<ImUserBean>
    ) {
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        getGroupInfo(groupId, OperateManagerMessageCallback(imUserBeanList.toMutableList(), groupId.orEmpty(), type))
    }

    /**
     * Delegates to SyncHistoryMessageCallback, turning a null id or text into empty strings.
     */
    fun sendSyncHistoryMessage(s: String?, groupId: String?) {
        getGroupInfo(
            groupId,
            SyncHistoryMessageCallback(
                groupId.orEmpty(),
                s.orEmpty()
            )
        )
    }

    /**
     * Sends a type 15 tag share. The share content and title fill the see-count and post-count
     * strings, and missing fields become empty strings.
     */
    fun sendTagPostMessage(chatShareInfo: ChatShareInfo?, bean: ImGroupBean?) {
        if (bean == null) {
            return
        }
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 15
        groupMsg.userId = userId
        groupMsg.groupId = bean.groupId.toString()
        groupMsg.userInfoMap = getUserMap(bean, groupMsg.type)
        groupMsg.text = GroupConstant.getMessageDigest(15, "")
        val chatMsg = ShareTagMsg(
            chatShareInfo?.tagId, chatShareInfo?.tagName
        )
        val dataMap = HashMap<String, String>()
        dataMap["tagPost"] = GsonUtils.entityToJson(chatMsg)
        dataMap["seeCountStr"] = chatShareInfo?.shareContent.orEmpty()
        dataMap["postCountStr"] = chatShareInfo?.shareTitle.orEmpty()
        dataMap["coverImgUrl"] = chatShareInfo?.shareImgUrl.orEmpty()
        dataMap["jumpUrl"] = chatShareInfo?.shareUrl.orEmpty()
        dataMap["groupName"] = bean.groupRemark ?: bean.groupName ?: ""
        dataMap["groupUrl"] = bean.groupAvatarUrl.orEmpty()
        groupMsg.dataMap = dataMap
        val message = ImMessage.createGroupSendMsg(groupMsg, bean.groupId.toString())
        sendMessage(message, bean)
    }

    /**
     * Sends a type 14 user card. The card's user id is derived from the shared userIdEcpt the same
     * way the sender's id is, and missing counts default to 0.
     */
    fun sendUserMessage(chatShareInfo: ChatShareInfo?, groupInfo: ImGroupBean) {
        val userId = DataCenter.genUserIdFromEcpt(DataCenter.getUser().userIdEcpt)
        val groupMsg = GroupMsg()
        groupMsg.type = 14
        groupMsg.userId = userId
        groupMsg.groupId = groupInfo.groupId.toString()
        groupMsg.userInfoMap = getUserMap(groupInfo, groupMsg.type)
        groupMsg.text = GroupConstant.getMessageDigest(14, "")
        val userCardMsg = UserCardMsg()
        userCardMsg.postCount = chatShareInfo?.postCount ?: 0
        userCardMsg.useDayNum = chatShareInfo?.userDayTime ?: 0
        userCardMsg.userAvatarColor = chatShareInfo?.userAvatarColor
        userCardMsg.userAvatarColor = chatShareInfo?.userAvatarColor
        userCardMsg.userAvatarName = chatShareInfo?.userAvatarName
        userCardMsg.userId = DataCenter.genUserIdFromEcpt(chatShareInfo?.userIdEcpt)
        userCardMsg.userSignature = chatShareInfo?.userSignature
        val dataMap = HashMap<String, String>()
        dataMap["user"] = GsonUtils.entityToJson(userCardMsg)
        dataMap["groupName"] = groupInfo.groupRemark ?: groupInfo.groupName ?: ""
        dataMap["groupUrl"] = groupInfo.groupAvatarUrl.orEmpty()
        groupMsg.dataMap = dataMap
        val message = ImMessage.createGroupSendMsg(groupMsg, groupInfo.groupId.toString())
        sendMessage(message, groupInfo)
    }

    /**
     * Map variant of the share_link builder: keys with null values are skipped, and it also copies
     * ringUrl. linkType must be an Int when present, or the cast throws, and only the value 1 is
     * stored. Example: {url: x, linkType: 2} yields only url.
     */
    private fun buildJsonMsg(paramsMap: Map<String, Any?>?): JsonMsg? {
        if (null == paramsMap || paramsMap.isEmpty()) {
            return null
        }
        val jsonMsg = JsonMsg("share_link")
        if (paramsMap["thumb"] != null) {
            jsonMsg.putExt("thumb", paramsMap["thumb"])
        }
        if (paramsMap["thumbImage"] != null) {
            jsonMsg.putExt("thumbImage", paramsMap["thumbImage"])
        }
        if (paramsMap["url"] != null) {
            jsonMsg.putExt("url", paramsMap["url"])
        }
        if (paramsMap["title"] != null) {
            jsonMsg.putExt("title", paramsMap["title"])
        }
        if (paramsMap["content"] != null) {
            jsonMsg.putExt("content", paramsMap["content"])
        }
        if (paramsMap["manifest"] != null) {
            jsonMsg.putExt("manifest", paramsMap["manifest"])
        }
        if (paramsMap["params"] != null) {
            jsonMsg.putExt("params", paramsMap["params"])
        }
        if (paramsMap["linkType"] != null) {
            val linkType = paramsMap["linkType"] as Int
            if (linkType == 1) {
                jsonMsg.putExt("linkType", linkType)
            }
        }
        if (paramsMap["ringUrl"] != null) {
            jsonMsg.putExt("ringUrl", paramsMap["ringUrl"])
        }
        return jsonMsg
    }

    /**
     * Sends directly through the group manager, with no membership check, pooling or sound.
     */
    @JvmStatic
    fun sendLinkShareMessage(
        thumb: String?,
        thumbImage: String?,
        url: String?,
        title: String?,
        content: String?,
        manifest: String?,
        params: String?,
        linkType: Int,
        imGroupUser: ImGroupBean,
    ) {
        val jsonMsg = buildJsonMsg(
            thumb, thumbImage, url, title, content, manifest, params, linkType
        )
        val groupMsg = buildGroupMsg(jsonMsg, imGroupUser, imGroupUser.groupId.toString())
        val msg = ImMessage.createGroupSendMsg(groupMsg, imGroupUser.groupId.toString())
        ImManager.getInstance().groupManager.sendMessage(msg)
    }

    /**
     * 是否需要激活群
     *
     * @param type MsgType
     */
    private fun canActiveGroup(type: Int): Boolean {
        // Example: 1 and 999 qualify, 1000 and 1004 do not, and 1017 is the one type at or above
        // 1000 that qualifies.
        return type < 1000 || type == 1017
    }

    /**
     * Sending is blocked in teenage mode, or when the stored boolean under this user's key ending
     * in is_friendly is true. A missing entry reads as false.
     */
    private fun checkUserValid(): Boolean {
        val funcSetting = Constant.funcSetting
        val isTeenageValid = !(funcSetting != null && funcSetting.isTeenageMode)
        val isFriendlyValid = !SKV.single().getBoolean(
            DataCenter.getUserIdEcpt() +
                "is_friendly",
            false
        )
        return isTeenageValid && isFriendlyValid
    }

    @JvmStatic
    fun canSendMsg(groupStatus: Int): Boolean {
        // Statuses 1 and 2 block sending; 0, 3 (ACTIVE_GROUP) and any other value allow it.
        return groupStatus != 1
                && groupStatus != 2
    }

    /**
     * Connects ImageGroupSendHandler to the open chat. The conversation comes from the driver, so
     * it is null when no driver instance exists.
     */
    class ImageSendImpl : ImageGroupSendHandler.OnImageSend, ImageGroupSendHandler.ImageSendStatus {
        override fun getConversation(): Conversation? {
            return GroupChatDriver.getInstance()?.conversation
        }

        /**
         * Left empty; no scrolling happens from this hook.
         */
        override fun updateListViewScrollToLast() {
        }

        /**
         * State 0 adds the message to the pool, and state 2 removes it from memory and from the
         * displayed list. Other states do nothing.
         */
        override fun onImageSendStatus(state: Int, message: ImMessage?) {
            if (state == 0) {
                if (message != null) {
                    //发送成功加入图片消息池
                    GroupMsgPool.addMsg(message)
                }
            }
            if (state == 2) {
                if (message != null) {
                    //从内存中删除此条消息
                    getConversation()?.removeMemoryMessage(message.msgId)
                    //从会话界面删除此条消息
                    GroupChatDriver.getInstance()?.sendMessage(
                        BizMessage.DELETE_CONVERSATION_LIST,
                        listOf(message.msgId)
                    )
                }
            }
        }
    }
}
