package cn.syvefen.android.square.utils

import android.content.Intent
import android.text.TextUtils
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.utils.HeadHelper

/**
 * Avatar drawing and avatar taps shared by the comment views outside the comment list.
 */
object AvatarHelper {

    @JvmStatic
    fun setNewAvatar(avatarView: RingAvatarView, avatarName: String?, avatarColor: String?) {
        HeadHelper.setNewAvatar(avatarView, avatarName, avatarColor)
    }

    /**
     * Official and anonymous authors get the anonymous avatar (the experiment's one when it is
     * configured) and no guardian pendant; others get their own avatar and pendant.
     */
    @JvmStatic
    fun setCommentAuthorAvatar(info: CommentInfo, avatarView: RingAvatarView, pendantSize: Int) {
        val headHelperService = RingRouter.instance().service(HeadHelperService::class.java)
        if (info.officialTag == 1 || info.state == "ANONYMOUS") {
            avatarView.setGuardianPendant(null)
            val anonymousAvatar = SquareABUtils.getAnonymousAvatar()
            if (SquareABUtils.inAnonymousAvatar() && !TextUtils.isEmpty(anonymousAvatar)) {
                HeadHelper.setNewAvatar(avatarView, anonymousAvatar)
            } else {
                headHelperService?.setNewAnonymousUserAvatar(avatarView, info.authorAvatarName, info.authorAvatarColor)
            }
        } else {
            headHelperService?.setNewAvatar(avatarView, info.authorAvatarName, info.authorAvatarColor)
            headHelperService?.setAvatarGuardianPendant(info.commodityUrl, avatarView, pendantSize)
        }
    }

    /**
     * Your own avatar goes back to the home screen's "me" tab; another author's opens their home
     * page, unless the comment is official or anonymous.
     */
    @JvmStatic
    fun onCommentAvatarJump(info: CommentInfo, source: String?) {
        val authorIdEcpt = info.authorIdEcpt
        if (authorIdEcpt.isNullOrEmpty()) return
        if (DataCenter.getUserIdEcpt() == authorIdEcpt) {
            RingRouter.instance()
                .route("/common/homepage")
                .withInt("home_idex", 3)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigate(AppListenerHelper.getTopActivity())
        } else if (info.officialTag != 1 && info.state != "ANONYMOUS") {
            RingRouter.instance()
                .route("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", authorIdEcpt)
                .withString("KEY_SOURCE", source ?: "")
                .withString("KEY_CHAT_SOURCE", "")
                .navigate()
        }
    }
}
