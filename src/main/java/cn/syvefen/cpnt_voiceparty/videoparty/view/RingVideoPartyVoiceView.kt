/*
 * Tells the user that video is off and the party will open in voice mode, shown next to the user's
 * own avatar. init inflates the layout into this view first so that initViews can find the avatar
 * and tip views. The tip text takes the current video party name, and the avatar is set only when
 * DataCenter returns one.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyManager

class RingVideoPartyVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarView: RingAvatarView? = null
    private var tvVoiceTip: TextView? = null

    private fun initViews() {
        avatarView = findViewById(R.id.avatarView)
        tvVoiceTip = findViewById(R.id.tvVoiceTip)
        tvVoiceTip?.let {
            it.text = String.format(
                "你关闭了视频\n将以语音的方式开启%s",
                RingVideoPartyManager.videoPartyName
            )
        }
        DataCenter.getAvatar()?.let {
            HeadHelper.setNewAvatar(avatarView, it.name, it.color)
        }
    }

    init {
        View.inflate(context, R.layout.c_vp_layout_video_party_voice_view, this)
        initViews()
    }

    fun destroy() {
    }
}
