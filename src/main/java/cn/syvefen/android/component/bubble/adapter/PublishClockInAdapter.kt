/*
 * Shows clock-in entries as square cells sized to fit three per row, each with an emoji, its state
 * tip and a highlight taken from selectedClockName. The size and the condensed typeface are
 * applied once per holder in onItemViewHolderCreated, while convert only updates content. When
 * built with isHeader true, each cell also shows its hook mark and a streak count; otherwise both
 * are hidden.
 */
package cn.syvefen.android.component.bubble.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.component.bubble.api.bean.ClockInBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PublishClockInAdapter(private val isHeader:Boolean = false) : BaseQuickAdapter<ClockInBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_publish_clockin) {

    /**
     * 当前选择打卡状态
     */
    var selectedClockName: String? = null

    /**
     * With a screen width of 1080 and dpToPx(124f) returning 372, each cell is (1080 - 372) / 3 =
     * 236 pixels; toInt drops any fraction.
     */
    private val itemWidth = ((ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(124f)) / 3).toInt()

    /**
     * Loaded from the app assets on first use and then shared by every holder this adapter
     * creates.
     */
    private val typeface by lazy { Typeface.createFromAsset(CornerStone.getApplication().assets, "roboto-condensed.bold-italic.ttf") }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.getView<RelativeLayout>(R.id.clockInRl).let {
            val layoutParams = it.layoutParams
            layoutParams.height = itemWidth
            layoutParams.width = itemWidth
            it.layoutParams = layoutParams
        }

        viewHolder.getView<TextView>(R.id.doneClockInTv).let {
            it.typeface = typeface
        }
    }

    override fun convert(holder: BaseViewHolder, item: ClockInBean) {
        // Matched by stateTip text; a null selectedClockName selects only items whose stateTip is
        // also null.
        val isSelected = item.stateTip == selectedClockName
        /**
         * 当前item 对应的打卡是否已经被选中
         */
        holder.getView<RelativeLayout>(R.id.clockInRl).let {
            it.isSelected = isSelected
        }

        holder.getView<TextView>(R.id.statusTipTv).let {
            it.isSelected = isSelected
        }

        holder.setText(R.id.statusTipTv, item.stateTip)

        holder.getView<ImageView>(R.id.emojiIv).let { emojiIv ->
            Glide.with(emojiIv).load(item.emoji).into(emojiIv)
        }

        holder.apply {
            if(isHeader){
                setVisible(R.id.selectedIv,item.hasHook)
                setTextColorRes(R.id.doneClockInTv,if(isSelected) R.color.c_ct_color_25d4d0 else R.color.c_ct_color_878787)
                // The streak is shown as an x followed by consecutiveTimes, so 5 becomes x5, and
                // its color follows the selection.
                setText(R.id.doneClockInTv,"x".plus(item.consecutiveTimes))
                setGone(R.id.doneClockInTv,false)
            }else{
                setVisible(R.id.selectedIv,false)
                setGone(R.id.doneClockInTv,true)
            }
        }
    }
}
