/*
 * Binds PK cards into a selection list where every row shows the card image over a state layer. A
 * card whose status marks it as used gets the "already chosen" mask. Otherwise, the card whose
 * cardId equals selectedItemId gets the gradient border. Setting selectedItemId only changes rows
 * bound afterwards, so the caller has to trigger a rebind.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.PkCardInfo
import cn.syvefen.cpnt_voiceparty.widget.GradientBorderDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class PvpPkCardSelectionAdapter : BaseQuickAdapter<PkCardInfo, BaseViewHolder>(R.layout.c_vp_item_pvp_pk_card_selection) {

    companion object {
        // 已被使用
        const val STATUS_SELECTED = 1

        // 未被使用
        const val STATUS_UNSELECTED = 2
    }

    /**
     * Created once on first use, and that single drawable is shared by every highlighted row.
     */
    private val selectedBackgroundDrawable: GradientBorderDrawable by lazy {
        GradientBorderDrawable(
            intArrayOf(Color.parseColor("#FFE99A"), Color.parseColor("#FFCB46")),
            GradientBorderDrawable.DEFAULT_COLORS,
            1.dp, 4.dp,
            2, 2
        )
    }

    /**
     * With the default -1, no card is highlighted as long as no cardId equals -1.
     */
    var selectedItemId: Int = -1

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PkCardInfo) {
        val imgCard = holder.getView<ImageView>(R.id.imgCard)
        // Skips all binding, including the state layer below, once the activity behind the adapter
        // context is finished.
        if (MateActivityUtil.isActivityFinished(context)) return
        GlideApp.with(imgCard).load(item.cardUrl).into(imgCard)

        val bgView = holder.getView<View>(R.id.bgView)
        val messageTv = holder.getView<TextView>(R.id.maskedView)
        // A used card is shown as taken even when its cardId equals selectedItemId.
        if (item.status == STATUS_SELECTED) {
            bgView.setBackgroundColor(Color.TRANSPARENT)
            messageTv.visibility = View.VISIBLE
            messageTv.text = "已被选"
        } else {
            if (selectedItemId == item.cardId) {
                bgView.background = selectedBackgroundDrawable
                messageTv.visibility = View.VISIBLE
                messageTv.text = ""
            } else {
                bgView.setBackgroundColor(Color.TRANSPARENT)
                // Every branch sets both the background and the mask visibility, so a recycled row
                // never keeps the previous card's state.
                messageTv.visibility = View.GONE
            }
        }
    }
}
