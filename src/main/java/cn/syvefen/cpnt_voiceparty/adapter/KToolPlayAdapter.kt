/*
 * Shows play entries as grid items, each with a name and a Glide-loaded icon from its
 * KToolPlayItem.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView

import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.KToolPlayDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class KToolPlayAdapter : BaseQuickAdapter<KToolPlayDialog.KToolPlayItem, BaseViewHolder>(R.layout.c_vp_item_activity_4col) {

    override fun convert(holder: BaseViewHolder, item: KToolPlayDialog.KToolPlayItem) {
        holder.setText(R.id.tvName, item.name)
        // The name is set before this check so it still updates; only the image load is skipped
        // once the hosting activity is reported finished, since Glide rejects destroyed
        // activities.
        if (MateActivityUtil.isActivityFinished(holder.itemView.context)) return
        val icon = holder.getView<ImageView>(R.id.ivIcon)
        GlideApp.with(holder.itemView)
            .load(item.imageUrl)
            .into(icon)
    }
}
