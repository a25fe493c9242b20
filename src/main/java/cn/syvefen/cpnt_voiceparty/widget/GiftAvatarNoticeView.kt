/*
 * Shows a gift notice row in the voice party with the sender's avatar and one styled line of text.
 * The line reads: sender name, "点了", receiver name, "一首《", song name, "》". The sender comes from
 * SendInfo.signature and the receiver from RoomUser.signature, and each name is cut to 7
 * characters.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.syvefen.ringgift.bean.SendInfo

class GiftAvatarNoticeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var imgAvatar: RingAvatarView? = null

    private var tvContent: TextView? = null

    init {
        inflate(context, R.layout.c_vp_item_gift_avatar_notice_view, this)
        imgAvatar = findViewById(R.id.imgAvatar)
        tvContent = findViewById(R.id.tvContent)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    /**
     * 音乐市场礼物通知
     */
    fun setMusicMarketGiftInfo(giftInfo: SendInfo?,bean: RoomUser?,songName: String?){
        // When giftInfo is null, neither the text nor the avatar is changed.
        giftInfo?.let {
            var otherName = giftInfo.signature ?: ""
            // Names over 7 characters keep their first 7 plus "...", and a null signature becomes
            // an empty name.
            if (otherName.length > 7) {
                otherName = otherName.substring(0, 7) + "..."
            }
            var selfName = bean?.signature ?: ""
            if (selfName.length > 7) {
                selfName = selfName.substring(0, 7) + "..."
            }
            // Both names use the #FFD772 colour and the connecting words use #FFFFFF, with each
            // colour set right after the piece it follows. A null song name leaves the title marks
            // empty.
            SpanUtils.with(tvContent)
                .append(otherName).setForegroundColor(Color.parseColor("#FFD772"))
                .append("点了").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(selfName).setForegroundColor(Color.parseColor("#FFD772"))
                .append("一首《").append(songName?:"").append("》").setForegroundColor(Color.parseColor("#FFFFFF"))
                .create()
            // The avatar is the sender's, taken from giftInfo and not from the RoomUser.
            HeadHelper.setNewAvatar(imgAvatar, giftInfo.avatarName, giftInfo.avatarColor)
        }
    }
}
