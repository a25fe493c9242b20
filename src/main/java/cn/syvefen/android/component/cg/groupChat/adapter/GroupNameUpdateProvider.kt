/*
 * Renders the system message shown when a group's name changes, for item view type 1001. convert
 * runs the base binding and then bind, which reads the new name from the message's data map and
 * the changer's id and nickname from its user info map. When the changer is the current user, a
 * plain template with the new name is shown. Otherwise the nickname is wrapped in <P> markers and
 * formatted into a second template, and getGroupUpdateNameSpannable strips the markers while
 * colouring the nickname and making it open that user's info dialog. Failures are swallowed, and
 * outer ones are logged.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.getGroupSenderUserId
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.square.post.input.span.ClickSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.Logger2

class GroupNameUpdateProvider : BaseSystemProvider() {

    /**
     * Markers placed around the nickname before formatting, so its position can be found after the
     * template adds the surrounding text; they are removed before display.
     */
    private val TAG_START = "<P>"
    private val TAG_END = "</P>"

    private fun bind(entity: ChatMsgEntity, holder: BaseViewHolder) {
        try {
            val data = entity.data ?: return

            if (data.groupMsg.type == 1001) {
                val textView = holder.getView<TextView>(R.id.text)
                val map = data.groupMsg.dataMap
                val userMap = data.groupMsg.userInfoMap
                // Both stay empty when the message has no user info map; an empty id later means
                // no click span is attached.
                var targetUserId = ""
                var nickName = ""
                if (userMap != null) {
                    targetUserId = data.getGroupSenderUserId() ?: "0"
                    nickName = userMap["groupNickName"] ?: userMap["signature"] ?: ""
                }
                var newName = ""
                if (map != null && map["groupName"] != null) {
                    newName = map["groupName"] as String
                }


                // A match with the current user's id selects the first-person template, which
                // takes only the new name.
                if (DataCenter.getUserId() == targetUserId) {
                    val text = CornerStone.getContext().resources.getString(R.string.c_ct_update_group_name_place)
                    textView.text = text.format(newName)
                } else {
                    // The markers go in before formatting because the template decides where the
                    // nickname lands.
                    val nickNameStr = "$TAG_START$nickName$TAG_END"
                    try {
                        val text = CornerStone.getContext().resources.getString(R.string.c_ct_update_group_name_place2)
                        val string = text.format(nickNameStr, newName)
                        val groupUpdateNameSpannable =
                            getGroupUpdateNameSpannable(SpannableStringBuilder(string), targetUserId, TAG_START, TAG_END)
                        // LinkMovementMethod is needed for the ClickSpan to receive taps.
                        textView.movementMethod = LinkMovementMethod()
                        textView.text = groupUpdateNameSpannable
                    } catch (e: Exception) {
                    }
                }


            }
        } catch (e: Throwable) {
            Logger2.d("GroupNameUpdateProvider~~~")
        }

    }

    /**
     * 去掉标签，并为标签内的昵称设置颜色和点击事件
     */
    private fun getGroupUpdateNameSpannable(
        spannable: SpannableStringBuilder,
        sendUserId: String,
        tagNameStart: String,
        tagNameEnd: String
    ): SpannableStringBuilder {
        val sourceStr = spannable.toString()
        // Position of the first start marker; in the marker-free result the first nickname begins
        // at this same index, since nothing was removed before it.
        var startIndex = sourceStr.indexOf(tagNameStart, 0)
        // Each element after the first begins with a nickname, followed by its end marker and the
        // text up to the next start marker; with no marker there is one element and the loop does
        // not run.
        val strings: Array<String> = sourceStr.split(tagNameStart.toRegex()).toTypedArray()
        val result = SpannableStringBuilder(
            spannable.toString().replace(tagNameStart, "").replace(tagNameEnd, "")
        )
        var i = 1
        while (i < strings.size) {
            // For "<P>Ann</P> renamed to Club", startIndex is 0 and strings[1] is "Ann</P> renamed
            // to Club", so endIndex is 0 + 3 = 3 and the span covers "Ann" in "Ann renamed to
            // Club".
            val endIndex = startIndex + strings[i].indexOf(tagNameEnd, 0)
            if (startIndex < 0 || endIndex < 0) {
                break
            }
            result.setSpan(
                ForegroundColorSpan(CornerStone.getContext().resources.getColor(R.color.color_s_01)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (!TextUtils.isEmpty(sendUserId)) {
                result.setSpan(object : ClickSpan() {
                    override fun onClick(widget: View) {
                        // The group id comes from the current GroupChatDriver instance; a null
                        // instance turns into the string "null" here.
                        GroupBizUtil.openUserInfoDialog(GroupChatDriver.getInstance()?.groupId.toString(), sendUserId)
                    }
                },
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Advances by the segment's length minus the end marker, which is how many characters
            // it keeps in the stripped text, so startIndex lands where the next nickname begins.
            startIndex += strings[i].length - tagNameEnd.length
            i++
        }
        return result
    }


    /**
     * Same value as the message type that bind accepts.
     */
    override val itemViewType: Int get() {
        return 1001
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        bind(item, helper)
    }
}
