/*
 * Binds owned dress-up products, each with a rounded icon, an optional remaining-time label, a
 * use-state label and a selection mark. The full bind loads the image and text. selectIndex marks
 * a new row and sends ITEM_SELECTED_REFRESH to the old and new positions, so the payload bind only
 * re-checks the mark against currentSelectedItem. Recycled rows have their Glide load cleared.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.MyKtvDressUpProductBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class MyDressUpProductAdapter(
    private val dataBus: DataBus?,
    private val mClassId: Long?,
) :
    BaseQuickAdapter<MyKtvDressUpProductBean, BaseViewHolder>(R.layout.c_vp_item_my_dress_up_product) {

    /**
     * Adapter position of the selected row; -1 means no row is selected.
     */
    var currentSelectedItem = -1

    /**
     * Example: with row 2 selected, selectIndex(5) notifies rows 2 and 5. Both rebind against the
     * value 5, so row 2 hides its mark and row 5 shows it.
     */
    fun selectIndex(index: Int) {
        if (currentSelectedItem > -1) {
            val src = currentSelectedItem
            currentSelectedItem = -1
            notifyItemChanged(src, ITEM_SELECTED_REFRESH)
        }
        currentSelectedItem = index
        notifyItemChanged(currentSelectedItem, ITEM_SELECTED_REFRESH)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Glide.with rejects a destroyed activity, so the clear is skipped once the page is
        // finishing.
        if (!GlideUtils.isActivityFinished(context)) {
            Glide.with(context).clear(holder.getViewOrNull<ImageView>(R.id.ivIcon) ?: return)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MyKtvDressUpProductBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) {
            return
        }
        // Only the first payload is read. A selection refresh toggles the mark without reloading
        // the image.
        when (payloads[0]) {
            ITEM_SELECTED_REFRESH -> {
                holder.setVisible(R.id.ivSelected, currentSelectedItem == holder.layoutPosition)
            }
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyKtvDressUpProductBean) {
        if (MateActivityUtil.isActivityFinished(context)) return
        Glide.with(context)
            .asDrawable()
            .load(item.displayUrl)
            .override(imageWidth, imageHeight)
            .transform(glideRoundTransform)
            .into(holder.getView<ImageView>(R.id.ivIcon))

        val tvOverTime = holder.getView<TextView>(R.id.tvOverTime)

        val overSet = 0L
        val endTime = item.expireTime
        // A null expireTime counts as 0, so the remaining-time label shows only for a positive
        // expiry and is otherwise removed from the layout.
        if ((endTime ?: 0L) > overSet) {
            tvOverTime.letVisible()
            val overTime = endTime ?: 0L
            val currentSetTime = System.currentTimeMillis()
            tvOverTime.text = TimeUtils.getDatePoor(overTime, currentSetTime)
        } else {
            tvOverTime.letGone()
        }
        holder.setText(
            R.id.tvUse,
            (item.useState == 1).select("使用中", "立即使用")
        )
        holder.setVisible(R.id.ivSelected, currentSelectedItem == holder.layoutPosition)
    }

    /**
     * These values are lazy, so the corner transform and the dp sizes are built once, on the first
     * bind.
     */
    private val glideRoundTransform: GlideRoundTransform by lazy { GlideRoundTransform(8) }
    private val imageWidth: Int by lazy { 108.dp }
    private val imageHeight: Int by lazy { 100.dp }

    companion object {
        const val ITEM_SELECTED_REFRESH = 1
    }
}
