/*
 * Groups a SpannableStringBuilder, its MentionEditText ranges and a selection start index into one
 * mutable value, with both object fields nullable.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import android.text.SpannableStringBuilder
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText

data class InputDraft(
    var spannableStringBuilder: SpannableStringBuilder?,
    var atUserList: MutableList<MentionEditText.Range>?,
    var selectStart: Int
)
