/*
 * Shows each prompt string in tv_text_prompt after passing it through a
 * ConversationEmojiTextWatcher. The watcher processes the SpannableStringBuilder in place, and the
 * builder is then set as the TextView's text.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.SpannableStringBuilder
import android.widget.TextView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher
import cn.syvefen.lib.basic.utils.Dp2pxUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatTextPromptAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_ct_item_text_prompt){

    private var mEmojiTextWatcher: ConversationEmojiTextWatcher? = null
    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.tv_text_prompt)
        val builder = SpannableStringBuilder(item)

        // One watcher is created lazily with the first bound TextView and reused for every row.
        var mEmojiTextWatcher1 = mEmojiTextWatcher
        if (mEmojiTextWatcher1 == null) {
            mEmojiTextWatcher1 = ConversationEmojiTextWatcher(textView, Dp2pxUtils.dip2px(1f), false)
            mEmojiTextWatcher = mEmojiTextWatcher1
        }
        // Points the shared watcher at the current row's view. This must happen before
        // afterTextChanged, or the processing would target the first row's view.
        mEmojiTextWatcher1.setTvContent(textView, false)
        mEmojiTextWatcher1.afterTextChanged(builder)
        textView.text = builder
    }


}
