/*
 * Extension properties and functions on a nullable ImMessage that sort messages by type, read
 * fields from a group message's groupMsg maps, and build UI data from them. Most getters accept a
 * null receiver and then return false, null, an empty string or an empty list. The sender id from
 * groupSenderUserId feeds isReceived, newestUserAvatar and the long-click menu. The menu compares
 * that id with DataCenter's current user id and with the group's owner and manager data from
 * GroupChatDriver. newestUserAvatar keeps one newest-avatar record per sender in
 * GroupChatDbManager and can trigger a list refresh through GroupChatDriver.
 */
package cn.syvefen.android.component.cg

import android.text.TextUtils

import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bean.ChatMsgLongClickMenu
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.groupChat.ext.getManagers
import cn.syvefen.android.component.cg.groupChat.ext.getMyInfoInGroup
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.view.GroupChatLongClickPopUp
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ImgMsgs
import cn.syvefen.imlib.utils.GsonUtils

/**
 * True only for a non-null message whose msgType is exactly 1; isGroupMsg below does the same for
 * 10.
 */
val ImMessage?.isChatMsg: Boolean
    get() = this != null && this.msgType == 1
val ImMessage?.isGroupMsg: Boolean
    get() = this != null && this.msgType == 10

/**
 * A group message counts as received when its sender differs from the current user; other messages
 * rely on msgStatus 2. A null message has no groupMsg, so it falls to the else branch and yields
 * false.
 */
val ImMessage?.isReceived: Boolean
    get() = if (this?.groupMsg != null) {
        DataCenter.getUserId() != this.groupSenderUserId
    } else {
        this != null && this.msgStatus == 2
    }


/**
 * Splits group messages by comparing groupMsg.type with 1000; both getters read groupMsg directly
 * once the receiver is non-null.
 */
val ImMessage?.isGroupBizMsg: Boolean
    get() = this != null && this.groupMsg.type < 1000
val ImMessage?.isGroupSysMsg: Boolean
    get() = this != null && this.groupMsg.type > 1000

/**
 * Only business messages can be long-pressed, and type 12 is excluded even among those.
 */
fun ImMessage?.canLongClick(): Boolean = this.isGroupBizMsg && this?.groupMsg?.type != 12

/**
 * Looks the conversation up by the group id in string form, with conversation type 1.
 */
val ImMessage?.groupConversation: Conversation?
        get() = ImManager.getInstance().chatManager.getConversation(this?.groupMsg?.groupId.toString(), 1)

/**
 * A sender id of "1" carries the real sender id in userInfoMap.
 */
val ImMessage?.groupSenderUserId: String?
        get() = if (this?.groupMsg?.userId == "1") {
            this?.groupMsg?.userInfoMap?.get("userId")
        } else {
            this?.groupMsg?.userId
        }


/**
 * Returns the raw string from dataMap without parsing it; it is null when the message, the map or
 * the key is absent.
 */
val ImMessage?.groupAtUserList: String?
    get() = this?.groupMsg?.dataMap?.get("atUserList")


/**
 * A non-empty localPath wins over the remote url. Otherwise the dataMap url goes through
 * CDNSwitchUtils.preHandleUrl, and a null result becomes "".
 */
val ImMessage?.groupMsgImgUrl: String
    get() {
        val localPath = this?.groupMsg?.dataMap?.get("localPath") ?: ""
        return TextUtils.isEmpty(localPath).select(CDNSwitchUtils.preHandleUrl(this?.groupMsg?.dataMap?.get("url")) ?: "", localPath)
    }


/**
 * Returns the cached newest avatar for the sender and refreshes that cache from this message when
 * the message is not older than the cache. Returns null when the message, from or groupMsg is
 * missing, when userInfoMap is empty, and for types above 1000.
 */
val ImMessage?.newestUserAvatar: AvatarBean?
    get() {
        if (this == null || this.from == null || this.groupMsg == null)
            return null
        val groupMsg = this.groupMsg
        if (!groupMsg.userInfoMap.isNullOrEmpty() && groupMsg.type <= 1000) {
            val userId = this.groupSenderUserId
            // The let blocks ignore userId. Every value comes from this message's userInfoMap, and
            // absent keys become "".
            val avatarName = userId.let { groupMsg.userInfoMap["avatar"] ?: "" }
            val avatarBg = userId.let { groupMsg.userInfoMap["avatarbg"] ?: "" }
            // signature falls back to nickname and then to "".
            val signature = userId.let { groupMsg.userInfoMap["signature"] ?: (groupMsg.userInfoMap["nickname"] ?: "") }
            val commodityUrl = userId.let { groupMsg.userInfoMap["guadianUrl"] ?: "" }
            val vipShow = userId.let { groupMsg.userInfoMap["vipShow"] ?: "" }
            val medalId = userId.let { groupMsg.userInfoMap["medalId"] ?: "" }
            val userNewestAvatar = GroupChatDbManager.getUserNewestAvatar(userId)
            if (userNewestAvatar == null) {
                // When no record exists yet, this message's values become the first entry, stamped
                // with this message's serverTime. vipShow and medalId are set after construction.
                val avatarBean = AvatarBean(userId.toString(), signature, this.serverTime, avatarName, avatarBg, commodityUrl)
                avatarBean.vipShow = vipShow
                avatarBean.medalId = medalId
                GroupChatDbManager.syncUserNewestHeadAvatar(avatarBean)
                return avatarBean
            } else {
                var isNeedUpdate = false
                // Only a message at least as new as the stored record may overwrite it. Example:
                // with a stored timeStamp of 500, a serverTime of 400 leaves the record untouched
                // and returns it. A serverTime of 600 with a changed avatarBg overwrites all
                // fields, stamps 600, saves the record and refreshes the list.
                if (userNewestAvatar.timeStamp <= this.serverTime) {
                    if (userNewestAvatar.signature != signature
                            || userNewestAvatar.avatarName != avatarName
                            || userNewestAvatar.commodityUrl != commodityUrl
                            || userNewestAvatar.avatarBg != avatarBg
                            || userNewestAvatar.vipShow != vipShow
                            || userNewestAvatar.medalId != medalId) {
                        isNeedUpdate = true
                    }

                    // The fields and timeStamp are written and saved even when nothing differs,
                    // which moves the stamp forward; only a real change sends LIST_REFRESH.
                    userNewestAvatar.avatarBg = avatarBg
                    userNewestAvatar.avatarName = avatarName
                    userNewestAvatar.timeStamp = this.serverTime
                    userNewestAvatar.signature = signature
                    userNewestAvatar.commodityUrl = commodityUrl
                    userNewestAvatar.medalId = medalId
                    userNewestAvatar.vipShow = vipShow
                    GroupChatDbManager.syncUserNewestHeadAvatar(userNewestAvatar)

                    if (isNeedUpdate) {
                        GroupChatDriver.getInstance()?.sendMessage(BizMessage.LIST_REFRESH)
                    }
                }
                return userNewestAvatar
            }

        }
        return null
    }

/**
 * 根据消息类型，构建对应可点击事件
 */
fun ImMessage?.groupLongClickMenu(): List<GroupChatLongClickPopUp.MenuItem> {
    // A null message yields an empty list. Own messages get WITHDRAW in every type branch except
    // 21, plus RESEND when msgStatus is 5. Messages from others get REPORT, and WITHDRAW only
    // through the owner or manager checks below. The order of the adds is the order of the menu.
    this?.let {
        val result = mutableListOf<GroupChatLongClickPopUp.MenuItem>()
        if (it.groupSenderUserId == DataCenter.getUserId()) {
            when (it.groupMsg.type) {
                4 -> {
                    // An open state of 0 offers RECEIVER_PLAY; any other value offers
                    // SPEAKER_PLAY.
                    val openState = SpUtil.getNotifyOpenState("SPEAKER")
                    result.add((if (openState == 0) {
                        ChatMsgLongClickMenu.RECEIVER_PLAY
                    } else {
                        ChatMsgLongClickMenu.SPEAKER_PLAY
                    }).menu)
                    // Once the audio has been turned into text, copying that text replaces the
                    // convert entry.
                    val isChangeToText = it.getBooleanExt("AUDIO_TO_TXT")
                    if (isChangeToText) {
                        result.add(ChatMsgLongClickMenu.COPY_TXT.menu)
                    } else {
                        result.add(ChatMsgLongClickMenu.AUDIO_TO_TXT.menu)
                    }
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                }
                2 -> {
                    result.add(ChatMsgLongClickMenu.ADD_EXPRESSION.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                }
                1, 19 -> {
                    result.add(ChatMsgLongClickMenu.COPY.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                    // REPLY is added last, and only when the A/B config flag is on.
                    if (LoginABTestUtils.getBooleanConfigValue("chat_group_refer_reply_enable")) {
                        result.add(ChatMsgLongClickMenu.REPLY.menu)
                    }
                }
                18 -> {
                    result.add(ChatMsgLongClickMenu.COPY.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                }
                21 -> {
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                }
                8 -> {
                    result.add(ChatMsgLongClickMenu.ADD_EXPRESSION.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                }
                else -> {
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.WITHDRAW.menu)
                }
            }
            // RESEND comes after whatever the type branch added.
            if (it.msgStatus == 5) {
                result.add(ChatMsgLongClickMenu.RESEND.menu)
            }
        } else {
            when (it.groupMsg.type) {
                4 -> {
                    val openState = SpUtil.getNotifyOpenState("SPEAKER")
                    result.add((if (openState == 0) {
                        ChatMsgLongClickMenu.RECEIVER_PLAY
                    } else {
                        ChatMsgLongClickMenu.SPEAKER_PLAY
                    }).menu)
                    val isChangeToText = it.getBooleanExt("AUDIO_TO_TXT")
                    if (isChangeToText) {
                        result.add(ChatMsgLongClickMenu.COPY_TXT.menu)
                    } else {
                        result.add(ChatMsgLongClickMenu.AUDIO_TO_TXT.menu)
                    }
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.REPORT.menu)
                }
                2, 5 -> {
                    result.add(ChatMsgLongClickMenu.ADD_EXPRESSION.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.REPORT.menu)
                }
                1, 19 -> {
                    result.add(ChatMsgLongClickMenu.COPY.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.REPORT.menu)
                    if (LoginABTestUtils.getBooleanConfigValue("chat_group_refer_reply_enable")) {
                        result.add(ChatMsgLongClickMenu.REPLY.menu)
                    }
                }
                18 -> {
                    result.add(ChatMsgLongClickMenu.COPY.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.REPORT.menu)
                }
                21 -> {
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                }
                8 -> {
                    result.add(ChatMsgLongClickMenu.ADD_EXPRESSION.menu)
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.REPORT.menu)
                }
                else -> {
                    result.add(ChatMsgLongClickMenu.DELETE.menu)
                    result.add(ChatMsgLongClickMenu.REPORT.menu)
                }
            }

            // Type 21 leaves only DELETE in the list, so inserting at index 2 would be out of
            // range; every other branch leaves at least two items. Inserting at 2 puts WITHDRAW
            // right after the first two entries, so [COPY, DELETE, REPORT] becomes [COPY, DELETE,
            // WITHDRAW, REPORT], while [DELETE, REPORT] gets it at the end.
            if (it.groupMsg.type != 21) {
                val groupChatDriver = GroupChatDriver.getInstance()
                val myInfoInGroup = groupChatDriver?.getMyInfoInGroup()
                // Owner status needs both a driver and the current user's group info; if either is
                // missing, the user is treated as not the owner.
                val isOwner = groupChatDriver != null && myInfoInGroup != null && myInfoInGroup.isOwner()
                if (isOwner) {
                    result.add(2, ChatMsgLongClickMenu.WITHDRAW.menu) // 如果是群主可撤回所有成员
                } else {
                    val groupChatDriver = GroupChatDriver.getInstance()
                    val myInfoInGroup = groupChatDriver?.getMyInfoInGroup()
                    val isManager = groupChatDriver != null && myInfoInGroup != null && myInfoInGroup.isManager()
                    if (isManager) {
                        // 如果不是群主 但是管理员, 则消息不是群主 也不是管理员才能撤回
                        val groupOwner = GroupChatDriver.getInstance()?.getManagers()?.owner?.userId
                        // The owner id is compared in string form against the sender id.
                        if (it.groupSenderUserId != groupOwner.toString()) {
                            // A sender found in managerMap is a manager, so a manager gets no
                            // WITHDRAW for messages from other managers.
                            val hadUserInfo = GroupChatDriver.getInstance()?.getManagers()?.managerMap?.get(it.groupSenderUserId)
                            if (hadUserInfo == null) {
                                result.add(2, ChatMsgLongClickMenu.WITHDRAW.menu)
                            }
                        }
                    }
                }
            }
        }
        return result
    }
    return emptyList()
}

/**
 * 得到对应卡片的图片消息的图片，用于预览
 */
fun ImMessage?.convertToPreviewMedia(): PreviewMedia {
    // Both branches return a PreviewMedia with 0 as the second argument and the message's from; a
    // missing or empty url becomes "", never null.
    val url = CDNSwitchUtils.preHandleUrl(this?.groupMsg?.dataMap?.get("url")) ?: ""
    return if (!TextUtils.isEmpty(url)) {
        PreviewMedia(url, 0, this?.from)
    } else {
        PreviewMedia("", 0, this?.from)
    }
}


/**
 * 得到对应卡片的图片消息的图片，用于预览
 */
fun ImMessage?.convertToPreviewMediaList(): List<PreviewMedia> {
    // Only msgType 5 messages add entries. Any other type, a null message or missing imgMsg data
    // gives an empty list.
    val result = mutableListOf<PreviewMedia>()
    this?.let {
        if (it.msgType == 5) {
            val imgMsgs = it.convertToImgMsgs(it) ?: return result
            // Adds one PreviewMedia per parsed image, in list order, each with 0 as the second
            // argument and the message's from.
            imgMsgs.imgMsgList.forEach { imgMsg ->
                result.add(PreviewMedia(imgMsg.imageUrl, 0, it.from))
            }
        }
        return result
    }
    return result
}

fun ImMessage?.convertToImgMsgs(imMessage: ImMessage): ImgMsgs? {
    // Reads from the imMessage argument, not the receiver, and parses the "imgMsg" JSON into
    // ImgMsgs with GsonUtils. An absent or empty string returns null without parsing.
    val imgMsgDataString = imMessage.groupMsg.dataMap?.get("imgMsg")
    if (!TextUtils.isEmpty(imgMsgDataString)) {
        return GsonUtils.jsonToEntity(imgMsgDataString, ImgMsgs::class.java)
    }
    return null
}
