/*
 * A ConstraintLayout that shows a verified tag icon and text, inflated into itself and reached
 * through view binding.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.databinding.CCtChatVerifiedTagBinding

class VideoShowTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: CCtChatVerifiedTagBinding

    init {
        View.inflate(context, R.layout.c_ct_chat_verified_tag, this)
        binding = CCtChatVerifiedTagBinding.bind(this)
    }

    /**
     * A null argument leaves the current text or icon untouched, so a reused view keeps its old
     * tag unless both values are passed.
     */
    fun setVerifiedTag(tag: String?, icon: String?) {
        tag?.let {
            binding.metaVerifiedTagText.text = it
        }
        icon?.let {
            binding.chatVerifiedTagIcon.load(it)
        }
    }
}
