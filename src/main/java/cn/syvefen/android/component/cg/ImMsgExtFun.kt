package cn.syvefen.android.component.cg

import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage

// The same values as the extension properties in ImMsgExt.kt, in the getX() form that the group
// rows call them by.

fun ImMessage?.getGroupConversation(): Conversation? = groupConversation

fun ImMessage?.getGroupSenderUserId(): String? = groupSenderUserId

fun ImMessage?.getGroupAtUserList(): String? = groupAtUserList

fun ImMessage?.getGroupMsgImgUrl(): String = groupMsgImgUrl

fun ImMessage?.getNewestUserAvatar(): AvatarBean? = newestUserAvatar
