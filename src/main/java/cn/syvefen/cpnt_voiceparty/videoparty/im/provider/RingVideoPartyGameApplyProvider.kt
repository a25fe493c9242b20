/*
 * Binds a game-application message: after super.convert, extMap supplies the avatar name and
 * color, the nickname, the application text and the button state. The nickname view gets an emoji
 * watcher and link handling. Its text is set afterwards, so the watcher sees it. The open-game
 * button's label, color and background follow the btn_click flag. The button is only styled here
 * and is never disabled.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.text.method.LinkMovementMethod
import android.widget.TextView
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 视频party游戏申请消息
 */
class RingVideoPartyGameApplyProvider : RingVideoPartyMsgProvider() {

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_video_party_game_apply

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        // These are inherited fields, reassigned on each bind to this row's views.
        ivAvatar = helper.getViewOrNull(R.id.ivAvatar)
        tvNickname = helper.getViewOrNull(R.id.tvNickname)
        // Missing keys become empty strings, so the avatar and text fields never receive null.
        val avatarName = message?.extMap?.get("avatarName").orEmpty()
        val avatarColor = message?.extMap?.get("avatarColor").orEmpty()
        val nickname = message?.extMap?.get("signature").orEmpty()
        val content = message?.extMap?.get("applyContent").orEmpty()

        ivAvatar?.run {
            HeadHelper.setNewAvatar(this, avatarName, avatarColor)
        }
        tvNickname?.run {
            // One watcher is reused across binds and removed before it is added, so a view holds it
            // once; the width and 255 are passed as given.
            if (nicknameWatcher == null) {
                nicknameWatcher = EmojiTextWatcher(this, ScreenUtils.dpToPx(1f).toInt(), 255)
            }
            this.removeTextChangedListener(nicknameWatcher)
            this.addTextChangedListener(nicknameWatcher)
            // Makes any clickable spans in the nickname respond to taps.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = nickname
        }
        val tvOpenGame: TextView? = helper.getViewOrNull(R.id.tvOpenGame)
        val tvContent: TextView? = helper.getViewOrNull(R.id.tvContent)
        tvContent?.text = content

        // Only the exact string "true" counts as clicked; a missing or other value shows the
        // unopened style.
        val isClicked = message?.extMap?.get("btn_click") == "true"
        tvOpenGame?.text = isClicked.select("已开启", "开启游戏")
        if (isClicked) {
            tvOpenGame?.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            tvOpenGame?.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
        } else {
            tvOpenGame?.setTextColor(context.resources.getColor(R.color.white))
            tvOpenGame?.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
        }
    }

    /**
     * View type 20 ties game-application messages to this provider.
     */
    override val itemViewType: Int get() = 20
}
