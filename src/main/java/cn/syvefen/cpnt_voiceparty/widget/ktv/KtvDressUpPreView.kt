package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.databinding.CVpKtvDressUpPreviewLayoutBinding
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * Preview of the KTV dress-up: the user's avatar and name on the stage, with the chosen stage
 * (platform), light and background drawn around them. A null or empty url hides that layer.
 */
class KtvDressUpPreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CVpKtvDressUpPreviewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun initUserUI(user: RoomUser?) {
        user ?: return
        HeadHelper.setNewAvatar(binding.imgUser, user.avatarName, user.avatarColor)
        binding.tvName.text = user.signature ?: ""
    }

    fun preViewPlatform(url: String?) = show(binding.imgKtvPlatform, url)

    fun preViewLight(url: String?) = show(binding.imgKtvLight, url)

    fun preViewBackground(url: String?) = show(binding.ivPreview, url)

    private fun show(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        if (GlideUtils.isActivityFinished(context)) return
        Glide.with(view).load(url).into(view)
    }
}
