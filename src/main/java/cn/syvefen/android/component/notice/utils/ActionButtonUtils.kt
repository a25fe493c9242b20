/*
 * Sets up the action button on dust-wipe notice rows, builds two-part styled text for system
 * notices, and sends click and exposure events to RingAnalyticsV2. processCleanMsg picks both the
 * button label and the click target from the same wipeDustNum > 1 test, and its listener calls
 * traceButtonClick before any navigation.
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
import cn.syvefen.android.square.post.track.PostEventUtils
import cn.syvefen.android.square.utils.VisitorUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

object ActionButtonUtils {
    /**
     * The label is set here, but the listener reads wipeDustNum again at click time. A count of 2
     * or more shows 查看 and opens bell/wipelist. A count of 1, 0 or less shows 私聊 and opens a chat
     * with the actor. Null views are skipped through the safe calls.
     */
    fun processCleanMsg(tvButton: TextView?, ivArrow: View?, notice: Notice) {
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
                // The finish event is posted before the visitor check, so visitors post it too.
                // They then get the login prompt and never reach the chat route.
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

    /**
     * Joins txt and extendTxt, colors the txt part with color_s_02, and makes the rest a link in
     * color_s_01 with no underline. For txt "Hi " and extendTxt "view", 0..3 is colored and 3..7
     * is clickable. A null notice or an empty join returns "".
     */
    fun processSystemContent(context: Context, notice: Notice?): CharSequence {
        if (notice == null) return ""

        val span = SpannableString(
            (notice.noticeExtJson?.txt ?: "")
                .plus(notice.noticeExtJson?.extendTxt ?: "")
        )
        if (span.isEmpty()) return ""
        val preLength = notice.noticeExtJson?.txt?.length ?: 0
        val length = span.length
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_02)),
            0, preLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link is read from the notice at tap time, not when the span is built. A null
                // or empty extendLink makes the tap do nothing.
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
        return span
    }

    /**
     * Reports a button tap as imnotificationbutton_click, tagged with the notice type's enum name
     * and its id.
     */
    fun traceButtonClick(data: Notice) {
        val param: MutableMap<String, Any> = HashMap()
        param["notificationmessage_source"] = data.type.name
        param["notificationmessage_ID"] = data.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotificationbutton_click", param)
    }

    /**
     * Takes the same parameters as traceButtonClick and also uses the clk event type, but sends
     * the event name imnotification_exp.
     */
    fun traceNoticeExp(data: Notice) {
        val param: MutableMap<String, Any> = HashMap()
        param["notificationmessage_source"] = data.type.name
        param["notificationmessage_ID"] = data.id
        RingAnalyticsV2.getInstance().onEvent("clk", "imnotification_exp", param)
    }
}
