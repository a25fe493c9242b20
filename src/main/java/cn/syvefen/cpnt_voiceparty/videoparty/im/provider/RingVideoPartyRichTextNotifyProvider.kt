/*
 * Renders notices with optional text color and an optional link. The view's original text colors
 * are cached in a tag and restored on each bind before any "textColor" override is applied. The
 * content goes through smiley conversion, and when both "linkText" and "linkUrl" are present, the
 * text is rebuilt with an orange link on a new line that opens through ChatRoomRouter.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.square.publish.EaseSmileUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class RingVideoPartyRichTextNotifyProvider : RingVideoPartyMsgProvider() {
    companion object {
        /**
         * The tag used when logging a failed color parse.
         */
        private const val TAG = "VoiceParty_RichTextNotify"
    }

    override val layoutId: Int
        get() {
            // Uses the same layout as the admin notice provider, so both rely on its tvContent
            // view.
            return R.layout.c_vp_item_msg_provider_notify_default
        }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)

        val map = message?.extMap
        var contentStr = ""
        if (map != null) {
            val content = map["content"] ?: ""

            contentStr = if (TextUtils.isEmpty(content)) "" else content
            val textColor = map["textColor"]
            // The first bind saves the view's original ColorStateList in the tag. Later binds
            // restore it, so a color from an earlier message does not carry over to a recycled
            // row.
            val defaultColors = (tvContent?.getTag(R.id.tvContent) as? ColorStateList)
                ?: tvContent?.textColors?.also { tvContent.setTag(R.id.tvContent, it) }
            defaultColors?.let { tvContent?.setTextColor(it) }
            // Only values starting with "#" are tried. A value such as "#12345" makes parseColor
            // throw, which is logged, and the restored default color stays.
            if (textColor?.startsWith("#") == true) {
                tvContent?.run {
                    try {
                        setTextColor(Color.parseColor(textColor))
                    } catch (ie: IllegalArgumentException) {
                        SLogApi.e(TAG, "throw IllegalArgumentException,parseColor failed : $textColor ")
                    }
                }
            }
        }
        // When extMap is null, contentStr stays empty and the view shows empty text.
        val smiledText = EaseSmileUtils.getSmiledText(context, contentStr, tvContent?.textSize?.toInt() ?: 0)
        tvContent?.setText(smiledText, TextView.BufferType.SPANNABLE)
        val linkText = message?.extMap?.get("linkText")
        val linkUrl = message?.extMap?.get("linkUrl") ?: ""
        // The link is added only when both linkText and linkUrl are non-empty. linkUrl defaults to
        // an empty string when it is missing.
        if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {
            // The content is rebuilt from the smiley-converted content set just above.
            SpanUtils.with(tvContent)
                .append(smiledText)
                .appendLine()//换行
                .append(linkText.toString())
                .setForegroundColor(Color.parseColor("#FF9A22"))
                .setClickSpan(Color.parseColor("#FF9A22"), false) {
                    ChatRoomRouter.openH5Router(linkUrl)
                }.create()
        }
    }

    /**
     * The adapter routes items of type 5 to this provider.
     */
    override val itemViewType: Int
        get() = 5
}
