/*
 * Has the same dust-wipe button wiring and analytics helpers as ActionButtonUtils, plus a richer
 * processSystemContent. That method first styles the txt and extendTxt parts. It then parses
 * extendLink as a text-to-route map and turns the first match of each key in the content into its
 * own link. All links share the color_s_01, no-underline look and navigate through RingRouter.
 */
package cn.syvefen.android.component.notice.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.bell.event.ConversationFinishEvent
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.mediaedit.utils.GsonUtils
import cn.syvefen.android.square.post.track.PostEventUtils
import cn.syvefen.android.square.utils.VisitorUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

object LYBNoticeUtils {
    /**
     * 清理消息 跳转擦灰列表页 或者 IM页面
     */
    fun processCleanMsg(tvButton: TextView?, ivArrow: View?, notice: Notice) {
        // The label and the click target both depend on wipeDustNum > 1. A count of 2 or more
        // shows 查看 and opens bell/wipelist, and anything lower shows 私聊 and opens a private chat.
        if (notice.wipeDustNum > 1) {
            tvButton?.text = "查看"
        } else {
            tvButton?.text = "私聊"
        }

        tvButton?.visibility = View.VISIBLE
        ivArrow?.visibility = View.GONE

        tvButton?.setOnClickListener(View.OnClickListener { v: View? ->
            traceButtonClick(notice)
            if (notice.wipeDustNum > 1) {
                PostEventUtils.trackClickMyMessage_DustWipeLook()
                RingRouter.instance().build("bell/wipelist").navigate()
            } else {
                if (notice.type == NoticeType.BG_IMG_CLEAN) {
                    PostEventUtils.trackClickMyMessage_DustWipeChat()
                } else {
                    PostEventUtils.trackClickMyMessage_DustWipeBackChat()
                }

                // The finish event goes out before the visitor check, so visitors post it too.
                // They then get the login prompt instead of the chat.
                MartianEvent.post(ConversationFinishEvent())
                if (DataCenter.isVisitor()) {
                    VisitorUtils.jumpLogin("登录即可私聊")
                    return@OnClickListener
                }

                RingRouter.instance().route("/im/conversationActivity")
                    .withInt("chatType", 1)
                    .withString("userIdEcpt", notice.actorIdEcpt)
                    .withInt("unread_msg_count", 0)
                    .withInt("position", 0)
                    .navigate()
            }
        })
    }

    fun processSystemContent(context: Context, notice: Notice?): CharSequence {
        if (notice == null) return ""

        val content = (notice.noticeExtJson?.txt ?: "")
            .plus(notice.noticeExtJson?.extendTxt ?: "")
        // An empty join of txt and extendTxt returns "" before any span is made, just as a null
        // notice does above.
        if (content.isEmpty()) return ""
        val preLength = notice.noticeExtJson?.txt?.length ?: 0
        val length = content.length
        val span = SpannableString(content)
        // preLength equals length when extendTxt is null or empty, and then no color or tail link
        // is added. For txt "Hi " and extendTxt "view", 0..3 is colored and 3..7 is clickable.
        if (preLength != length) {
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_02)),
                0, preLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // extendLink is read from the notice when the text is tapped, and an empty
                    // value makes the tap a no-op.
                    if ((notice.noticeExtJson?.extendLink ?: "").isNullOrEmpty()) {
                        return
                    }
                    RingRouter.instance().build(notice.noticeExtJson?.extendLink).navigate()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.color_s_01)
                    ds.isUnderlineText = false
                }
            }, preLength, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val extendLink = notice.noticeExtJson?.extendLink
        // Without extendLink, the span is returned as built so far. The same field feeds both the
        // tail link above and the map parsed below.
        if (extendLink.isNullOrEmpty()) return span

        // extendLink holds a map of highlighted text -> route
        val map: MutableMap<String, String>? = GsonUtils.stringToMap(extendLink)
        if (map.isNullOrEmpty()) return span
        // Only keys found in content get a span, and only at their first occurrence. For content
        // "Tap here or here" and key "here", the span covers 4..8 and the second "here" stays
        // plain. These spans are added on top of any span already set over the same characters.
        map.forEach {
            if (content.contains(it.key)) {
                val startIndex = content.indexOf(it.key).takeIf { index -> index >= 0 } ?: 0
                val endIndex = startIndex + (it.key.length.takeIf { keyLength ->
                    keyLength <= content.length
                } ?: 0)
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // An empty route leaves the key's text drawn as a link that does nothing
                        // when tapped.
                        if (it.value.isNullOrEmpty()) return
                        RingRouter.instance().build(it.value).navigate()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_s_01)
                        ds.isUnderlineText = false
                    }
                }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return span
    }

    fun traceButtonClick(data: Notice) {
        val param: MutableMap<String, Any> = HashMap()
        param["notificationmessage_source"] = data.type.name
        param["notificationmessage_ID"] = data.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotificationbutton_click", param)
    }

    /**
     * Takes the same type-name and id parameters as traceButtonClick and uses the same clk event
     * type; only the event name differs.
     */
    fun traceNoticeExp(data: Notice) {
        val param: MutableMap<String, Any> = HashMap()
        param["notificationmessage_source"] = data.type.name
        param["notificationmessage_ID"] = data.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotification_exp", param)
    }
}
