/*
 * Binds each HallFameCoverInfo item to the cover item layout. convert runs the helpers in a fixed
 * order: the cover-status step sets visibility of the avatar, name, description and rank text from
 * whether periodIdEcpt is non-empty, then later steps fill those views and may hide the avatar
 * again. The non-empty helpers set their views in every branch, so values left on a recycled
 * holder are overwritten.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HallFameCoverInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc: 头图的adapter
 */
class HallFameCoverAdapter : BaseQuickAdapter<HallFameCoverInfo, BaseViewHolder>(R.layout.c_vp_hall_fame_cover_item) {

    override fun convert(holder: BaseViewHolder, item: HallFameCoverInfo) {
        // 周期信息
        val isHasCoverNum = !item.periodIdEcpt.isNullOrEmpty()
        // Order matters here: bindCoverStatus runs before bindUserRank, which may set the avatar
        // INVISIBLE; if the two were swapped, a row with a cover number but no avatar name would
        // have its avatar made VISIBLE again.
        bindCoverStatus(
            holder,
            isHasCoverNum
        )
        bindCoverBg(holder,item)
        bindCoverBorder(holder,item)
        // 点亮的本周榜首头像corn信息
        bindUserRank(holder,item)

        // 榜首上榜信息
        bindTopRankInfo(holder,item)
        // 是否有排行榜历史tab
        bindRankHistoryStatus(holder,item)

    }

    /**
     * desc: 是否有门牌
     */
    private fun bindCoverStatus(holder: BaseViewHolder, isHasCoverNum: Boolean) {
        val tvRankUserInfo = holder.getView<TextView>(R.id.tv_rank_user_info)
        val imgAvatar = holder.getView<RingAvatarView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)

        // An item with a cover number shows all four views; without one, the three user views keep
        // their layout space as INVISIBLE, while the rank text becomes GONE and takes no space.
        if (isHasCoverNum) {
            // 有门牌去显示头像、名字、榜单信息、榜单类型
            imgAvatar.visibility = View.VISIBLE
            tvName.visibility = View.VISIBLE
            tvDesc.visibility = View.VISIBLE
            tvRankUserInfo.visibility = View.VISIBLE
        } else {
            val invisible = View.INVISIBLE
            imgAvatar.visibility = invisible
            tvName.visibility = invisible
            tvDesc.visibility = invisible
            // 没有门牌显示引导信息
            tvRankUserInfo.visibility = View.GONE
        }
    }

    /**
     * desc: 门牌背景edit
     */
    private fun bindCoverBg(holder: BaseViewHolder, item: HallFameCoverInfo) {

    }

    /**
     * desc: 门牌边框
     */
    private fun bindCoverBorder(holder: BaseViewHolder, item: HallFameCoverInfo) {

    }

    /**
     * desc: 门牌头像和人员信息
     */
    private fun bindUserRank(holder: BaseViewHolder, item: HallFameCoverInfo) {
        val imgAvatar = holder.getView<RingAvatarView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)

        // Visibility is never set to VISIBLE in this method, so when there is no cover number, an
        // avatar whose name exists is loaded but stays INVISIBLE from bindCoverStatus.
        val avatarName = item.topOneRankInfo?.userInfo?.avatarName
        // The avatar is only updated when a name exists; otherwise it is hidden so a recycled
        // holder does not show the previous row's image.
        if (!avatarName.isNullOrEmpty()) {
            val avatarColor = item.topOneRankInfo?.userInfo?.avatarColor
            HeadHelper.setNewAvatar(imgAvatar, avatarName, avatarColor)
        } else {
            imgAvatar.visibility = View.INVISIBLE
        }
        tvName.text = item.topOneRankInfo?.userInfo?.signature ?: ""
        tvDesc.text = ""
        item.topOneRankInfo?.apply {
            // Text is cleared first, so a missing settled time leaves the description empty.
            settledTime?.let { settledTime ->
                tvDesc.text = "${item.rankMode} ${item.topOneRankInfo?.charmValue} | 入驻时间 $settledTime"
            }
        }
    }

    /**
     * desc: 显示榜首信息 榜首魅力值和周期
     */
    private fun bindTopRankInfo(holder: BaseViewHolder, item: HallFameCoverInfo) {
        val tvRankUserInfo = holder.getView<TextView>(R.id.tv_rank_user_info)
        var periodRange = ""
        // The range is built only when periodBegin is non-empty, and a null end becomes an empty
        // string: begin X with end null gives "X-", while a null or empty begin leaves the second
        // line empty whatever the end is.
        if (!item.periodBegin.isNullOrEmpty()) {
            periodRange = "${item.periodBegin ?: ""}-${item.periodEnd ?: ""}"
        }
        // The first line is the rank name at size 14 in bold, empty when the name is null; the
        // second line is the period range at size 10 in the default typeface.
        SpanUtils.with(tvRankUserInfo)
            .append("${item.rankName ?: ""}")
            .setFontSize(14, true)
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append("\n")
            .append(periodRange)
            .setFontSize(10, true)
            .setTypeface(Typeface.DEFAULT)
            .create()

    }

    /**
     * desc: 排行榜历史状态 是否存在 以及 按钮显示
     */
    private fun bindRankHistoryStatus(holder: BaseViewHolder, item: HallFameCoverInfo) {
        val clRankHistory = holder.getView<LinearLayout>(R.id.rank_history)
        // Only a rankType of 2 shows the history entry; null or any other value hides it, and both
        // branches assign visibility so a recycled holder is reset.
        if (item.rankType == null || item.rankType != 2) {
            // 不显示排行榜历史的按钮
            clRankHistory.visibility = View.GONE
        } else {
            clRankHistory.visibility = View.VISIBLE
        }
    }

}
