/*
 * Shows state entries as square cells, four per row, each with its state tip and a Glide-loaded
 * emoji; no selection state is kept.
 */
package cn.syvefen.android.component.bubble.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.android.component.bubble.api.bean.StateBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PublishStatusAdapter : BaseQuickAdapter<StateBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_publish_status) {

    /**
     * With a screen width of 1080 and dpToPx(30f) returning 90, each cell is (1080 - 90) / 4 =
     * 247.5, truncated to 247 pixels.
     */
    private val statusWidth = ((ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(30f)) / 4).toInt()

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Sizing happens once per created holder, so convert does not repeat it when the holder is
        // rebound.
        viewHolder.getView<LinearLayout>(R.id.statusLl).let {
            val layoutParams = it.layoutParams
            layoutParams.height = statusWidth
            layoutParams.width = statusWidth
            it.layoutParams = layoutParams
        }
    }

    override fun convert(holder: BaseViewHolder, item: StateBean) {
        holder.setText(R.id.statusTipTv, item.stateTip)
        holder.getView<ImageView>(R.id.emojiIv).let { emojiIv ->
            Glide.with(emojiIv).load(item.emoji).into(emojiIv)
        }
    }
}
