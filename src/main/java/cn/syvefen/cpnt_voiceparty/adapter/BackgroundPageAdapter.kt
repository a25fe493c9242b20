/*
 * Binds background choices: each row loads its cover with Glide, shows selection and preview
 * markers, and sets its price, remaining-time label and action button from the payment type and
 * ownership state. getRemainTimeStr turns the gap between server time and the rights expiry into a
 * day-and-hour label for owned paid items.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackgroundPageAdapter : BaseQuickAdapter<BackgroundDataModel, BaseViewHolder>(R.layout.c_vp_item_background_list) {
    /**
     * Returns an empty string when either time is null or zero, or when the expiry is not after
     * server time (that case is also logged); under one full hour it returns the expiring-soon
     * label.
     */
    private fun getRemainTimeStr(serverTime: Long?, personalRightsExpireTime: Long?): String {
        if (serverTime == null || personalRightsExpireTime == null || serverTime == 0L || personalRightsExpireTime == 0L) {
            return ""
        }

        //时间毫秒差
        val timeDiffM = personalRightsExpireTime - serverTime

        if (timeDiffM <= 0L) {
            vpLogE(
                this, "BackgroundPageAdapter",
                "serverTime = $serverTime ,personalRightsExpireTime = $personalRightsExpireTime "
            )
            return ""
        }

        //时间小时差
        val timeDiffH = timeDiffM / (60 * 60 * 1000)
        if (timeDiffH < 1) {
            return "即将到期"
        }

        //计算小时数
        val diffHours = timeDiffH % 24 //时间小时差

        //计算天数
        val diffDays = timeDiffH / 24 //时间天数差

        // The day part appears only when at least one full day remains, so 5 hours shows only the
        // hour count.
        return if (diffDays > 0) {
            "${diffDays}天${diffHours}小时"
        } else {
            "${diffHours}小时"
        }
    }


    override fun convert(holder: BaseViewHolder, item: BackgroundDataModel) {
        val ivBgImage = holder.getView<RoundImageView>(R.id.ivBgImage)
        val groupBuy = holder.getView<Group>(R.id.groupBuy)
        val rlPreview = holder.getView<RelativeLayout>(R.id.rlPreview)
        val tvRemainTime = holder.getView<TextView>(R.id.tvRemainTime)
        val tvMoney = holder.getView<TextView>(R.id.tvMoney)
        val tvDayFlag = holder.getView<TextView>(R.id.tvDayFlag)
        val tvUseAction = holder.getView<TextView>(R.id.tvUseAction)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)

        Glide.with(this.context)
            .load(item.coverImageUrl)
            .into(ivBgImage)

        // The selection mark follows isSelected, and the preview block shows only when a preview
        // background URL exists.
        if (item.isSelected) {
            ivSelect.letVisible()
        } else {
            ivSelect.letGone()
        }

        if (item.previewBackgroundUrl.isNullOrEmpty()) {
            rlPreview.letGone()
        } else {
            rlPreview.letVisible()
        }

        // Only payment types 1 and 2 set these views; any other value leaves whatever a recycled
        // holder showed before.
        when (item.paymentType) {
            1 -> {
                ivBgImage.isEnabled = true
                groupBuy.letGone()
                tvDayFlag.letGone()
                tvRemainTime.letGone()
                tvUseAction.isEnabled = true
                tvUseAction.text = item.buttonText ?: context.getString(R.string.c_vp_use_free)
                // canUse must be exactly true for the active style; null or false gets the
                // unavailable background and color, though the button stays enabled.
                tvUseAction.setBackgroundResource(if (item.canUse == true) R.drawable.c_vp_bg_use_action else R.drawable.c_vp_bg_can_not_use_action)
                tvUseAction.setTextColor(
                    ContextCompat.getColor(
                        tvUseAction.context,
                        if (item.canUse == true) R.color.color_25D4D0 else R.color.color_s_20
                    )
                )
            }

            2 -> {
                // A personal rights state of 1 marks an owned paid item: the remaining time shows
                // and the action button is disabled with the owned label.
                if (item.personalRightsState == 1) {
                    ivBgImage.isEnabled = true
                    groupBuy.letGone()
                    tvDayFlag.letGone()
                    tvRemainTime.letVisible()
                    tvRemainTime.text = getRemainTimeStr(item.serverTime, item.personalRightsExpireTime)
                    tvUseAction.isEnabled = false
                    tvUseAction.text = context.getString(R.string.c_vp_have_own)
                    tvUseAction.setBackgroundResource(R.drawable.c_vp_bg_use_action_have)
                    tvUseAction.setTextColor(ContextCompat.getColor(tvUseAction.context, R.color.color_s_17))
                } else {
                    // Not owned: the cover is disabled, the buy group shows the price (0 when
                    // null), and the button offers buying.
                    ivBgImage.isEnabled = false
                    groupBuy.letVisible()
                    tvMoney.text = (item.price ?: 0).toString()
                    val tag = item.tag
                    // The day flag shows only when the tag has text.
                    if (tag.isNullOrEmpty()) {
                        tvDayFlag.letGone()
                    } else {
                        tvDayFlag.letVisible()
                        tvDayFlag.text = tag
                    }

                    tvDayFlag.text = item.tag
                    tvRemainTime.letGone()


                    tvUseAction.isEnabled = true
                    tvUseAction.text = context.getString(R.string.c_vp_buy_now)
                    tvUseAction.setBackgroundResource(R.drawable.c_vp_bg_use_action)
                    tvUseAction.setTextColor(ContextCompat.getColor(tvUseAction.context, R.color.color_25D4D0))
                }
            }

        }
    }
}
