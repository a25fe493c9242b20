/*
 * Shows a ranked user's avatar with an optional corner badge image. The constructor inflates the
 * layout and caches its two child views. bindUserInfo fills them from a
 * RingVideoPartyRankBarUserBean. releaseView cancels the badge load and clears the avatar drawable
 * before the view is reused or torn down.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRankBarUserBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils

import com.bumptech.glide.Glide

class VideoPartyRankUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var avatarView: RingAvatarView? = null
    private var metalView: ImageView? = null

    init {
        // Inflation must come before initViews, because the lookups there search the children that
        // this call attaches to this FrameLayout.
        View.inflate(context, R.layout.c_vp_layout_view_video_party_rank_user_avatar, this)
        initViews()
    }

    private fun initViews() {
        avatarView = findViewById(R.id.avatarView)
        metalView = findViewById(R.id.iconMetal)
    }

    fun bindUserInfo(user: RingVideoPartyRankBarUserBean) {
        avatarView?.let {
            HeadHelper.setNewAvatar(it, user.avatarName, user.avatarColor)
        }

        if (!user.subscript.isNullOrEmpty()) {
            metalView?.apply {
                // apply is inline, so this return leaves bindUserInfo itself; the avatar is
                // already set by then, so only the badge load is skipped when the hosting activity
                // is finishing.
                if (GlideUtils.isActivityFinished(context)) {
                    return
                }
                Glide.with(this@VideoPartyRankUserAvatarView.context).load(user.subscript).into(this)
            }
        }
    }

    fun releaseView() {
        // Glide is only asked to clear the badge while the activity is still alive, but the avatar
        // drawable is cleared in either case.
        if (!GlideUtils.isActivityFinished(context)) {
            metalView?.let { Glide.with(context).clear(it) }
        }
        avatarView?.setImageDrawable(null)
    }
}
