package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagModel

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotLuckyBagAdapter :
    BaseQuickAdapter<HotLuckBagModel, BaseViewHolder>(R.layout.c_vp_hot_lucky_bag_item),
    LoadMoreModule {

    var selectItem: HotLuckBagModel? = null
    /**
     * Each field is set on every bind so recycled holders do not keep values from an earlier row.
     */
    override fun convert(holder: BaseViewHolder, item: HotLuckBagModel) {
        val avatar = holder.getView<ImageView>(R.id.avatar)
        val name = holder.getView<TextView>(R.id.name)
        val consItem = holder.getView<ConstraintLayout>(R.id.consItem)
        val tvCount = holder.getView<TextView>(R.id.tvCount)
        // When cardUrl is null no load happens, so the recycled image view is cleared instead.
        item.cardUrl?.let {
            Glide.with(avatar)
                .load(it)
                .into(avatar)
        } ?: run {
            Glide.with(avatar).clear(avatar)
            avatar.setImageDrawable(null)
        }
        tvCount.text = item.recUserCount
        name.text = item.cardName
        // The selection highlight comes only from item.selected. selectItem is not consulted here.
        consItem.isSelected = item.selected
    }
}
