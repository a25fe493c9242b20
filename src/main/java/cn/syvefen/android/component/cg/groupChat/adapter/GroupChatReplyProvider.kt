/*
 * Shows a group reply as the quoted original above the reply text, inside a bubble styled for the
 * sending side and night mode. bind parses the quoted original from the JSON "originMessage" entry
 * and passes it to renderText. renderText builds a one-line preview plus the reply with its
 * @-mention spans, and runs each through an emoji watcher before setting it. The watchers and the
 * night flag belong to the provider, so every row it binds shares them.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView

import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.isReceived
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.helper.BubbleHelper
import cn.syvefen.android.square.R
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatReplyProvider : BaseMsgProvider() {

    /**
     * Each watcher is created on the first bind that renders text, using that holder's text view,
     * and is then reused for later rows.
     */
    private var mEmojiAnswerTextWatcher: EmojiTextWatcher? = null
    private var mEmojiQuestionTextWatcher: EmojiTextWatcher? = null


    /**
     * This is read once when the provider is built, so a later mode change is not seen by this
     * instance.
     */
    private var isNight = SPUtils.getBoolean(R.string.sp_night_mode)

    override val itemViewType: Int = 19

    private fun bind(message: ImMessage, holder: BaseViewHolder, position: Int) {
        val msg = message.groupMsg
        if (null != msg) {
            // The third argument marks the bubble as sent when the sender is the current user.
            BubbleHelper.setBubble(
                holder.getView(cn.syvefen.android.component.chat.R.id.cl_main),
                null,
                message.from == DataCenter.getUserId(),
                isNight
            )
            val originMessage = GsonUtils.jsonToEntity(msg.dataMap["originMessage"], SimpleOriginMessage::class.java)
            renderText(originMessage, msg, holder, message)
        }
    }

    private fun renderText(
        message: SimpleOriginMessage?,
        msg: GroupMsg,
        holder: BaseViewHolder,
        message1: ImMessage
    ) {
        // The preview uses the lost-original string when the quoted content is null or empty, and
        // otherwise "nickname: content", with an empty nickname when none is given. A recalled
        // original then replaces all of this with the withdrawn string.
        val question =
            if (message?.content.isNullOrEmpty()) context?.getString(cn.syvefen.android.component.chat.R.string.c_ct_origin_message_lose) else "${message?.nickname ?: ""}: ${message?.content}"
        val replaceQues = replaceLineBreak(question)
        val questionStr = if (message?.isRecall == true) {
            context?.getString(cn.syvefen.android.component.chat.R.string.c_ct_message_have_withdraw)
        } else {
            replaceQues
        }
        val answer = (msg.text ?: "")
        // If the preview or the reply is empty, neither text view is set in this call.
        if (!TextUtils.isEmpty(questionStr) && !TextUtils.isEmpty(answer)) {
            //回复
            if (mEmojiAnswerTextWatcher == null) {
                mEmojiAnswerTextWatcher = EmojiTextWatcher(
                    holder.getView(cn.syvefen.android.component.chat.R.id.tv_reply_content),
                    ScreenUtils.dpToPx(1f).toInt(), 255
                )
            }
            val tvAnswerContent = holder.getView<TextView>(cn.syvefen.android.component.chat.R.id.tv_reply_content)
            tvAnswerContent.movementMethod = LinkMovementMethod()

            val atUserList = msg.dataMap?.get("atUserList")
            val sb = SpannableStringBuilder(answer)

            // When the data map has an "atUserList" JSON array, the builder goes to GroupBizUtil
            // along with the parsed list and the receive direction.
            if (!TextUtils.isEmpty(atUserList)) {
                val groupId = message1.groupMsg?.groupId.toString()
                GroupBizUtil.getChatGroupAtSpannable(
                    groupId,
                    GsonUtils.jsonToArrayEntity(atUserList, ChatGroupAtInfo::class.java),
                    sb, isReceived(message1)
                )
            }
            tvAnswerContent.setText(sb, TextView.BufferType.SPANNABLE)
            // The text is read back from the view and copied, so the emoji pass works on what the
            // view now holds before it is set again.
            val spannableStringBuilderContent = SpannableStringBuilder(tvAnswerContent.text)
            mEmojiAnswerTextWatcher?.afterTextChanged(spannableStringBuilderContent)
            holder.setText(cn.syvefen.android.component.chat.R.id.tv_reply_content, spannableStringBuilderContent)

            if (mEmojiQuestionTextWatcher == null) {
                mEmojiQuestionTextWatcher = EmojiTextWatcher(
                    holder.getView(cn.syvefen.android.component.chat.R.id.tv_origin_content),
                    ScreenUtils.dpToPx(1f).toInt(), 255
                )
            }
            val tvQuestionContent = holder.getView<TextView>(cn.syvefen.android.component.chat.R.id.tv_origin_content)
            tvQuestionContent.setText(questionStr, TextView.BufferType.SPANNABLE)
            val spannableStringBuilder = SpannableStringBuilder(questionStr)
            // The quoted text goes through the question watcher made above.
            mEmojiQuestionTextWatcher?.afterTextChanged(spannableStringBuilder)
            holder.setText(cn.syvefen.android.component.chat.R.id.tv_origin_content, spannableStringBuilder)
        }
    }

    /**
     * This makes the quote a single line: each newline becomes two spaces, and text over 36
     * characters keeps its first 36 plus "...". A 40-character quote shows as 39 characters, and
     * null or empty gives "".
     */
    private fun replaceLineBreak(origin: String?): String {
        return if (origin.isNullOrEmpty()) {
            ""
        } else {
            var originCopy = origin.replace("\n", "  ")
            if (originCopy.length > 36) {
                originCopy = originCopy.substring(0, 36) + "..."
            }
            originCopy
        }
    }

    override fun getReceiveLayoutId(): Int {
        return cn.syvefen.android.component.chat.R.layout.c_ct_row_group_text_message_reply_receive
    }

    override fun getSendLayoutId(): Int {
        return cn.syvefen.android.component.chat.R.layout.c_ct_row_group_text_message_reply_send
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // A row without message data is left as the base provider bound it.
        val message = item.data ?: return
        bind(message, helper, helper.bindingAdapterPosition)
    }
}
