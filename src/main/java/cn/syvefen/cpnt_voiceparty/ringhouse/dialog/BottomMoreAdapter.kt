/*
 * Binds each BottomMoreFunction to a list item, using its icon as the image background and its
 * name as text, and shows the red dot only when showRedDot is true.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BottomMoreAdapter : BaseQuickAdapter<BottomMoreFunction, BaseViewHolder>(R.layout.c_vp_item_bottom_more) {
    override fun convert(holder: BaseViewHolder, item: BottomMoreFunction) {
        holder.getView<ImageView>(R.id.ivIcon).setBackgroundResource(item.icon)
        holder.setText(R.id.tvName, item.name.toString())
            .setVisible(R.id.tvRedPoint, item.showRedDot)
    }
}
