/*
 * A popup that shows an avatar over a background image. Its view binding is inflated lazily the
 * first time the popup builds its content view, or when getAvatar, onPopClick or setAvatar first
 * touches it. The popup fades out on dismiss, and callers supply the click handler and the avatar
 * data.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import cn.syvefen.android.square.databinding.CSqLayoutFollowPopBinding
import cn.syvefen.android.utils.HeadHelper
import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class FollowPopWindow(context: Context) : BaseLazyPopupWindow(context) {

    /**
     * Inflated with no parent, so the popup library attaches the root itself.
     */
    private val binding: CSqLayoutFollowPopBinding by lazy {
        CSqLayoutFollowPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onCreateContentView(): View = binding.root

    /**
     * Dismissal is an alpha fade lasting 300 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .toDismiss().apply {
                duration = 300
            }
    }

    fun getAvatar() = binding.vAvatar

    /**
     * Only the background image receives the listener, not the avatar.
     */
    fun onPopClick(listener: View.OnClickListener) {
        binding.ivBg.setOnClickListener(listener)
    }

    fun setAvatar(url: String?,content : String?){
        HeadHelper.setNewAvatar(binding.vAvatar, url, content)
    }


}
