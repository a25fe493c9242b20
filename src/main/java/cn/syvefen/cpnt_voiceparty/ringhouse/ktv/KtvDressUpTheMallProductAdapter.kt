/*
 * Binds mall product beans into list rows and keeps at most one row marked as selected. Each full
 * bind loads the product image through Glide at 108x100 dp with a shared rounded-corner transform,
 * then fills the price and validity labels. The selection lives in one adapter index; selectIndex
 * notifies the old and new rows with payload 1, so the payload convert only toggles ivSelected
 * instead of rebinding the whole row. Recycled rows drop their Glide request while the activity is
 * still alive.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvDressUpTheMallProduceBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class KtvDressUpTheMallProductAdapter(private val dataBus: DataBus? ,private val mClassId: Long?) :
    BaseQuickAdapter<KtvDressUpTheMallProduceBean, BaseViewHolder>(R.layout.c_vp_item_dress_up_the_mall),
    LoadMoreModule {

    /**
     * Built on first bind and reused by every row; the 8 is passed to GlideRoundTransform as
     * given.
     */
    private val glideRoundTransform by lazy  {GlideRoundTransform(8)}

    /**
     * Fixed decode size for every product image, resolved lazily because dp conversion needs
     * display metrics.
     */
    private val imageWidth by lazy {
        dp(108)
    }

    private val imageHeight by lazy {
        dp(100)
    }

    /**
     * Adapter position of the selected row, or -1 for none; setCurrentSelectedItem changes it
     * without notifying, so the caller must refresh rows itself.
     */
    internal var currentSelectedItem: Int = -1

    fun getCurrentSelectedItem(): Int = currentSelectedItem

    @SuppressLint("NotifyDataSetChanged")
    fun selectIndex(position: Int){
        // Resets to -1 before notifying the old row, so its later rebind hides the marker; moving
        // from 2 to 5 refreshes row 2 (hidden) and row 5 (shown).
        if (currentSelectedItem > -1){
            val lastSelectedItem = currentSelectedItem
            currentSelectedItem = -1
            notifyItemChanged(lastSelectedItem, 1)
        }
        currentSelectedItem = position
        notifyItemChanged(currentSelectedItem, 1)
    }

    fun setCurrentSelectedItem(currentSelectedItem: Int){
        this.currentSelectedItem = currentSelectedItem
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clears the image request of a row leaving the screen only while the hosting activity has
        // not finished.
        if (!GlideUtils.isActivityFinished(context)) {
            holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
                Glide.with(context).clear(it)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: KtvDressUpTheMallProduceBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // payload 1 only refreshes the selection marker
        if (payloads.isEmpty().not() && payloads[0] == 1){
            holder.setVisible(R.id.ivSelected,currentSelectedItem == holder.layoutPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: KtvDressUpTheMallProduceBean) {
        if (MateActivityUtil.isActivityFinished(context)) return
        Glide.with(context)
            .asDrawable()
            .load(item.commodityUrl)
            .override(imageWidth, imageHeight)
            .transform(glideRoundTransform)
            .into(holder.getView(R.id.ivIcon))
        // A null price is shown as "0".
        holder.setText(R.id.tvPrice, "${item.price ?: 0}")
        val tvOverTime = holder.getView<TextView>(R.id.tvOverTime)
        // A null salesUnitValue hides the label; otherwise value 7 with unit 天 reads "7天有效".
        if (item.salesUnitValue == null){
            tvOverTime.letGone()
        }else{
            tvOverTime.letVisible()
            tvOverTime.text = "${item.salesUnitValue}${item.salesUnit}有效"
        }
        // Full binds set the marker too, so rows bound after a selection change match
        // currentSelectedItem.
        holder.setVisible(R.id.ivSelected,currentSelectedItem == holder.layoutPosition)
    }
}
