/*
 * Extension properties fetch group state stored in a Container or GroupChatDriver by class key,
 * with a fresh default when it is absent. Group limits come from the GroupConfigLimitModel held by
 * the GroupChatGlobalDriver singleton, looked up by the group's right level or gmLevel. A string
 * helper truncates by character count and keeps surrogate pairs whole.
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

val Container.myInfoInGroup: MyInfoInGroup
    get() {
        // The default is not stored back, so each miss yields a new object.
        return this.get(MyInfoInGroup::class.java) ?: MyInfoInGroup()
    }
val Container.groupInfo: ImGroupBean
    get() {
        return this.get(ImGroupBean::class.java) ?: ImGroupBean()
    }
val GroupChatDriver.groupInfo: ImGroupBean
    get() {
        return this.get(ImGroupBean::class.java) ?: ImGroupBean()
    }
val GroupChatDriver.myInfoInGroup: MyInfoInGroup
    get() {
        return this.get(MyInfoInGroup::class.java) ?: MyInfoInGroup()
    }

val Container.conversation: Conversation?
    get() {
        // Reads the GroupChatDriver singleton rather than the receiver, and is null when no
        // instance exists.
        return GroupChatDriver.getInstance()?.conversation
    }

/**
 * 获取群最大管理员数量，
 */
val GroupChatDriver.maxManagerCnt: Int
    get() {
        // Falls back to 3 when any step of the chain yields null.
        return GroupChatGlobalDriver.getInstance()
            ?.groupLimitConfig
            ?.getMangerCount(groupInfo.curAcquiredRightLevel) ?: 3
    }

/**
 * 获取群最大成员数量，
 */
val GroupChatDriver.maxUsrCnt: Int?
    get() {
        return GroupChatGlobalDriver.getInstance()
            ?.get(GroupConfigLimitModel::class.java)
            ?.getLimitSize(groupInfo.curAcquiredRightLevel)
    }
/**
 * 获取图片上传开关 ，
 */
val GroupChatDriver.canUpLoadImage: Boolean?
    get() {
        return GroupChatGlobalDriver.getInstance()
            ?.groupLimitConfig
            ?.bgUrlSwitch
    }

/**
 * 获取图片自定义开关 ，
 */
val GroupChatDriver.canCustomImage: Boolean?
    get() {
        return GroupChatGlobalDriver.getInstance()
            ?.groupLimitConfig
            ?.bgUrlVersionSwitch
    }

/**
 * 获取群管理员信息，
 */
val GroupChatDriver.managers: GroupManagerInfos?
    get() {
        // Like conversation, this reads the singleton rather than the receiver.
        return GroupChatDriver.getInstance()?.get(GroupManagerInfos::class.java)
    }

val GroupChatDriver.soumatesUrl: String?
    get() {
        return GroupChatGlobalDriver.getInstance()
            ?.groupLimitConfig
            ?.getGmLevelUrl(groupInfo.gmLevel)
    }

val GroupChatGlobalDriver.groupLimitConfig: GroupConfigLimitModel?
    get() {
        return this.get(GroupConfigLimitModel::class.java)
    }



private fun subStr(resource: String, length: Int): String {
    val cs = resource.toCharArray()
    val sb = java.lang.StringBuilder()
    var i = 0
    var count = 0
    // At most length units are copied, so a length of zero or less yields "..." for any non-empty
    // input.
    while (i < cs.size && count <= length - 1) {
        // A flagged char, such as a high surrogate, takes its next char too, so the pair counts
        // once: "ab😀c" with length 3 gives "ab😀...".
        if (isEmojiCharacter(cs[i])) {
            sb.append(cs[i])
            // Appends the next char only when one exists, so a lone high surrogate at the end is kept
            // alone.
            if (i + 1 < cs.size) sb.append(cs[++i])
        } else {
            sb.append(cs[i])
        }
        count++
        i++
    }
    // The lengths match only when every char was consumed, so "..." marks a cut.
    return if (sb.toString().length >= resource.length) {
        sb.toString()
    } else {
        sb.append("...").toString()
    }
}

/**
 * 根据长度截取字符串
 */
fun String.subStringWithEmoji(length: Int): String {
    return subStr(this, length)
}

private fun isEmojiCharacter(codePoint: Char): Boolean {
    // Flags control chars other than tab, line feed and carriage return, surrogates 0xD800 to
    // 0xDFFF, and 0xFFFE and 0xFFFF.
    return !(codePoint.code == 0x0 || codePoint.code == 0x9 || codePoint.code == 0xA ||
            codePoint.code == 0xD || codePoint.code >= 0x20 && codePoint.code <= 0xD7FF ||
            codePoint.code >= 0xE000 && codePoint.code < 0xFFFE || codePoint.code >= 0x10000 && codePoint.code <= 0x10FFFF)
}
