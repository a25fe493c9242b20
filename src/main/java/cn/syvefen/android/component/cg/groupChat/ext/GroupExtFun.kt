/*
 * Gives each driver field a getter-style extension that returns it unchanged, so callers see the
 * driver's or container's value at the moment of the call.
 */
package cn.syvefen.android.component.cg.groupChat.ext

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.imlib.Conversation

// The same values as the extension properties in GroupExt.kt, in the getX() form that the group
// pages call them by.

fun GroupChatDriver.getGroupInfo(): ImGroupBean = groupInfo

fun GroupChatDriver.getMyInfoInGroup(): MyInfoInGroup = myInfoInGroup

fun GroupChatDriver.getMaxManagerCnt(): Int = maxManagerCnt

/**
 * The maximum user count is nullable and passes through as null; callers must handle that.
 */
fun GroupChatDriver.getMaxUsrCnt(): Int? = maxUsrCnt

fun GroupChatDriver.getCanUpLoadImage(): Boolean? = canUpLoadImage

fun GroupChatDriver.getCanCustomImage(): Boolean? = canCustomImage

fun GroupChatDriver.getManagers(): GroupManagerInfos? = managers

fun GroupChatDriver.getSoumatesUrl(): String? = soumatesUrl

fun GroupChatGlobalDriver.getGroupLimitConfig(): GroupConfigLimitModel? = groupLimitConfig

/**
 * Defined on Container rather than a driver, so any block can read the conversation through its
 * container.
 */
fun Container.getConversation(): Conversation? = conversation
