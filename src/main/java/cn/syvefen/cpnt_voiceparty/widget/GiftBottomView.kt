/*
 * Shows a two-avatar gift banner: the sender's avatar on the left, the receiver's on the right,
 * and a text line whose two names open the matching user's home page. The layout is inflated and
 * its three views are looked up once in init. setGiftInfo then fills them from a GiftShowInfo's
 * sendInfo, and it can be called again to show another gift.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.syvefen.ringgift.bean.GiftShowInfo

class GiftBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var tvDesc: TextView? = null
    private var leftAvatar: RingAvatarView? = null
    private var rightAvatar: RingAvatarView? = null

    init {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below can find them.
        View.inflate(context, R.layout.c_vp_view_gift_bottom, this)
        tvDesc = findViewById(R.id.tvDesc)
        leftAvatar = findViewById(R.id.leftAvatar)
        rightAvatar = findViewById(R.id.rightAvatar)
    }

    /**
     * Opens the user home page through RingRouter, passing the id through DataCenter.genUserIdEcpt
     * rather than as given, with chatroom as the source and the fixed match-from value 3.
     */
    private fun jumpToUserHomeActivity(userId: String) {
        RingRouter.instance().build("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(userId))
            .withString("KEY_SOURCE", "chatroom")
            .withString("KEY_MATCH_FROM", "3")
            .navigate()
    }

    fun setGiftInfo(giftInfo: GiftShowInfo) {
        // Both avatars come from sendInfo: the avatarName/avatarBgColor pair is used for the
        // sender, and the receiver-prefixed pair for the receiver.
        HeadHelper.setNewAvatar(leftAvatar, giftInfo.sendInfo.avatarName, giftInfo.sendInfo.avatarBgColor)
        HeadHelper.setNewAvatar(rightAvatar, giftInfo.sendInfo.receiverAvatarName, giftInfo.sendInfo.receiverBgColor)
        // Each setClickSpan applies to the segment appended just before it, so the signature and
        // receiverName segments are the clickable ones; they open the pages of sendInfo.userId and
        // sendInfo.receiverUserId.
        SpanUtils.with(tvDesc)
            .append(context.resources.getString(R.string.c_vp_level5_parise))
            .append(giftInfo.sendInfo.signature)
            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) { jumpToUserHomeActivity(giftInfo.sendInfo.userId) }
            .append(" 和 ")
            .append(giftInfo.sendInfo.receiverName)

            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) { jumpToUserHomeActivity(giftInfo.sendInfo.receiverUserId) }
            .append("通过\n")
            .append(context.resources.getString(R.string.c_vp_cp_gift_bottom_msg))
            .create()
    }
}
