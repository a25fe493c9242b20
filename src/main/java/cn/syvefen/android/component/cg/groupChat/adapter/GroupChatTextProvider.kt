/*
 * Binds group text messages: the text is taken from the group message only when its type is 1,
 * @-mention spans from the message's @ list are added, and then the shared emoji watcher rewrites
 * the result. Binding a received message also resets the conversation's mention flags and sets a
 * text color that depends on night mode. One watcher serves every bind of this provider and is
 * pointed at the current view on each bind.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.getGroupAtUserList
import cn.syvefen.android.component.cg.getGroupConversation
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.isReceived
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher
import cn.syvefen.android.component.utils.ClashClickMovementMethod
import cn.syvefen.android.lib.common.view.LinkClickMovementMethod
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatTextProvider(): BaseMsgProvider() {
    /**
     * Created on the first bind with that row's TextView and a 1dp size value; later binds reuse
     * it through setTvContent.
     */
    private var mEmojiTextWatcher: ConversationEmojiTextWatcher? = null

    override val itemViewType: Int = 1

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_provider_text_receive
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_provider_text_send
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<TextView>(R.id.tvContent)
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = ConversationEmojiTextWatcher(tvContent, ScreenUtils.dpToPx(1f).toInt())
        }
        val data = item.data
        // A null message or any type other than 1 gives an empty string, so only spans added later
        // can appear.
        val realContent = if (data?.groupMsg?.type == 1) {
            data!!.groupMsg.text
        } else ""
        if (data.isReceived) {
            // 1: someone @ me, 2: @ all
            when(GroupBizUtil.judgeSomeAtMeOrAll(data)) {
                1 -> {
                    // Showing a message that mentions me sets someone_at_me to false and drops the
                    // stored anchor id. Case 2 does the same for someone_at_all, and any other
                    // result leaves the conversation unchanged.
                    data.getGroupConversation()?.putExtInfo("someone_at_me",false)
                    data.getGroupConversation()?.removeExtInfo("anchor_message_id")
                }
                2 -> {
                    data.getGroupConversation()?.putExtInfo("someone_at_all",false)
                    data.getGroupConversation()?.removeExtInfo("anchor_message_id")
                }
            }

            // Only received rows get a color here; sent rows keep whatever their layout or the
            // base convert sets.
            if (SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode)) {
                tvContent?.setTextColor(Color.parseColor("#686881"));
            } else {
               tvContent?.setTextColor(Color.parseColor("#282828"));
            }

        }

        //可以成功识别可点击的ClickableSpan选择性点击
        tvContent?.setOnTouchListener(ClashClickMovementMethod.newInstance())
        tvContent?.movementMethod = LinkClickMovementMethod();
        val atlist = data.getGroupAtUserList()
        val ssb = SpannableStringBuilder(realContent)
        if (!TextUtils.isEmpty(atlist)) {
            // Runs only when the @ list string is non-empty. The return value is ignored, so ssb
            // is what gets displayed.
            GroupBizUtil.getChatGroupAtSpannable(item.data?.groupMsg?.groupId.toString(), GsonUtils.jsonToArrayEntity(atlist, ChatGroupAtInfo::class.java), ssb, data.isReceived)
        }
        tvContent?.setText(ssb, TextView.BufferType.SPANNABLE)
        mEmojiTextWatcher!!.setTvContent(tvContent, !data.isReceived);
        // The current text is copied into a SpannableStringBuilder because afterTextChanged takes
        // an Editable. The processed copy is then set back as the final text.
        val spannable = SpannableStringBuilder(tvContent?.text)
        mEmojiTextWatcher!!.afterTextChanged(spannable)
        tvContent?.text = spannable;
    }
}
