/*
 * Builds one result card for a seat and exposes it through the ISeatCard getters. The constructor
 * inflates either the regular or the alternate layout, depending on isTwoLayout. updateData stores
 * the seat and fills whichever binding was created. The two bind methods set the same fields, only
 * on different binding types. A winning seat gets a left-to-right gradient background and a
 * visible win icon; any other seat gets a translucent white background with the icon gone.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemPvpResult2Binding
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemPvpResultBinding
import cn.syvefen.lib.basic.utils.glide.execute
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.quarolor.ringglide.extension.GlideApp

class PvpResultItemBindingData(private val dataBus: DataBus?, private val context: Context, private val isTwoLayout: Boolean = false) : ISeatCard {

    private var binding: CVpItemPvpResultBinding? = null
    private var binding2: CVpItemPvpResult2Binding? = null
    private var seatInfo: SeatInfo? = null
        private set
    final override fun getSeatInfo(): SeatInfo? = seatInfo
    /**
     * Only the binding matching isTwoLayout is ever inflated, so the other stays null and this
     * returns the root of the one created in init.
     */
    final override fun getView() = if (isTwoLayout) binding2?.root else binding?.root
    final override fun getType(): Int = 30

    init {
        if(isTwoLayout) {
            binding2 = CVpItemPvpResult2Binding.inflate(LayoutInflater.from(context))
        } else {
            binding = CVpItemPvpResultBinding.inflate(LayoutInflater.from(context))
        }
    }

    final override fun updateData(seatInfo: SeatInfo?) {
        // The seat is stored even when null, so getSeatInfo then reports null while the view keeps
        // the last bound values; nothing on screen is cleared.
        this.seatInfo = seatInfo
        seatInfo?.let {
            if (isTwoLayout) {
                bindData2(binding2, it)
            } else {
                bindData(binding, it)
            }
        }
    }

    private fun bindData(binding: CVpItemPvpResultBinding?, info: SeatInfo) {
        binding?.run {
            ivCard.execute {
                GlideApp.with(ivCard).load(info.cardUrl).into(ivCard)
            }
            tvNum.text = info.seatNo.toString()
            tvName.text = info.signature
            tvSupport.text = info.userSupportStr.toString()
            // The rate is shown after a fixed Chinese label, not a string resource.
            tvRate.text = "回赠 ${info.feedbackRateStr}"
            tvMySupport.text = info.mySupportStr.toString()
            // Both branches set the background and the win icon, so a card updated from a win to a
            // loss, or back, never keeps the previous look.
            if (info.win) {
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFFFDB5A.toInt(), 0xFFDB710F.toInt()))
                binding.root.background = drawable
                ivWinIcon.letVisible()
            } else {
                // 0x33FFFFFF is ARGB: white with alpha 0x33, so it is mostly transparent.
                binding.root.setBackgroundColor(0x33FFFFFF)
                ivWinIcon.letGone()
            }
        }
    }

    private fun bindData2(binding: CVpItemPvpResult2Binding?, info: SeatInfo) {
        binding?.run {
            ivCard.execute {
                GlideApp.with(ivCard).load(info.cardUrl).into(ivCard)
            }
            tvNum.text = info.seatNo.toString()
            tvName.text = info.signature
            tvSupport.text = info.userSupportStr.toString()
            tvRate.text = "回赠 ${info.feedbackRateStr}"
            tvMySupport.text = info.mySupportStr.toString()

            if (info.win) {
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFFFDB5A.toInt(), 0xFFDB710F.toInt()))
                binding.root.background = drawable
                ivWinIcon.letVisible()
            } else {
                binding.root.setBackgroundColor(0x33FFFFFF)
                ivWinIcon.letGone()
            }
        }
    }
}
