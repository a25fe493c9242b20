/*
 * Renders the editable BoardSeat rows. Each row shows the seat's icon, then either its content or
 * a hint when the content is empty, plus a character count against a limit of 50. The count treats
 * each bracketed name tag, and each gesture tag enclosed by the two marker characters, as a single
 * character. convert rebuilds the row on every bind and then calls bindContentCount, and one
 * EmojiTextWatcher is shared by all rows.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardSeat
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class BoardEditAdapter : BaseQuickAdapter<BoardSeat, BaseViewHolder>(R.layout.c_vp_item_speedmatch_edit_board) {
    /**
     * One watcher is shared by every row. It is created on the first convert from the first bound
     * view and then attached to each view that is bound.
     */
    private var textWatcher: EmojiTextWatcher? = null
    private val HAND_TAG_START = '\u03b4'
    private val HAND_TAG_END = '\u0394'

    /**
     * 设置内容字数
     */
    private fun bindContentCount(holder: BaseViewHolder, seat: BoardSeat) {
        val tvCount = holder.getView<TextView>(R.id.tvEditCount)
        val content = seat.content ?: ""

        if (content.isEmpty()) {
            tvCount.text = "${0}/50"
            return
        }
        // Tags are stripped from a copy so that the indices in the original string, used by
        // subSequence, stay valid during the scan.
        var contentCopy = content
        var userNameStartIndex = -1
        var handTagStartIndex = -1
        var specialCharCount = 0

        // The scan is a single pass. A '[' or the start marker records where a tag opens, and the
        // matching closer removes that tag from the copy and adds one to the count. For example,
        // "hi [Amy] ok" has 11 characters; removing "[Amy]" leaves 6, and adding 1 shows "7/50".
        for (i in content.indices) {
            when {
                // 处理用户名标签
                content[i] == '[' -> userNameStartIndex = i
                content[i] == HAND_TAG_START -> handTagStartIndex = i
                // A ']' with no open '[' matches no branch and is counted as an ordinary
                // character. A second '[' before the ']' moves the start, so only the last '['
                // opens the tag.
                userNameStartIndex != -1 && content[i] == ']' -> {
                    val tag = content.subSequence(userNameStartIndex + 1, i)
                    // replace drops every occurrence of the same tag at once. Later repeats of
                    // that tag then remove nothing but still add one each, so the total stays
                    // correct: "[A] [A]" gives 1 + 2 = 3.
                    contentCopy = contentCopy.replace("[$tag]", "")
                    specialCharCount++
                    userNameStartIndex = -1
                }
                // 处理互动手势标签
                handTagStartIndex != -1 && content[i] == HAND_TAG_END -> {
                    val tag = content.subSequence(handTagStartIndex + 1, i)
                    // The whole gesture tag, delta markers included, is removed from the copy and
                    // counted as one character.
                    contentCopy = contentCopy.replace("$HAND_TAG_START$tag$HAND_TAG_END", "")
                    specialCharCount++
                    handTagStartIndex = -1
                }
            }
        }

        tvCount.text = "${contentCopy.length + specialCharCount}/50"
    }

    private fun getStartDrawable(context: Context, seatNo: Int?): Drawable? {
        return when (seatNo) {
            3001 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_one)
            3002 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_vip_two)
            3003 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_three)
            3004 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_four)
            3005 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_five)
            3006 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_six)
            3007 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_seven)
            3008 -> ContextCompat.getDrawable(context, R.drawable.c_vp_speed_match_mic_eight)
            else -> null
        }
    }

    override fun convert(holder: BaseViewHolder, item: BoardSeat) {
        val tvEditContent = holder.getView<EmojiTextView>(R.id.tvEditContext)
        val tvEditHint = holder.getView<TextView>(R.id.tvEditHint)

        val spanUtils = SpanUtils.with(tvEditContent as TextView?)
        if (textWatcher == null){
            textWatcher = EmojiTextWatcher(tvEditContent, ScreenUtils.dpToPx(1f).toInt(), 255)
        }
        // This runs on every bind, so the watcher is detached first to keep one copy per view.
        tvEditContent.removeTextChangedListener(textWatcher)
        tvEditContent.addTextChangedListener(textWatcher)
        val startDrawable = getStartDrawable(context, item.seatNo)
        startDrawable?.setBounds(0, 0, dp(25), dp(16))

        startDrawable?.let {
            spanUtils.appendImage(it, ImageSpan.ALIGN_CENTER)
        }
        // Null or empty content shows the hint and appends no text, so the row holds only the
        // icon, if there is one.
        if (item.content.isNullOrEmpty()) {
            tvEditHint.letVisible()
        } else {
            tvEditHint.letGone()
            spanUtils.append(" ${item.content}")
        }

        spanUtils.create()
        // The count runs after the span is built. It is computed from item.content rather than
        // from the view's text, so the icon span is never counted.
        bindContentCount(holder, item)
    }

}
