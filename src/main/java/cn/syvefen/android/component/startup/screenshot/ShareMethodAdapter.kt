/*
 * Binds each share option's label and icon into item_layout_share and wires the row's click: it
 * saves the option's type as the last method, runs the option's share action, then finishes the
 * hosting Activity when the view's context is one.
 */
package cn.syvefen.android.component.startup.screenshot

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.startup.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareMethodAdapter : BaseQuickAdapter<ShareMethodBlock, BaseViewHolder>(R.layout.item_layout_share) {
    override fun convert(holder: BaseViewHolder, item: ShareMethodBlock) {
        holder.setText(R.id.share_title, item.content)
        holder.setImageResource(R.id.icon, item.iconRes)
        holder.getView<ConstraintLayout>(R.id.root_view).setOnClickListener {
            ScreenShotUtils.saveLastMethod(item.type)
            item.onShareClick()
            (it.context as? Activity)?.finish()
        }
    }
}
