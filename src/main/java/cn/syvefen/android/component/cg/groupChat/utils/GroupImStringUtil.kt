/*
 * Builds the display text for group-chat system events (member creation and invite tips, gifts,
 * recalls, name-change failures) from an ImMessage's data maps and member lists. Several builders
 * wrap each clickable name in TAG_START/TAG_END markers and pass the text with a member list to
 * getGroupInviteSpannable or getGroupUserSpannable. Those methods strip the markers and attach one
 * click span per marked segment, pairing the i-th segment with the i-th list entry, so text order
 * and list order must match. Sentinel members whose userId is WELCOME or RESEND make their spans
 * send driver messages instead of opening a profile. Join events that include the current user
 * also store the server time and may schedule one history load through GroupChatDriver.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chatroom.utils.SpanUtils
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.CornerStone.getContext
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.event.RescindInviteEvent
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClickSpan
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.formatLength

/**
 * Stateless singleton. The deprecation suppression covers calls such as Resources.getColor(int),
 * used when building the unfriendly-invite tip.
 */
@Suppress("DEPRECATION")
object GroupImStringUtil {
    private const val TAG_REGEX = "<P>(.*?)</P>"
    /**
     * Sentinel userId. A list entry with this id makes its span send a WELCOME_JOIN event instead
     * of opening a profile. getRealGroupMemberList drops it again before members are handed on.
     */
    const val WELCOME = "WELCOME"
    /**
     * Sentinel userId that getGroupInviteSpannable routes to ADD_MEMBER_RESCIND.
     * getRealGroupMemberList also drops it.
     */
    const val RESEND = "RESEND"
    /**
     * Markers around each clickable segment. The span methods remove them from the final text
     * after match positions are taken.
     */
    const val TAG_START = "<P>"
    const val TAG_END = "</P>"
    /**
     * Two-space gap written before the welcome link.
     */
    private const val BLANK_PLACE = "  "
    /**
     * Default for a missing "firstCreateGroup" flag in setInviterView, so an absent flag takes the
     * later-invite path.
     */
    const val REMOVE_MANAGER = "0"

    /**
     * Link colour used when the sp_night_mode preference is true; TAG_COLOR is used otherwise.
     */
    private const val TAG_COLOR_NIGHT = "#20A6AF"
    private const val TAG_COLOR = "#FF36A0"

    const val WEB_LINK_COLOR = "#095C98"

    /**
     * 群创建者 成员解析（去除群主）
     */
    fun generateCreateCommonTip(
        head: String,
        end: String,
        senderUserId: String,
        groupMemberSimpleList: ArrayList<ImUserBean>,
        needSpannable: Boolean = true,
    ): SpannableStringBuilder {
        // Removes sender entries from the caller's own list. What remains is exactly the list of
        // names tagged below, which getGroupUserSpannable pairs with the spans.
        val iterator = groupMemberSimpleList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if ("${next.userId}" == senderUserId) {
                iterator.remove()
            }
        }
        val stringBuffer = StringBuffer()
        stringBuffer.append(head)
        // Head and end are written even when no members remain, giving head + end with no quotes.
        if (!ListUtils.isEmpty(groupMemberSimpleList)) {
            stringBuffer.append("\"")
            var i = 0
            val size = groupMemberSimpleList.size
            while (i < size) {
                val groupMemberSimpleInfo = groupMemberSimpleList[i]
                val userName = getUserName(groupMemberSimpleInfo)
                // For every name but the last, the separator "、" sits inside the tag, so it
                // becomes part of that name's span. Example: members A and B give head +
                // "\"<P>A、</P><P>B</P>\"" + end.
                if (i < groupMemberSimpleList.size - 1) {
                    // With needSpannable false no markers are written around the names.
                    if (needSpannable) {
                        stringBuffer.append(TAG_START)
                    }
                    stringBuffer.append(cutString2(userName))
                    stringBuffer.append("、")

                    if (needSpannable) {
                        stringBuffer.append(TAG_END)
                    }
                } else {
                    if (needSpannable) {
                        stringBuffer.append(TAG_START)
                    }
                    stringBuffer.append(cutString2(userName))
                    if (needSpannable) {
                        stringBuffer.append(TAG_END)
                    }
                }
                i++
            }
            stringBuffer.append("\"")
        }
        stringBuffer.append(end)
        val string = stringBuffer.toString()
        // Span i opens the profile of groupMemberSimpleList[i], so the filtered list must keep the
        // order in which the names were written.
        return getGroupUserSpannable(string, groupMemberSimpleList)
    }

    /**
     * @param groupMemberSimpleList 群成员信息（已去除群主）
     * @param sourceString          群来源(字面信息)
     * @return 群欢迎语
     */
    fun generateCreateMsgTip(
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        source: String?, sourceString: String? = null,
    ): StringBuilder? {
        // Returns a builder on every path; an empty member list gives an empty builder.
        val stringBuffer = StringBuilder()
        if (!ListUtils.isEmpty(groupMemberSimpleList)) {
            //其他入群方式（群广场、群聊天室等），非当前群成员邀请入群
            if (!isFromOtherSource(sourceString)) {
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_you_invite))
            }
            var i = 0
            val size = groupMemberSimpleList.size
            while (i < size) {
                val groupMemberSimpleInfo = groupMemberSimpleList[i]
                if (i < groupMemberSimpleList.size - 1) {
                    // A non-empty alias is used in place of the signature. Both go through
                    // cutString2.
                    if (TextUtils.isEmpty(groupMemberSimpleInfo.alias)) {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.signature))
                        stringBuffer.append("、")
                    } else {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.alias))
                        stringBuffer.append("、")
                    }
                } else {
                    if (TextUtils.isEmpty(groupMemberSimpleInfo.alias)) {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.signature))
                    } else {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.alias))
                    }
                }
                i++
            }
            //其他入群方式（群广场、群聊天室等）
            if (isFromOtherSource(sourceString)) {
                //群广场入群（等级）
                //您已通过"群广场"筛选后以Lv3等级加入了群聊"XXX"
                val result = String.format(
                    getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                    stringBuffer.toString(), getGroupSource(source, null),
                )
                // The names fill the first %s. getGroupSource receives no message here, so the
                // second argument is always "".
                return StringBuilder(result)
            }
            //当前群成员邀请入群
            stringBuffer.append(getContext().resources.getString(R.string.c_ct_joined_group_chat))
        }
        return stringBuffer
    }

    /**
     * Span version of the creation tip. Names are tagged with the separator outside the tag, and
     * the ending depends on the join path: group match, another channel, or an invite by a member.
     * Each branch copies the member list, so the welcome sentinel added by inviteAddWelcome never
     * touches the caller's list.
     */
    fun generateCreateMsgTipAgain(
        imMessage: ImMessage,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        source: String?,
        sourceString: String? = null,
    ): SpannableStringBuilder {
        val stringBuffer = StringBuilder()
        if (!ListUtils.isEmpty(groupMemberSimpleList)) {
            //其他入群方式（群广场、群聊天室、扫码等），非当前群成员邀请入群
            if (!isFromOtherSource(sourceString)) {
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_you_invite))
            }
            stringBuffer.append("\"")
            var i = 0
            val size = groupMemberSimpleList.size
            while (i < size) {
                val groupMemberSimpleInfo = groupMemberSimpleList[i]
                // A non-empty alias wins over the signature.
                val signature: String? = if (TextUtils.isEmpty(groupMemberSimpleInfo.alias)) {
                    groupMemberSimpleInfo.signature
                } else {
                    groupMemberSimpleInfo.alias
                }
                // Here "、" is outside the markers, so the separator is not clickable.
                if (i < groupMemberSimpleList.size - 1) {
                    stringBuffer.append(TAG_START)
                    stringBuffer.append(cutString2(signature))
                    stringBuffer.append(TAG_END)
                    stringBuffer.append("、")
                } else {
                    stringBuffer.append(TAG_START)
                    stringBuffer.append(cutString2(signature))
                    stringBuffer.append(TAG_END)
                }
                i++
            }
            // After the closing quote, group match is tested before the other-source case. A
            // group-match message that also carries a sourceString still takes the first branch.
            stringBuffer.append("\"")
            //群匹配入群
            if (isFromGroupMatch(source, imMessage)) {
                //复制成员列表，只用于展示信息
                val list = ArrayList<GroupMemberSimpleInfo>()
                list.addAll(groupMemberSimpleList)
                val sb = StringBuilder()
                //您通过群匹配筛选后加入了“XXX”
                sb.append(
                    String.format(
                        getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_match),
                        stringBuffer.toString(), getGroupSource(source, imMessage)
                    )
                )
                // The newline survives getGroupInviteSpannable, which masks line breaks only while
                // it finds the match positions.
                sb.append("\n")
                sb.append(getContext().resources.getString(R.string.c_ct_you_are_group_master))
                // The plural/singular welcome choice uses the caller's list size, but the sentinel
                // goes into the copy. The copy is what gets paired with the spans: names first,
                // welcome link last.
                inviteAddWelcome(imMessage, sb, groupMemberSimpleList, list)
                val content = sb.toString()
                return getGroupInviteSpannable(content, list, imMessage)
            } else if (isFromOtherSource(sourceString)) {//其他入群方式（群广场、群聊天室等）
                val list = ArrayList<GroupMemberSimpleInfo>()
                list.addAll(groupMemberSimpleList)
                val sb = StringBuilder()
                //您已通过"群广场"筛选后以Lv3等级加入了群聊"XXX"
                sb.append(
                    String.format(
                        getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                        stringBuffer, getGroupSource(source, imMessage)
                    )
                )
                inviteAddWelcome(imMessage, sb, groupMemberSimpleList, list)
                val content = sb.toString()
                return getGroupInviteSpannable(content, list, imMessage)
            }
            val list = ArrayList<GroupMemberSimpleInfo>()
            list.addAll(groupMemberSimpleList)
            //当前群成员邀请入群
            //您已加入群聊
            stringBuffer.append(getContext().resources.getString(R.string.c_ct_joined_group_chat))
            // Two spaces separate the "joined" text from what follows. inviteAddWelcome adds
            // another two when the welcome is shown.
            stringBuffer.append(BLANK_PLACE)
            inviteAddWelcome(imMessage, stringBuffer, groupMemberSimpleList, list)
            val content = stringBuffer.toString()
            return getGroupInviteSpannable(content, list, imMessage)
        }
        // An empty member list gives empty text, which comes back as an empty
        // SpannableStringBuilder with no spans.
        val content = stringBuffer.toString()
        return getGroupInviteSpannable(content, groupMemberSimpleList, imMessage)
    }

    /**
     * 群创建者 成员解析（去除群主）
     */
    fun generateCreateCommonTip2(
        head: String,
        end: String,
        senderUserId: String,
        groupMemberSimpleList: List<ImUserBean>,
    ): StringBuilder {
        // Builds a filtered copy and leaves the caller's list untouched, unlike
        // generateCreateCommonTip.
        val filterList = ArrayList<ImUserBean>()
        for (i in groupMemberSimpleList.indices) {
            if ("${groupMemberSimpleList[i].userId}" == senderUserId) {
                continue
            }
            filterList.add(groupMemberSimpleList[i])
        }
        val stringBuffer = StringBuilder()
        // Head, quotes and end are written only when someone other than the sender remains;
        // otherwise the result is empty.
        if (!ListUtils.isEmpty(filterList)) {
            stringBuffer.append(head)
            stringBuffer.append("\"")
            var i = 0
            val size = filterList.size
            while (i < size) {
                val groupMemberSimpleInfo = filterList[i]
                // Uses the signature directly with no markers, so the result is plain text.
                val userName = groupMemberSimpleInfo.signature
                if (i < filterList.size - 1) {
                    stringBuffer.append(cutString2(userName))
                    stringBuffer.append("、")
                } else {
                    stringBuffer.append(cutString2(userName))
                }
                i++
            }
            stringBuffer.append("\"")
            stringBuffer.append(end)
        }
        return stringBuffer
    }

    /**
     * Plain-text counterpart of generateCreateMsgTip, used by setInviterView. Unlike that method
     * it passes the message to getGroupSource, so the square format receives the message's
     * sourceString.
     */
    private fun generateCreateMsgTipAgain2(
        imMessage: ImMessage,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        source: String?,
        sourceString: String? = null,
    ): String {
        val stringBuffer = StringBuilder()
        if (!ListUtils.isEmpty(groupMemberSimpleList)) {
            //其他入群方式（群广场、群聊天室、扫码等），非当前群成员邀请入群
            if (!isFromOtherSource(sourceString)) {
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_you_invite))
            }
            var i = 0
            val size = groupMemberSimpleList.size
            while (i < size) {
                val groupMemberSimpleInfo = groupMemberSimpleList[i]
                if (i < groupMemberSimpleList.size - 1) {
                    if (TextUtils.isEmpty(groupMemberSimpleInfo.alias)) {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.signature))
                        stringBuffer.append("、")
                    } else {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.alias))
                        stringBuffer.append("、")
                    }
                } else {
                    if (TextUtils.isEmpty(groupMemberSimpleInfo.alias)) {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.signature))
                    } else {
                        stringBuffer.append(cutString2(groupMemberSimpleInfo.alias))
                    }
                }
                i++
            }
            //其他入群方式（群广场、群聊天室等）
            if (isFromOtherSource(sourceString)) {
                //群广场入群（等级）
                //您已通过"群广场"筛选后以Lv3等级加入了群聊"XXX"
                return String.format(
                    getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                    stringBuffer.toString(), getGroupSource(source, imMessage)
                )
            }
            //当前群成员邀请入群
            stringBuffer.append(getContext().resources.getString(R.string.c_ct_joined_group_chat))
        }
        return stringBuffer.toString()
    }

    /**
     * 群成员邀请 成员解析（邀请人置于首位）
     */
    fun generateInviteCommonTip(
        head: String,
        end1: String,
        end2: String,
        senderUserId: String,
        groupMemberSimpleList: MutableList<ImUserBean>,
    ): SpannableStringBuilder {

        val filterList = ArrayList<ImUserBean>()
        // Walks from the end. The first sender entry met becomes the head of filterList, and
        // sender entries are removed from the caller's list as they are met.
        for (i in groupMemberSimpleList.size - 1 downTo 0) {
            if (senderUserId == "${groupMemberSimpleList[i].userId}") {
                if (filterList.size == 0) {
                    filterList.add(groupMemberSimpleList[i])
                }
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
            }
        }

        filterList.addAll(groupMemberSimpleList)

        // True when the current user appears anywhere in the combined list, the sender included.
        val containsSelf = filterList.any { "${it.userId}" == DataCenter.getUserId() }

        val stringBuffer = StringBuilder()
        val itemBuffer = StringBuilder()
        if (filterList.size > 0) {
            // When the current user is involved, only the sender is shown and clickable: head +
            // "\"<P>sender</P>\"" + end1. itemBuffer is still empty at this point.
            if (containsSelf) {
                stringBuffer.append(
                    head + "\"" + TAG_START + getUserName(filterList.get(0)) + TAG_END + "\"" + end1 + itemBuffer
                )
                val list = ArrayList<ImUserBean>()
                list.add(filterList.get(0))
                return getGroupUserSpannable(stringBuffer.toString(), list)
            } else {
                val list = ArrayList<ImUserBean>()
                // Otherwise the sender is not shown. Names from index 1 form one quoted group, and
                // list collects the same entries, so span i maps to filterList[i+1]. If the sender
                // is the only entry, the result is end2 alone.
                if (filterList.size > 1) {
                    itemBuffer.append("\"")
                }
                var i = 1
                val size = filterList.size
                while (i < size) {
                    val groupMemberSimpleInfo = filterList[i]
                    val userName = getUserName(groupMemberSimpleInfo)
                    if (i < filterList.size - 1) {
                        // The separator is inside the tag, so it is part of the span.
                        itemBuffer.append(TAG_START).append(userName).append("、").append(TAG_END)
                    } else {
                        itemBuffer.append(TAG_START).append(userName).append(TAG_END)
                    }
                    list.add(filterList.get(i))
                    i++
                }
                if (filterList.size > 1) {
                    itemBuffer.append("\"")
                }
                stringBuffer.append(itemBuffer.toString() + end2)
                return getGroupUserSpannable(stringBuffer.toString(), list)
            }
        }
        // Reached only for an empty combined list: empty text and no spans.
        val string = stringBuffer.toString()
        return getGroupUserSpannable(string, filterList)
    }


    fun generateInviteCommonTip2(
        head: String,
        end1: String,
        end2: String,
        senderUserId: String,
        groupMemberSimpleList: MutableList<ImUserBean>,
    ): StringBuilder {

        // Only the last sender entry met is moved to the front, because the loop breaks after it.
        // Other sender copies stay in the list.
        val filterList = ArrayList<ImUserBean>()
        for (i in groupMemberSimpleList.size - 1 downTo 0) {
            if (senderUserId == "${groupMemberSimpleList[i].userId}") {
                filterList.add(groupMemberSimpleList[i])
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
                break
            }
        }
        filterList.addAll(groupMemberSimpleList)

        val containsSelf = filterList.any { "${it.userId}" == DataCenter.getUserId() }

        val stringBuffer = StringBuilder()
        val itemBuffer = StringBuilder()
        if (!filterList.isEmpty()) {
            // Same choice as generateInviteCommonTip but as plain text. In the else branch each
            // name is quoted separately, and head is used only when the current user is involved.
            if (containsSelf) {
                val userName = filterList[0].signature
                stringBuffer.append(head)
                stringBuffer.append("\"")
                stringBuffer.append(userName)
                stringBuffer.append("\"")
                stringBuffer.append(end1)
                stringBuffer.append(itemBuffer.toString())
            } else {
                var i = 1
                val size = filterList.size
                while (i < size) {
                    val groupMemberSimpleInfo = filterList[i]
                    val userName = groupMemberSimpleInfo.signature
                    if (i < filterList.size - 1) {
                        itemBuffer.append("\"")
                            .append(userName).append("\"")
                            .append("、")
                    } else {
                        itemBuffer.append("\"")
                            .append(userName).append("\"")
                    }
                    i++
                }
                stringBuffer.append(itemBuffer.toString() + end2)
            }
        }
        return stringBuffer
    }


    /**
     * 群 成员邀请事件解析
     */
    fun generateInviteMsgTip(
        imMessage: ImMessage,
        senderUserId: String,
        groupMemberSimpleList: MutableList<GroupMemberSimpleInfo>,
        invitedUserList: List<GroupMemberSimpleInfo>?,
        needSpannable: Boolean,
        source: String?, sourceString: String? = null
    ): SpannableStringBuilder {

        // Sender entries are removed from the caller's list as they are met walking from the end.
        // The first one met heads filterList.
        val filterList = ArrayList<GroupMemberSimpleInfo>()
        for (i in groupMemberSimpleList.size - 1 downTo 0) {
            if (senderUserId == groupMemberSimpleList[i].userId) {
                if (filterList.size == 0) {
                    filterList.add(groupMemberSimpleList[i])
                }
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
            }
        }

        // True when the current user is among the invited. This decides the wording and whether
        // saveImServerTime runs.
        var inviteYou = false
        invitedUserList?.forEach {
            if (it.userId == DataCenter.getUserId()) {
                inviteYou = true
            }
        }


        // Removes one entry for the current user (the last one met), so they are not listed among
        // the other members.
        for (i in groupMemberSimpleList.size - 1 downTo 0) {
            if (groupMemberSimpleList[i].userId == DataCenter.getUserId()) {
                groupMemberSimpleList.remove(groupMemberSimpleList[i])
                break
            }
        }

        // If you were invited, the remaining members follow the sender; otherwise the invited
        // users do. Example: sender S, invited [me], members [S, me, A, B] gives filterList [S, A,
        // B].
        if (inviteYou) {
            filterList.addAll(groupMemberSimpleList)
        } else {
            invitedUserList?.let { filterList.addAll(it) }
        }
        val stringBuffer = StringBuilder()
        val itemBuffer = StringBuilder()
        if (filterList.size > 0) {
            // Here containsSelf means the current user sent the invite. The opener is then the
            // add_you_to_group4 text instead of the sender's quoted name. With needSpannable true,
            // either form is one tagged segment that pairs with filterList[0].
            val containsSelf = senderUserId == DataCenter.getUserId()
            stringBuffer.append(if (!containsSelf) "\"" + (if (needSpannable) TAG_START else "") + filterList[0].signature + (if (needSpannable) TAG_END else "") + "\"" else (if (needSpannable) TAG_START else ""))
            if (containsSelf) {
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_add_you_to_group4))
                stringBuffer.append(if (needSpannable) TAG_END else "")
            }
            // Quotes wrap the name group only when at least one name follows the sender.
            if (filterList.size > 1) {
                itemBuffer.append("\"")
            }
            var i = 1
            val size = filterList.size
            while (i < size) {
                val groupMemberSimpleInfo = filterList[i]
                val userName = groupMemberSimpleInfo.signature
                if (i < filterList.size - 1) {
                    if (needSpannable) {
                        itemBuffer.append(TAG_START).append(userName).append(TAG_END)
                            .append("、")
                    } else {
                        itemBuffer.append(userName).append("、")
                    }
                } else {
                    if (needSpannable) {
                        itemBuffer.append(TAG_START).append(userName).append(TAG_END)

                    } else {
                        itemBuffer.append(userName)
                    }
                }

                i++
            }
            if (filterList.size > 1) {
                itemBuffer.append("\"")
            }
            if (!inviteYou) {//非当前成员邀请
                // In the group-match and other-source branches the opener is cleared, and only the
                // invited list backs the spans. Both branches build the same text.
                if (isFromGroupMatch(source, imMessage)) {//群匹配入群
                    val list = ArrayList<GroupMemberSimpleInfo>()
                    invitedUserList?.let { list.addAll(it) }
                    stringBuffer.clear()
                    //“XXX”通过等级等多维筛选后邀请你加入群聊
                    val message = String.format(
                        getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                        itemBuffer.toString(), getGroupSource(source, imMessage)
                    )
                    stringBuffer.append(message)
                    inviteAddWelcome(imMessage, stringBuffer, list, list, needSpannable)
                    val content = stringBuffer.toString()
                    return getGroupInviteSpannable(content, list, imMessage)
                } else if (isFromOtherSource(sourceString)) {//其他入群方式（群广场、群聊天室等）
                    val list = ArrayList<GroupMemberSimpleInfo>()
                    invitedUserList?.let { list.addAll(it) }
                    stringBuffer.clear()
                    val message = String.format(
                        getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                        itemBuffer.toString(), getGroupSource(source, imMessage)
                    )
                    stringBuffer.append(message)
                    inviteAddWelcome(imMessage, stringBuffer, list, list, needSpannable)
                    val content = stringBuffer.toString()
                    return getGroupInviteSpannable(content, list, imMessage)
                }
                // Default path: opener + invite text + names + closing text, with spans in
                // filterList order. The welcome count comes from the invited list, but the
                // sentinel is appended to filterList, matching the welcome link's place at the
                // end.
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_invite) + itemBuffer + getContext().resources.getString(R.string.c_ct_add_you_to_group3))
                val list = ArrayList<GroupMemberSimpleInfo>()
                invitedUserList?.let { list.addAll(it) }
                inviteAddWelcome(imMessage, stringBuffer, list, filterList, needSpannable)
                val content = stringBuffer.toString()
                return getGroupInviteSpannable(content, filterList, imMessage)
            } else {//当前成员邀请
                // Records the join time, and possibly schedules a history load, before any text is
                // built.
                saveImServerTime(imMessage)
                if (isFromGroupMatch(source, imMessage)) {//群匹配入群
                    // The opener is kept and moved after the line break, so its span comes last.
                    val openGroupTip = stringBuffer.toString()
                    stringBuffer.clear()
                    //“XXX”通过筛选后邀请“XX、XXX、”等23人加入了群聊和“XXX”等231人
                    if (filterList.size > 1) {
                        // With more names than the sender, the names' spans come before the
                        // opener's. getGroupMatchUserList therefore rotates filterList[0] to the
                        // end; example: [S, A, B] becomes [A, B, S].
                        stringBuffer.append(
                            String.format(
                                getContext().resources.getString(R.string.c_ct_add_you_to_group__from_group_match_more),
                                itemBuffer.toString(), getGroupSource(source, imMessage)
                            )
                        ).append("\n").append(
                            String.format(
                                getContext().resources.getString(R.string.c_ct_are_group_master),
                                openGroupTip
                            )
                        )
                        return getGroupInviteSpannable(stringBuffer.toString(), getGroupMatchUserList(filterList), imMessage)
                    } else {//“XXX”通过筛选后邀请你加入群聊和“XXX”等10人加入了群聊
                        stringBuffer.append(
                            String.format(
                                getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square2),
                                getGroupSource(source, imMessage)
                            )
                        ).append("\n").append(
                            String.format(
                                getContext().resources.getString(R.string.c_ct_are_group_master),
                                openGroupTip
                            )
                        )
                        return getGroupInviteSpannable(stringBuffer.toString(), filterList, imMessage)
                    }

                } else if (isFromOtherSource(sourceString)) {//其他入群方式（群广场、群聊天室等）
                    //您已通过"群广场"筛选后以Lv3等级加入了群聊"XXX"和"XXX"等10人加入该群
                    return getGroupInviteSpannable(
                        String.format(
                            getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square2),
                            getGroupSource(source, imMessage)
                        ),
                        invitedUserList ?: arrayListOf(),
                        imMessage
                    )
                }
                // Example: totalNum "25" adds the "等用户" suffix. A missing value falls back to 1
                // and adds none.
                val totalNum = imMessage.groupMsg?.dataMap?.get("totalNum")?.cast2Int() ?: 1
                val otherUserDesc = if (totalNum > 10) "等用户" else ""
                val message = if (filterList.size > 1) {
                    //“XXX、XXX、XXX、XXX“等7人邀请你加入群聊
                    getContext().resources.getString(R.string.c_ct_add_you_to_group1) + itemBuffer + otherUserDesc
                } else {//“XXX”邀请你加入群聊
                    getContext().resources.getString(R.string.c_ct_add_you_to_group2) + itemBuffer
                }
                stringBuffer.append(message)
            }

        }
        // Reached for an empty filterList and after the default invite-you branch. In the latter
        // case the opener and names are tagged in filterList order.
        val content = stringBuffer.toString()
        return getGroupInviteSpannable(content, filterList, imMessage)
    }

    /**
     * 送礼消息文案
     */
    @JvmStatic
    fun getGroupChatGiftText(message: ImMessage): String {
        val toUidList = message.groupMsg.dataMap?.get("toUidList")
        // Receivers are parsed from the JSON in "toUidModel". A missing entry leaves the list
        // null, and the count is then treated as 0.
        val toUidModelList = message.groupMsg.dataMap?.get("toUidModel")?.let {
            GsonTool.jsonToArrayEntity(it, GroupUserModel::class.java)
        }
        // Compares each receiver's userId, as a string, with the current user id.
        val isToMe = toUidModelList?.firstOrNull { it.userId.toString() == DataCenter.getUserId() } != null
        val giftName = message.groupMsg?.dataMap?.get("giftName")
        val receiverCount = toUidModelList?.size
        // Example: three receivers including me give "我等3人". Three without me give the first
        // signature passed through formatLength(3), then "等3人". A single receiver who is not me
        // uses formatLength(5).
        val receiverDesc = if ((receiverCount ?: 0) > 1) {
            if (isToMe) {
                "我等${receiverCount}人"
            } else {
                "${toUidModelList?.firstOrNull()?.signature?.formatLength(3)}等${receiverCount}人"
            }
        } else if (isToMe) {
            "我"
        } else {
            "${toUidModelList?.firstOrNull()?.signature?.formatLength(5)}"
        }
        // The item count in the text is fixed at one.
        return "送给${receiverDesc}1个【$giftName】"
    }

    /**
     * 邀请入群消息文案
     */
    @JvmStatic
    fun getInviteStringText(imMessage: ImMessage?): String {
        if (imMessage != null) {
            // Text is produced only when "userIntroCardODTO" is present, non-empty and not the
            // literal "null". Every other path returns "".
            val userIntroCardStr = imMessage.groupMsg.dataMap?.get("userIntroCardODTO")
            if ("null" != userIntroCardStr && !userIntroCardStr.isNullOrEmpty()) {
                val userIntroCardBeans = GsonUtils.jsonToArrayEntity(userIntroCardStr, UserIntroCardBean::class.java)
                val myIntroCard = userIntroCardBeans.firstOrNull { it.userId == DataCenter.getUserId() }
                // Having an intro card for the current user is what marks them as invited
                // (inviteYou).
                val senderUserId = GroupUtil.getSenderUserId(imMessage)
                val sourceString = imMessage.groupMsg.dataMap["sourceString"]
                val isSender = DataCenter.getUserId() == senderUserId
                val source = imMessage.groupMsg.dataMap["source"]
                val allUserListStr = imMessage.groupMsg?.dataMap?.get("allUserList")
                val groupMemberSimpleList = GsonUtils.jsonToArrayEntity(allUserListStr, GroupMemberSimpleInfo::class.java)
                val inviterName = groupMemberSimpleList.firstOrNull { it.userId == senderUserId }?.signature ?: ""
                val inviteYou = myIntroCard != null
                val invitedTmpSignatures = StringBuilder()
                // The current user is written as "你" first, followed by every other card holder's
                // signature, each ending in "、".
                if (inviteYou) {
                    invitedTmpSignatures.append("你")
                    invitedTmpSignatures.append("、")
                    saveImServerTime(imMessage)
                }
                for (userIntroCardBean in userIntroCardBeans) {
                    if (userIntroCardBean.userId != DataCenter.getUserId()) {
                        invitedTmpSignatures.append(userIntroCardBean.signature)
                        invitedTmpSignatures.append("、")
                    }
                }
                var invitedSignatures = invitedTmpSignatures.toString()
                // Drops the trailing separator. Example: cards for me, A and B give "你、A、B、", then
                // "你、A、B".
                if (invitedTmpSignatures.length > 1) {
                    invitedSignatures = invitedTmpSignatures.substring(0, invitedTmpSignatures.length - 1)
                }
                // Any source other than "3" uses the square-format string with the message's
                // sourceString. "3" leads to the invitation wording below.
                if (source != "3") {
                    return if (inviteYou) {
                        String.format(
                            getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                            "你", sourceString
                        )
                    } else {
                        String.format(
                            getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                            "\"" + invitedSignatures + "\"", sourceString
                        )
                    }
                }
                // The sender sees the invited names; a lone invited current user sees the
                // inviter's name; anyone else sees both. inviterName comes from "allUserList" and
                // is "" when the sender is not in it.
                return if (isSender) {
                    "\"" + invitedSignatures + "\"通过你的邀请加入群组"
                } else if (inviteYou && userIntroCardBeans.size == 1) {
                    "你通过\"" + inviterName + "\"的邀请加入群组"
                } else {
                    "\"" + invitedSignatures + "\"通过\"" + inviterName + "\"的邀请加入群组"
                }
            }
        }
        return ""
    }


    /**
     * 群成员邀请事件解析
     */
    fun setInviterView(
        message: ImMessage,
        source: String?, sourceString: String? = null
    ): String {
        // Chooses between the first-creation tip and the later-invite plain tip by the
        // "firstCreateGroup" flag. An empty "userList" yields "".
        val userListStr = message.groupMsg.dataMap["userList"]
        val firstCreateGroup =
            message.groupMsg.dataMap["firstCreateGroup"] ?: REMOVE_MANAGER
        return if (!TextUtils.isEmpty(userListStr)) {
            val groupMemberSimpleList = GsonUtils.jsonToArrayEntity(
                userListStr,
                GroupMemberSimpleInfo::class.java
            )
            return if ("1" == firstCreateGroup) {
                generateCreateMsgTip(
                    groupMemberSimpleList,
                    source, sourceString
                ).toString()
            } else {
                generateCreateMsgTipAgain2(
                    message, groupMemberSimpleList,
                    source, sourceString
                )
            }
        } else {
            ""
        }
    }

    /**
     * 欢迎语是否显示
     */
    fun showWelcome(message: ImMessage): Boolean {
        // 获取事件的服务器时间
        val serverTime: Long = message.serverTime
        // 超过4小时不展示欢迎语
        return System.currentTimeMillis() - serverTime < 4 * 60 * 60 * 1000
    }

    /*
     * 更新群名称失败
     * */
    fun upDataGroupNameFailure(message: ImMessage): String {
        // A null map makes the corresponding value "".
        val dataMap = message.groupMsg.dataMap
        val userInfoMap = message.groupMsg.userInfoMap
        val userId: String? = if (userInfoMap != null) userInfoMap["userId"] else ""
        val groupName: String? = if (dataMap != null) dataMap["groupName"] else ""
        // The current user gets the empty string from this branch; everyone else sees the
        // message's server text.
        return if (DataCenter.getUserId() == userId) {
            String.format(
                "您创建的群聊名称\"%s\"含有不友好内容，创建失败",
                groupName
            )
            ""
        } else {
            message.groupMsg.text
        }
    }

    /**
     * Inverse of the group-name case: only the user named in userInfoMap sees the message text,
     * and everyone else gets "".
     */
    fun upDataGroupNikeNameFailure(message: ImMessage): String {
        val userInfoMap = message.groupMsg.userInfoMap
        val userId: String? = if (userInfoMap != null) userInfoMap["userId"] else ""
        return if (DataCenter.getUserId() == userId) {
            message.groupMsg.text
        } else {
            ""
        }
    }

    /**
     * IM数据中welcomeState值为1时表示欢迎语状态已完成
     */
    fun completeWelcomeState(message: ImMessage): Boolean {
        // A missing key counts as not completed.
        return "1" == message.groupMsg.dataMap["welcomeState"]
    }

    /**
     * Any non-null, non-empty sourceString counts, whatever its value.
     */
    private fun isFromOtherSource(sourceString: String? = null): Boolean {
        //根据sourceString是否为空判断是否为其他入群方式
        return !sourceString.isNullOrEmpty()
    }

    /**
     * 是否群匹配入群方式
     */
    private fun isFromGroupMatch(source: String?, imMessage: ImMessage): Boolean {
        val isActiveGroup: String? = imMessage.groupMsg.dataMap["activeGroup"]
        // Requires the message's "activeGroup" to be "1" and source to equal the GROUP_MATCH code
        // written as a string.
        return !isActiveGroup.isNullOrEmpty() && "1" == isActiveGroup && source == "${ApplySource.GROUP_MATCH.code}"
    }

    /**
     * 群来源字段
     */
    private fun getGroupSource(source: String?, imMessage: ImMessage?): String {
        // Returns the message's "sourceString", or "" when the message is null or the value is
        // empty. The assertions below run only when the value is present.
        if (imMessage?.groupMsg?.dataMap?.get("sourceString").isNullOrEmpty()) return ""
        return imMessage!!.groupMsg.dataMap["sourceString"]!!
    }

    private fun inviteAddWelcome(
        imMessage: ImMessage,
        stringBuffer: StringBuilder,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        allGroupMemberList: ArrayList<GroupMemberSimpleInfo>,
        needSpannable: Boolean? = true
    ) {
        // Only the span paths add the welcome link; a null or false flag leaves the text
        // unchanged.
        if (needSpannable != true) return
        // Shown only within four hours (4*60*60*1000 = 14,400,000 ms) of the message's server
        // time.
        if (showWelcome(imMessage)) {
            stringBuffer.append(BLANK_PLACE)
            // Once the welcome state is completed, the text still appears but untagged, so it gets
            // no span and no sentinel. The sentinel is appended last because the welcome text is
            // the last tagged segment.
            if (!completeWelcomeState(imMessage))
                stringBuffer.append(TAG_START)
            // More than one member selects the plural welcome string.
            if (groupMemberSimpleList.size > 1) {
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_welcome_more))
            } else {
                stringBuffer.append(getContext().resources.getString(R.string.c_ct_welcome_one))
            }
            if (!completeWelcomeState(imMessage)) {
                stringBuffer.append(TAG_END)
                allGroupMemberList.add(getSpecialMember(WELCOME))
            }
        }
    }

    private fun getGroupInviteSpannable(
        contentStr: String?,
        groupMemberSimpleList: List<GroupMemberSimpleInfo>,
        imMessage: ImMessage
    ): SpannableStringBuilder {
        var content = if (TextUtils.isEmpty(contentStr)) {
            ""
        } else {
            contentStr!!
        }
        // Each newline is swapped one-for-one with "≯" while positions are found, then restored.
        // This keeps lengths, and so offsets, unchanged.
        content = content.replace("\n", "≯")
        // Positions are taken while markers are still present and are then applied to the text
        // after the markers are removed.
        val matchPosList = PattenUtils.getGroupMatchPosList(content)
        content = content.replace("≯", "\n")
        content = content.replace(TAG_START.toRegex(), "")
        content = content.replace(TAG_END.toRegex(), "")
        val spannableString = SpannableStringBuilder(content)
        // No marked segment found: plain text with no spans.
        if (ListUtils.isEmpty(matchPosList)) {
            return SpannableStringBuilder(content)
        }
        // Span i reads groupMemberSimpleList[i] when clicked, so the list must hold one entry per
        // tagged segment, in text order.
        for (i in matchPosList!!.indices) {
            spannableString.setSpan(object : ClickSpan() {

                override fun onClick(widget: View) {
                    // Clicks do nothing when group info says the user is not in the group. A
                    // missing driver or missing info counts as in the group.
                    val isInGroup = GroupChatDriver.instance?.getGroupInfo()?.inGroup ?: true
                    if (!isInGroup) {
                        return
                    }
                    when (groupMemberSimpleList[i].userId) {
                        RESEND -> {
                            // Both sentinel actions pass the list with sentinel entries removed.
                            GroupChatDriver.instance?.sendMessage(BizMessage.ADD_MEMBER_RESCIND, getRealGroupMemberList(groupMemberSimpleList))
                        }
                        WELCOME -> {
                            GroupChatDriver.instance?.sendMessage(
                                BizMessage.WELCOME_JOIN, RescindInviteEvent(2, getRealGroupMemberList(groupMemberSimpleList), imMessage)
                            )
                        }
                        else -> {
                            GroupBizUtil.openUserInfoDialog(
                                imMessage.groupMsg?.groupId,
                                groupMemberSimpleList[i].userId
                            )
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is re-read from the preference on every draw, so a night-mode
                    // switch applies without rebuilding the text.
                    ds.color =
                        SPUtils.getBoolean(R.string.sp_night_mode).select(Color.parseColor(TAG_COLOR_NIGHT), Color.parseColor(TAG_COLOR))
                }
            }, matchPosList!![i].start, matchPosList!![i].end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Moves the first entry to the end and keeps the rest in order, e.g. [S, A, B] becomes [A, B,
     * S]. It is called only with more than one entry, so index 0 exists.
     */
    private fun getGroupMatchUserList(realGroupUserList: ArrayList<GroupMemberSimpleInfo>): ArrayList<GroupMemberSimpleInfo> {
        val filterList = ArrayList<GroupMemberSimpleInfo>()
        for (i in realGroupUserList.indices) {
            if (i > 0) {
                filterList.add(realGroupUserList[i])
            }
        }
        filterList.add(realGroupUserList[0])
        return filterList
    }

    @JvmStatic
    fun getLocalUnfriendlyInviteTips(textView: TextView? = null, imMessage: ImMessage?): SpannableStringBuilder {
        // Returns an empty builder for a null message or an empty "userList".
        imMessage?.let {
            val userListStr = imMessage.groupMsg?.dataMap?.get("userList")
            if (TextUtils.isEmpty(userListStr)) return SpannableStringBuilder()
            val groupUserList = GsonUtils.jsonToArrayEntity(userListStr, GroupUserModel::class.java)
            val spanUtils = SpanUtils.with(textView).append("已向")
            for (i in groupUserList.indices) {
                spanUtils.append("\"")
                // Each name is quoted, coloured color_s_01 and clickable, opening that user's
                // profile in the message's group. "、" separates all but the last name.
                spanUtils.append(cutString2(groupUserList[i].signature)).setClickSpan(
                    getContext().resources.getColor(R.color.color_s_01), false
                ) { widget ->
                    GroupBizUtil.openUserInfoDialog(
                        imMessage.groupMsg?.groupId,
                        "${groupUserList[i].userId}"
                    )
                }
                spanUtils.append("\"")
                if (i != groupUserList.size - 1) spanUtils.append("、")
            }
            spanUtils.append(getContext().resources.getString(R.string.c_ct_already_send_unfriendly_invite_end))
            return spanUtils.create()
        }
        return SpannableStringBuilder()
    }

    /**
     * Keeps the original order and drops only the WELCOME and RESEND sentinels.
     */
    private fun getRealGroupMemberList(groupMemberSimpleList: List<GroupMemberSimpleInfo>): List<GroupMemberSimpleInfo> {
        val groupMemberList = ArrayList<GroupMemberSimpleInfo>()
        for (i in groupMemberSimpleList.indices) {
            if (groupMemberSimpleList[i].userId == RESEND || groupMemberSimpleList[i].userId == WELCOME) continue
            groupMemberList.add(groupMemberSimpleList[i])
        }
        return groupMemberList
    }

    /**
     * A recall by the current user returns a fixed resource string read through ImManager's
     * context. Otherwise a name comes from userInfoMap ("signature", then "nickname") and fills
     * the second slot, after the current user's signature.
     */
    @JvmStatic
    fun getRecallLocalText(message: ImMessage): String {
        ///dataMap userId 发送人，withdrawUser 撤回消息人
        if (DataCenter.getUserId() == message.groupMsg.userId) {
            //您撤回了一条消息
            return ImManager.getInstance().getContext().resources.getString(R.string.c_ct_you_resend_a_msg_im_only)
        } else {
            //"XXX"撤回了"XXX"一条消息
            var withdrawUserName: String? = ""
            // withdrawUserName starts empty, so the signature lookup always runs. nickname is used
            // when that lookup is also empty.
            if (TextUtils.isEmpty(withdrawUserName)) withdrawUserName = message.groupMsg.userInfoMap["signature"]
            if (TextUtils.isEmpty(withdrawUserName)) withdrawUserName = message.groupMsg.userInfoMap["nickname"]
            return String.format("\"%s\"撤回了\"%s\"一条消息", DataCenter.getUser().signature, withdrawUserName)
        }
    }

    /**
     * A null or empty signature becomes "", so names never print as "null".
     */
    private fun getUserName(groupMemberSimpleInfo: ImUserBean): String {
        return if (!TextUtils.isEmpty(groupMemberSimpleInfo.signature)) {
            groupMemberSimpleInfo.signature
        } else {
            ""
        }
    }

    /**
     * Placeholder entry whose only set field is the sentinel userId.
     */
    private fun getSpecialMember(type: String): GroupMemberSimpleInfo {
        val groupMemberSimpleInfo = GroupMemberSimpleInfo()
        groupMemberSimpleInfo.userId = type
        return groupMemberSimpleInfo
    }

    /**
     * Handles text containing the bidi overrides U+202E (right-to-left) and U+202D
     * (left-to-right). The part between them is reversed and moved to the end. Example: "ab" +
     * U+202E + "cd" + U+202D + "ef" gives "abefdc".
     */
    private fun cutString2(source: String?): String {
        var source = source
        if (null != source && "" != source && (source.contains("\u202e") || source.contains(
                "\u202d"
            ))
        ) {
            var startIndex = source.indexOf("\u202e")
            val endIndex = source.indexOf("\u202d")
            // These early returns hand back the text unchanged and skip the bracket swap. They
            // fire when U+202E is missing or at index 0, U+202D is last or missing, or U+202D does
            // not come after U+202E with text between them.
            if (startIndex <= 0) return source
            val startStr = source.substring(0, startIndex)
            if (endIndex + 1 >= source.length) return source
            val endStr = source.substring(endIndex + 1)
            startIndex++
            if (startIndex >= source.length || endIndex > source.length || startIndex >= endIndex) return source
            var needReverseStr = source.substring(startIndex, endIndex)
            needReverseStr = StringBuffer(needReverseStr).reverse().toString()
            source = "$startStr$endStr$needReverseStr"
            // Recurses while overrides remain; the recursive call performs the bracket swap.
            if (source.contains("\u202e") || source.contains("\u202d")) return cutString2(source)
        }
        // Swaps square brackets one character at a time. All other characters are kept as they
        // are. Null input yields "".
        return source?.map { when (it) { '[' -> ']'; ']' -> '['; else -> it } }?.joinToString("") ?: ""
    }

    private fun getGroupUserSpannable(
        content: String?,
        groupMemberSimpleList: List<ImUserBean>
    ): SpannableStringBuilder {
        // Unlike getGroupInviteSpannable, newlines are removed outright, so this text never
        // contains line breaks.
        val content = if (TextUtils.isEmpty(content)) {
            ""
        } else {
            content!!
        }.replace("\n", "")
        val matchPosList = PattenUtils.getGroupMatchPosList(content)
        val content1 = content.replace(TAG_START.toRegex(), "")
        val content2 = content1.replace(TAG_END.toRegex(), "")
        val spannableString = SpannableStringBuilder(content2)
        if (ListUtils.isEmpty(matchPosList)) {
            return SpannableStringBuilder(content2)
        }
        // Span i opens the profile of groupMemberSimpleList[i] in the driver's current group.
        for (i in matchPosList!!.indices) {
            spannableString.setSpan(object : ClickSpan() {

                override fun onClick(widget: View) {
                    // Same rule as the invite spans: a user known not to be in the group gets no
                    // action; a missing driver or missing info counts as in the group.
                    val isInGroup = GroupChatDriver.instance?.getGroupInfo()?.inGroup ?: true
                    if (!isInGroup) {
                        return
                    }
                    GroupBizUtil.openUserInfoDialog(
                        GroupChatDriver.instance?.groupId,
                        "${groupMemberSimpleList[i].userId}"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        SPUtils.getBoolean(R.string.sp_night_mode).select(Color.parseColor(TAG_COLOR_NIGHT), Color.parseColor(TAG_COLOR))
                }
            }, matchPosList!![i].start, matchPosList!![i].end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Records when the current user was added to the group. If that group is open, it schedules at
     * most one history load through GroupChatDriver.
     */
    private fun saveImServerTime(imMessage: ImMessage) {
        imMessage.groupMsg?.run {
            SLogApi.dOnlyPrint("derek110", "我先收到im消息 msgtype->${imMessage.groupMsg.type} text-> ${imMessage.groupMsg.text} ，开始拉取历史消息")
        }
        val stamp = imMessage.serverTime
        // Non-positive server times are neither stored nor used.
        if (stamp <= 0) return
        // Stored under groupId + ADD_ME_TIME_STAMP, even when the message belongs to a group other
        // than the one open.
        ChatMKVUtil.putLong(imMessage.groupMsg.groupId + GroupChatActivity.ADD_ME_TIME_STAMP, stamp)
        // Only the group currently held by GroupChatDriver goes on to the delayed history check.
        if (imMessage.groupMsg.groupId != GroupChatDriver.instance?.groupId) return
        // 延迟250ms后尝试通过im拉取历史消息
        LightExecutor.ui(250) {
            //如果接口还未校验，则本次im拉取消息不算
            if (GroupChatDriver.instance?.canTryToLoadHistory == false) {
                SLogApi.dOnlyPrint("derek110", "接口校验未通过")
                return@ui
            }
            // canTryToLoadHistory false stops the check; a missing driver yields null and passes.
            // The flag is cleared before the remaining checks, so each time it is set grants a
            // single attempt.
            GroupChatDriver.instance?.canTryToLoadHistory = false
            val hasLoad =
                ChatMKVUtil.getBoolean(GroupChatDriver.instance?.groupId + "hasLoadHistoryFromIm")
            if (hasLoad) {
                return@ui
            }
            // The load is requested only when group info reports historyMessage 0 and inGroup is
            // not false.
            if (GroupChatDriver.instance?.getGroupInfo()?.historyMessage == 0) {
                val isUnjoined = GroupChatDriver.instance?.getGroupInfo()?.inGroup == false
                if (!isUnjoined) {
                    SLogApi.dOnlyPrint("derek110", "接口校验通过，通过im拉取消息")
                    GroupChatDriver.instance?.sendMessage(BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP)
                }
            }
        }
    }

}
