/*
 * Renders a chat message whose JSON content holds a list of smart Q&A items, turning each item
 * into one TextView stacked in the row's container. The receive-side bind parses the message JSON,
 * clears the container and adds one view per item. Each view is styled by the item's type code:
 * plain text, a fully clickable link, or text with inline clickable phrases. Every link,
 * whole-view or inline, goes through one routing helper that opens the URL either through the
 * router directly or in the H5 page. The send side uses the same layout but binds nothing.
 */
package cn.syvefen.android.component.chat.widget

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MpSmartQaMsgContent
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView

class RowSmartFeedbackQa(
    @AbsChatDualItem.Constraint dType: Int,
    toUser: ImUserBean,
    chatItemClickListener: AbsChatDualItem.OnRowChatItemClickListener,
) :
    SimpleRowChatDualLayoutItem(dType, toUser, chatItemClickListener) {

    /**
     * Builds a fresh view per item, so nothing is reused between binds; the width cap is 201dp
     * converted with the system display metrics rather than the context's.
     */
    private fun generateQaItemView(qaItemBean: MpSmartQaMsgContent.SmartQaItem): TextView {
        var qaItemView = TextView(context)
        qaItemView.textSize = 15f
        qaItemView.maxWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            201f,
            Resources.getSystem().displayMetrics
        ).toInt()
        qaItemView.gravity = Gravity.CENTER_VERTICAL
        val color_s_01 = ContextCompat.getColor(context, R.color.color_s_01)
        // Type "2" makes the whole view a link and "3" embeds links inside the text; "1" and any
        // unknown code fall back to plain title text in the secondary colour.
        when (qaItemBean.type) {
            "1" -> {
                qaItemView.text = qaItemBean.module?.title ?: ""
                qaItemView.setTextColor(ContextCompat.getColor(context, R.color.color_s_02))
            }
            "2" -> {
                qaItemView.text = qaItemBean.module?.title ?: ""
                qaItemView.setTextColor(color_s_01)
                qaItemView.setOnClickListener {
                    // A missing URL makes the click a no-op instead of opening an empty page.
                    val linkUrl = qaItemBean.module?.url ?: return@setOnClickListener
                    routeToH5Link(linkUrl)
                }
            }
            "3" -> {
                // Without this movement method the ClickableSpans added below would draw but not
                // receive taps.
                qaItemView.movementMethod = LinkMovementMethod.getInstance()
                qaItemView.setTextColor(ContextCompat.getColor(context, R.color.color_s_02))
                qaItemView.text = transRowTextToSpanableString(qaItemBean, color_s_01)
            }
            else -> {
                qaItemView.text = qaItemBean.module?.title ?: ""
                qaItemView.setTextColor(ContextCompat.getColor(context, R.color.color_s_02))
            }
        }
        return qaItemView
    }

    /**
     * URLs starting with "ring" go straight to the router; anything else is wrapped by H5Helper
     * with an empty extra map and opened in the H5 activity.
     */
    private fun routeToH5Link(url: String) {
        val extra = hashMapOf<String, String>()
        if (url.startsWith("ring")) {
            RingRouter.instance().build(url).navigate()
        } else {
            RingRouter.instance().build("/H5/H5Activity").withString("url", H5Helper.buildUrl(url , extra))
                .navigate()
        }
    }

    /**
     * Each list entry swaps the first occurrence of its key in the title for its display text,
     * then marks that text clickable. For example, title "Tap here now", key "here" and text "this
     * link" give "Tap this link now" with a span from 4 to 13. Later keys search the
     * already-changed text.
     */
    private fun transRowTextToSpanableString(
        qaItemBean: MpSmartQaMsgContent.SmartQaItem,
        @ColorInt linkedColor: Int
    ): Spannable {
        val highLightItemText = qaItemBean.module?.title ?: ""
        val spannableStringBuilder = SpannableStringBuilder(highLightItemText)
        if (highLightItemText == "") {
            return SpannableString.valueOf(spannableStringBuilder)
        }
        qaItemBean.module?.list?.forEach { linkTextItem ->
            val key = linkTextItem.key
            // An empty key is skipped because indexOf("") would match at position 0.
            if (key == "") {
                return@forEach
            }
            val index = spannableStringBuilder.indexOf(key)
            if (index < 0) {
                return@forEach
            }
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    routeToH5Link(linkTextItem.url)
                }

                // Overriding the draw state keeps the link colour and removes the default
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkedColor
                    ds.isUnderlineText = false
                }
            }
            // A bounds failure is only logged, and the loop moves on to the next entry.
            try {
                spannableStringBuilder.replace(index, index+key.length, linkTextItem.text)
                spannableStringBuilder.setSpan(
                    clickableSpan,
                    index,
                    index + linkTextItem.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: IndexOutOfBoundsException) {
                SLogApi.e(TAG, e.message)
            }
        }
        return spannableStringBuilder
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_row_smartqa
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_row_smartqa
    }

    override fun bindReceiveView(
        holder: ReceiveViewHolder?,
        message: ImMessage?,
        position: Int,
        list: MutableList<Any>?
    ) {
        // A recycled row still holds the previous message's views, so the container is emptied
        // before any early return.
        val qaItemVh = RowSmartQaVH(holder ?: return)
        qaItemVh.itemLayoutRoot?.removeAllViews()
        val jsonMsg = if (message != null && message.chatMessage != null) {
            message.chatMessage.msgContent as JsonMsg?
        } else {
            null
        }
        // Missing or unparsable JSON returns with the container left empty.
        val mpSmartQaMsgContent = GsonUtils.jsonToEntity(jsonMsg?.content, MpSmartQaMsgContent::class.java)
            ?: return
        mpSmartQaMsgContent.contentItems?.forEach { qaItemBean: MpSmartQaMsgContent.SmartQaItem ->
            qaItemVh.itemLayoutRoot?.addView(generateQaItemView(qaItemBean), LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    override fun bindSendView(
        holder: SendViewHolder?,
        message: ImMessage?,
        position: Int,
        list: MutableList<Any>?
    ) {
    }

    override fun loadAvatarView(
        imageView: ChatAvatarTouchAnimatorView?,
        userId: String?,
        avatarUrl: String?,
        avatarTag: String?,
        isOfficialAccount: Boolean
    ) {
        super.loadAvatarView(imageView, userId, avatarUrl, avatarTag, isOfficialAccount)
    }

    /**
     * Wraps any holder's item view; the avatar and bubble container are filled only when the
     * holder is a receive holder.
     */
    private class RowSmartQaVH : AbsChatDualItem.ViewHolder {
        /*** item 容器 */
        var itemLayoutRoot: LinearLayout
        /*** 对方的AV动画，自己发消息不显示 */
        var chatAvatarTouchAnimatorView: ChatAvatarTouchAnimatorView? = null
        /***气泡 */
        var baseContainer: FrameLayout? = null

        constructor(holder: RecyclerView.ViewHolder) : super(holder.itemView) {
            itemLayoutRoot = obtainView(R.id.item_layout_root)
            if (holder is ReceiveViewHolder) {
                chatAvatarTouchAnimatorView = holder.chatAvatarTouchAnimatorView
                baseContainer = holder.mContainer
            }
        }
    }

    companion object {
        const val TAG = "RowSmartFeedbackQa"
    }

}
