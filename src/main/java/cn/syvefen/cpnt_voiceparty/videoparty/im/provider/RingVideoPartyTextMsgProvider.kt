/*
 * Binds a plain text chat row, turning mentioned users into colored spans and emoji into images.
 * Text is taken from the message or its extMap. When a JSON userIdList entry parses, it supplies
 * both the display text and the mention list. An emoji watcher is attached once per row view and
 * reused on rebinding.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.core.select
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView
import java.util.ArrayList

/**
 * 视频派对-文本消息
 *
 */
class RingVideoPartyTextMsgProvider : RingVideoPartyMsgProvider() {

    /**
     * Hex color applied to mention spans.
     */
    private val AT_COLOR = "#25d4d0"

    private var textWatcher: EmojiTextWatcher? = null

    override val layoutId: Int get() {
        return R.layout.c_vp_item_video_party_msg_provider_text
    }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)


        // select chooses between the extMap content and the message text, depending on whether the
        // message text is empty.
        var content = select(
            TextUtils.isEmpty(message?.text),
            message?.extMap?.get("content"),
            message?.text
        )
        var nicknameData: RichRoomTextBean? = null
        // An empty content clears the view's text.
        if (!TextUtils.isEmpty(content)) {
            val objectList = message?.extMap?.get("userIdList")
            // A missing entry becomes the string "null" here, which Gson parses to null, so the
            // else branch builds a bean from the plain content.
            var stringList = objectList.toString()
            if (!TextUtils.isEmpty(stringList)) {
                val gson = Gson()
                nicknameData = gson.fromJson(
                    stringList,
                    RichRoomTextBean::class.java
                )
            }
            if (nicknameData != null) {
                // Parsed JSON overrides the content with its own text, and an empty user list is
                // replaced so the span builder receives a list.
                content = nicknameData.content
                if (ListUtils.isEmpty(nicknameData.userIdList)) {
                    nicknameData.userIdList = ArrayList()
                }
            } else {
                if (content == null) {
                    content = ""
                }
                nicknameData = RichRoomTextBean()
                nicknameData.userIdList = ArrayList()
                nicknameData.content = content
            }
            val view = helper.getView<EmojiTextView>(R.id.tvContent)
            // One watcher is created per row view and kept in the view's tag.
            var watcher = view.getTag(R.id.tvContent) as? EmojiTextWatcher
            if (watcher == null) {
                watcher = EmojiTextWatcher(
                        view,
                    ScreenUtils.dpToPx(1f).toInt(),
                    255
                )
                // Checking the tag first keeps rebinding from adding another listener to a
                // recycled view.
                view.setTag(R.id.tvContent, watcher)
                view.addTextChangedListener(watcher)
            }
            textWatcher = watcher
            // Needed so that clickable mention spans respond to taps.
            view.movementMethod = LinkMovementMethod.getInstance()
            val spannableString =
                CommonUtil.getAtSpannableForRoom(nicknameData.userIdList, content!!, AT_COLOR)
            view.text = spannableString
        } else {
            helper.getView<EmojiTextView>(R.id.tvContent).text = ""
        }

    }

    override val itemViewType: Int get() {
        return 2
    }
}
