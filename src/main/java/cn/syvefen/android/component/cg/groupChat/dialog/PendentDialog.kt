/*
 * Shows a user's avatar with an optional pendant image layered over it. The instance factory
 * stores the pendant URL, nickname and avatar colour in fields. initViews reads those fields once
 * the layout is inflated, so they must be set before the dialog's views are created.
 */
package cn.syvefen.android.component.cg.groupChat.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.utils.HeadHelper
import com.bumptech.glide.Glide

class PendentDialog : BaseDialogFragment() {
    private var mAvatarView: RingAvatarView? = null
    private var mPendent: ImageView? = null
    /**
     * If this is null or empty, no image is loaded and the pendant view keeps whatever the layout
     * gives it.
     */
    private var commodityUrl: String? = null
    /**
     * 用户昵称和头像颜色 User nickname and avatar color
     *
     */
    private var userAvatarName: String? = null
    private var userAvatarColor: String? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_pendent_dialog
    }

    override fun initViews(view: View?) {
        mAvatarView = view?.findViewById(R.id.avatar_pendant)
        mPendent = view?.findViewById(R.id.pendant)
        if (!TextUtils.isEmpty(commodityUrl)) {
            // Glide bypasses its memory cache here and shows a transparent placeholder while
            // loading. If the pendant view is not found, `?: return` leaves initViews early, which
            // also skips the avatar setup on the next line.
            Glide.with(this).load(commodityUrl).skipMemoryCache(true).placeholder(R.color.transparent).into(mPendent ?: return)
        }
        // Runs whether or not a pendant URL was given, so the avatar is always filled when the
        // pendant view exists.
        HeadHelper.setNewAvatar(mAvatarView, userAvatarName, userAvatarColor)
    }

    companion object {
        /**
         * @param commodityUrl 挂饰商品地址 Accouterments commodity address
         * @param userAvatarName 用户昵称 User Nickname
         * @param userAvatarColor 头像颜色 Avatar color
         */
        fun instance(commodityUrl: String?, userAvatarName: String?, userAvatarColor: String?): PendentDialog {
            val dialog = PendentDialog()
            dialog.commodityUrl = commodityUrl
            dialog.userAvatarName = userAvatarName
            dialog.userAvatarColor = userAvatarColor
            return dialog
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
