/*
 * Builds the text for a "popped my bubble" notice, using a placeholder name when the prefix is
 * empty and bolding the optional message.
 */
package cn.syvefen.android.component.notice.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan

object NoticeContentUtils {

    fun getFoldBubbleContent(prefixOri: String, strPost: String?): SpannableString? {
        val prefix = if (TextUtils.isEmpty(prefixOri)) "某人" else prefixOri
        val strPrefix = "$prefix  "

        return if (TextUtils.isEmpty(strPost)) {
            val text = "${strPrefix}戳破了我的泡泡"
            SpannableString(text)
        } else {
            val text = "${strPrefix}戳破了我的泡泡，并对我说 $strPost"
            val content = SpannableString(text)
            // The bold range is the last strPost.length characters. A message "hi" in a
            // 20-character text bolds indexes 18 to 20, which is exactly the message.
            content.setSpan(StyleSpan(Typeface.BOLD),
                    content.length - (strPost?.length ?: 0), content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content
        }
    }

}
