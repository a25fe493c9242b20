/*
 * Binds match cards into rows showing a title, a subtitle, a background image loaded with Glide,
 * and a match label whose text color comes from the item.
 */
package cn.syvefen.android.component.group.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.chat.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupMatchAdapter : BaseQuickAdapter<GroupMatchCardInfo, BaseViewHolder>(R.layout.c_ct_item_group_match) {
    override fun convert(holder: BaseViewHolder, item: GroupMatchCardInfo) {
        val ivBg = holder.getView<ImageView>(R.id.ivBg)
        holder.setText(R.id.tvTitle,item.iconName)
        holder.setText(R.id.tvSubTitle,item.subtitle)
        Glide
                .with(CornerStone.getContext())
                .load(item.iconUrl)
                .into(ivBg)
        val tvMatch = holder.getView<TextView>(R.id.tvMatch)
        // parseColor throws on a null or malformed string. Catching Throwable covers both cases
        // and applies the fixed fallback color.
        try {
            tvMatch.setTextColor(Color.parseColor(item.buttonColor))
        }catch (e:Throwable){
            tvMatch.setTextColor(Color.parseColor("#25d4d0"))
        }

    }
}
