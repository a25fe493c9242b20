/*
 * Shows an online user's avatar with an optional colored border and an award badge. The
 * constructor inflates the layout and caches the avatar and badge views. bindUserInfo then applies
 * a RingVideoPartyOnlineUserBean to them.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide

class VideoPartyUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var avatarView: RingAvatarView? = null
    private var metalView: ImageView? = null

    init {
        View.inflate(context, R.layout.c_vp_layout_view_video_party_user_avatar, this)
        initViews()
    }

    private fun initViews() {
        avatarView = findViewById(R.id.avatarView)
        metalView = findViewById(R.id.iconMetal)
    }

    fun bindUserInfo(user: RingVideoPartyOnlineUserBean) {
        avatarView?.apply {
            HeadHelper.setNewAvatar(this, user.avatarName, user.avatarColor)
            if (!user.borderColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a
                // null or empty borderColor leaves the current border color as it is.
                borderColor = Color.parseColor(user.borderColor)
            }
        }
        if (!user.awardUrl.isNullOrEmpty()) {
            metalView?.apply {
                if (GlideUtils.isActivityFinished(context)) {
                    // Because it sits inside an inline apply, this return leaves bindUserInfo and
                    // skips the award load once the activity is finishing; the avatar and border
                    // are already applied.
                    return
                }
                Glide.with(this@VideoPartyUserAvatarView.context).load(user.awardUrl).into(this)
            }
        }
    }
}
