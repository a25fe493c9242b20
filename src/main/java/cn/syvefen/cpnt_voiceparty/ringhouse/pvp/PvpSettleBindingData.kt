/*
 * Builds the PvP settlement panel from a SettleInfo: a card image, the user's header and seat
 * number, a reward section and up to three top users. The panel is inflated once, when the object
 * is created. bindData can be called again to refresh it, because each dynamic container is
 * cleared before it is refilled. Click handlers open H5 pages through ChatRoomRouter, and PvpTrack
 * records exposure and clicks with the shared dataBus, which may be null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RewardInfo
import cn.syvefen.cpnt_voiceparty.bean.RewardTopUser
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.bean.SettleInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpPvpSettleBinding
import cn.syvefen.cpnt_voiceparty.databinding.CVpPvpSettleItemRewardBinding
import cn.syvefen.cpnt_voiceparty.databinding.CVpPvpSettleItemRewardUserBinding
import cn.syvefen.cpnt_voiceparty.databinding.CVpPvpSettleLoadingBinding
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.glide.GlideExt
import com.quarolor.ringglide.extension.GlideApp

class PvpSettleBindingData(val dataBus: DataBus?, private val context: Context) {

    private val binding = CVpPvpSettleBinding.inflate(LayoutInflater.from(context))

    /**
     * Inflates one reward row straight into parent. Tapping its value opens the rule page with the
     * role that PvpHelper derives from dataBus.
     */
    private fun bindRewardInfo(context: Context, item: RewardInfo, parent: ViewGroup): View {
        val binding = CVpPvpSettleItemRewardBinding.inflate(LayoutInflater.from(context), parent, true)
        binding.tvDesc.text = item.rewardDesc
        binding.tvValue.text = item.rewardValue
        binding.tvValue.singleClick {
            ChatRoomRouter.openH5Router("https://h5.voiceroom.example/chatroom-v3/#/pet-pvp?activeIndex=0&role=${PvpHelper.getPvpRuleRole(dataBus)}")
            PvpTrack.trackClick2Pvp(dataBus, "guizeye_jiesuanye")
        }
        return binding.root
    }

    private fun bindRewardUser(context: Context, item: RewardTopUser, parent: ViewGroup, position: Int): View {
        val binding = CVpPvpSettleItemRewardUserBinding.inflate(LayoutInflater.from(context), parent, true)
        // lp is null unless the parent supplied FrameLayout params. When it did, position picks
        // the slot: 1 is start, 2 is centre and 3 is end, while any other position keeps the
        // inflated gravity.
        val lp = binding.root.layoutParams as? FrameLayout.LayoutParams
        when(position) {
            1 -> lp?.apply { gravity = Gravity.START }
            2 -> lp?.apply { gravity = Gravity.CENTER }
            3 -> lp?.apply { gravity = Gravity.END }
        }
        // Setting the params again makes the view request a layout, so the changed gravity takes
        // effect.
        if (lp != null) {
            binding.root.layoutParams = lp
        }
        binding.tvName.text = item.signature
        HeadHelper.setNewAvatar(binding.userAvatar, item.avatarName, item.avatarColor)
        // Ranks 1 to 4 each have a badge. Any other rank gives 0, so no background is set.
        val rankIconRes = when(item.rank) {
            1 -> R.drawable.c_vp_pvp_settle_top1
            2 -> R.drawable.c_vp_pvp_settle_top2
            3 -> R.drawable.c_vp_pvp_settle_top3
            4 -> R.drawable.c_vp_pvp_settle_top4
            else -> 0
        }
        if (rankIconRes > 0) {
            binding.ivRank.setBackgroundResource(rankIconRes)
        }
        return binding.root
    }

    /**
     * info may be null. Every field then reads as null, the status check fails and the loading
     * layout is shown.
     */
    fun bindData(info: SettleInfo?) {
        binding.apply {

            GlideExt.execute(ivCard) {
                GlideApp.with(ivCard).load(info?.cardUrl).into(ivCard)
            }

            // Copies the settlement user's fields into a SeatInfo so the shared header view can
            // render them; consumeLevel falls back to 0.
            val seatInfo = SeatInfo().apply {
                avatarName = info?.avatarName
                signature = info?.signature
                avatarColor = info?.avatarColor
                commodityUrl = info?.commodityUrl
                consumeLevel = info?.consumeLevel ?: 0
                userIdEcpt = info?.userIdEcpt
            }
            header.bindData(seatInfo)

            tvNum.text = info?.seatNo.toString()
            tvName.text = info?.signature
            // Only status 2 shows rewards; any other value, including null, takes the else branch.
            if (info?.status == 2) {
                vgRewardInfoList.removeAllViews()
                var index = 1
                // index is compared before it is incremented, so items 1 to 3 pass and the fourth
                // (4 > 3) and later ones are skipped, though forEach still visits them.
                info.rewardInfoList?.forEach { item ->
                    if (index++ > 3) return@forEach
                    bindRewardInfo(vgRewardInfoList.context, item, vgRewardInfoList)
                }
                PvpTrack.trackExpPvp(dataBus, "jiesuanyezhanshi")
            } else {
                vgRewardInfoList.removeAllViews()
                CVpPvpSettleLoadingBinding.inflate(LayoutInflater.from(vgRewardInfoList.context), vgRewardInfoList, true).apply {
                    tvResult.apply {
                        paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        singleClick {
                            ChatRoomRouter.openH5Router("https://h5.voiceroom.example/chatroom-v3/#/pet-pvp?activeIndex=1&role=${PvpHelper.getPvpRuleRole(dataBus)}")
                        }
                    }
                    PvpTrack.trackExpPvp(dataBus, "jiesuanbaocuo")
                }
            }
            vgRewardUserList.removeAllViews()
            var index = 1
            // Here index is passed and then incremented, so the first three users get positions 1,
            // 2 and 3 for their gravity.
            info?.rewardTopList?.forEach { item ->
                if (index > 3) return@forEach
                bindRewardUser(vgRewardUserList.context, item, vgRewardUserList, index++)
            }
            ivShopLabel.singleClick {
                ChatRoomRouter.openH5Router("https://h5.voiceroom.example/chatroom/#/bonus/store-new?activeIndex=3")
                PvpTrack.trackClick2Pvp(dataBus, "lingshizhuanqu_jiesuanye")
            }
        }
    }

    /**
     * Returns the root inflated at construction, which is the same view after every bind.
     */
    fun getView(): View {
        return binding.root
    }
}
