/*
 * Binds SeedsDialog.Operate items to item_dialog_type rows with an icon, a title and a red dot.
 * The icon margins are set once per view holder when it is created, while convert fills in the
 * content each time a row is bound.
 */
package cn.syvefen.cpnt_voiceparty.dialog.seeds

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.reddot.RingRedDotView
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.R
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SeedOperationAdapter : BaseQuickAdapter<SeedsDialog.Operate, BaseViewHolder>(R.layout.item_dialog_type) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<ImageView>(R.id.iv)?.apply {
            (layoutParams as RelativeLayout.LayoutParams).let {
                // Both sides get 15 dp converted to pixels. The cast expects RelativeLayout
                // params, and assigning them back applies the new margins.
                it.leftMargin = Dp2pxUtils.dip2px(15f)
                it.rightMargin = Dp2pxUtils.dip2px(15f)
                layoutParams = it
            }
        }
    }

    override fun convert(holder: BaseViewHolder, operate: SeedsDialog.Operate) {
        val iv = holder.getViewOrNull<ImageView>(R.id.iv)
        val redPointView = holder.getViewOrNull<RingRedDotView>(R.id.red_point)
        val tvContent = holder.getViewOrNull<TextView>(R.id.tv_content)
        iv?.setImageResource(operate.topDrawableId)
        tvContent?.text = operate.title.toString()
        redPointView?.let { it.visibleOrInvisible(operate.showRedDot) }
    }


}
