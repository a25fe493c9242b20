/*
 * Fills each hall-of-fame list row from a HallFameUserInfo: nickname, rank, avatar, an optional
 * status line and a two-line styled description. convert finds each child view by id and hands the
 * status and description to private helpers.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.graphics.Color
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HallFameUserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HallFameListAdapter : BaseQuickAdapter<HallFameUserInfo, BaseViewHolder>
    (R.layout.c_vp_hall_fame_list_item) {

    override fun convert(holder: BaseViewHolder, item: HallFameUserInfo) {
        val avatarView = holder.getView<RingAvatarView>(R.id.user_avatar)
        val numView = holder.getView<TextView>(R.id.iv_user_num)
        val userStatusView = holder.getView<TextView>(R.id.tv_user_status)
        val userNameView = holder.getView<TextView>(R.id.tv_user_name)
        val userDescView = holder.getView<TextView>(R.id.tv_user_desc)
        userNameView.text = item.userInfo?.signature                 // 用户昵称
        // A null rank is shown as "0".
        numView.text = (item.rank ?: 0).toString()
        // Avatar loading is delegated to HeadHelper with the nested userInfo's name and color,
        // which may be null.
        HeadHelper.setNewAvatar(avatarView, item.userInfo?.avatarName, item.userInfo?.avatarColor)
        bindUserStatus(userStatusView, item.userStatus)
        bindUserDesc(userDescView, item)
    }

    private fun bindUserStatus(view:TextView, statusDesc:String?) {
        // The view is gone, not just invisible, when the status is null or empty, so it takes no
        // space.
        view.visibleOrGone(!statusDesc.isNullOrEmpty())
        view.text = statusDesc
    }

    private fun bindUserDesc(view:TextView, userInfo: HallFameUserInfo) {
        // Each setForegroundColor or setFontSize call styles the segment appended just before it.
        // The label is grey, the value is white, and the line after the newline is grey at 10 sp.
        // rankMode falls back to "灵魂力".
        SpanUtils.with(view).
            append("当前${userInfo.rankMode ?: "灵魂力"}:")
            .setForegroundColor(Color.parseColor("#CDD1E5"))        // 属性名颜色
            .append(userInfo.charmValue.toString())
            .setForegroundColor(Color.parseColor("#FFFFFF"))        // 属性值颜色
            .append("\n")
            .append("入驻名人堂时间: " + userInfo.settledTime)
            .setForegroundColor(Color.parseColor("#CDD1E5"))        // 属性名颜色
            .setFontSize(10, true)                         // 时间字体大小 10 sp
            .create()
    }

}
