/*
 * Replaces bracketed emoji names such as "[smile]" in an Editable with image spans, changing the
 * passed object in place and returning it.
 */
package cn.syvefen.android.component.chat.utils

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.square.post.input.span.CenteredImageSpan

object EmojiUtils {
    @JvmStatic
    @JvmOverloads
    fun updateEmojiText(s: Editable, iconSize: Int, delta: Int = MateScreenUtil.dp2px(1f)): CharSequence {
        // Index of the latest '['; -1 means none, and a later '[' replaces it, so "[a[b]" only
        // tries "b".
        var onemin = -1
        val len = s.length
        for (i in 0 until len) {
            if (s[i] == '[') {
                onemin = i
                continue
            }
            if (onemin != -1 && s[i] == ']') {
                // A ']' already under an ImageSpan was converted earlier, so repeat calls skip it.
                val spans = s.getSpans(i, i, ImageSpan::class.java)
                if (spans.isNotEmpty()) {
                    onemin = -1
                    continue
                }
                val emojiName = s.subSequence(onemin + 1, i).toString()

                //SpannableStringBuilder能够修改emoji的大小
                if (s is SpannableStringBuilder) {
                    val emojiDrawable = ReflectEmojiManager.mInstance.getEmojiDrawable(emojiName)
                    if (emojiDrawable != null) {
                        // Only a SpannableStringBuilder gets spans, and each span covers both
                        // brackets; e.g. iconSize 40 gives 50x50 bounds. Unknown names stay as
                        // text.
                        val size = iconSize + 10
                        emojiDrawable.setBounds(0, 0, size, size)
                        s.setSpan(CenteredImageSpan(emojiDrawable, delta, 255), onemin, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                onemin = -1
            }
        }
        return s
    }
}
