/*
 * Binds mood entries to a single-layout list, loading each emoji with Glide and showing its tip
 * text, highlighted when it matches currentMoodName.
 */
package cn.syvefen.android.component.bubble.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.chat.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MoodAdapter : BaseQuickAdapter<MoodBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_mood) {
    var currentMoodName: String? = null
    override fun convert(holder: BaseViewHolder, item: MoodBean) {
        // Selection is matched by tip text, not an id; while currentMoodName is null, only items
        // whose tip is also null appear selected.
        val isSelected = item.tip == currentMoodName
        holder.getView<LinearLayout>(R.id.rootView).isSelected = isSelected

        holder.getView<ImageView>(R.id.emojiIv).let {
            Glide.with(it).load(item.emoji).into(it)
        }

        holder.getView<TextView>(R.id.emojiNameTv).let {
            it.isSelected = isSelected
            it.text = item.tip
        }
    }
}
