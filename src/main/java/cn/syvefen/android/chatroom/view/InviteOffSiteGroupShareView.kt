/*
 * Builds a share card that shows the signed-in user's avatar and signature above an embedded
 * GroupCardView. bindData reads the user from DataCenter for the header and passes the group model
 * on to the card.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.utils.HeadHelper

class InviteOffSiteGroupShareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarView: RingAvatarView? = null
    private var tvUserName: TextView? = null
    private var groupCardView: GroupCardView? = null

    init {
        inflate(context, R.layout.layout_invite_offsite_group_share_view, this)
        initViews()
    }

    private fun initViews() {
        avatarView = findViewById(R.id.avatarView)
        tvUserName = findViewById(R.id.tvUserName)
        groupCardView = findViewById(R.id.groupCardView)
    }

    fun bindData(model: GroupShareModel?) {
        // The flag is cleared on the caller's model object itself before the card binds it.
        model?.showButton = false
        // With no current user the name and avatar keep their previous values, but the group card
        // still binds.
        DataCenter.getUser()?.let {
            tvUserName?.text = "${it.signature}："
            // The avatar is set only when avatarName is present, using the user's avatar
            // background color.
            it.avatarName?.let { avatarName ->
                HeadHelper.setNewAvatar(avatarView, avatarName, it.avatarBgColor)
            }
        }
        groupCardView?.bindData(model)
    }

}
