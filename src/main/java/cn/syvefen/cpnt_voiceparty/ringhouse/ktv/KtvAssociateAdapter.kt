/*
 * Shows search suggestions and colours the first case-sensitive match of keyWord in each item.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KtvAssociateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_associate_search) {

    /**
     * Lazy so that the colour is resolved from the adapter's context at first bind; the one span
     * instance is then reused for every row.
     */
    private val foregroundColorSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_25D4D0))
    }

    var keyWord: String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val spannableStr = SpannableString(item)
        // For item "love song" and keyWord "song", startIndex is 5 and the colour covers 5 to 9;
        // an empty keyWord gives index 0 and a zero-length span.
        val startIndex = item.indexOf(keyWord)
        if (startIndex > -1 ) {
            spannableStr.setSpan(
                foregroundColorSpan,
                startIndex,
                startIndex + keyWord.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        holder.setText(R.id.tvKtvAssociateWord, spannableStr)
    }


}
