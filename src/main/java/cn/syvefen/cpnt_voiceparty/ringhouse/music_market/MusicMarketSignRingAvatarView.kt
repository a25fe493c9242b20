/*
 * Shows one avatar with a role label for the music market sign dialog. The layout is inflated into
 * this frame when the view is built. bindData then sets the picture and the label's text and
 * background from a model and two flags, and getRingAvatarView exposes the inner avatar.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpRingAvatarViewBinding
import com.bumptech.glide.Glide

/**
    *音乐集市签约弹窗的头像View
*/
class MusicMarketSignRingAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The type allows null, but init sets it right after inflating the layout.
     */
    private var binding: CVpRingAvatarViewBinding? = null

    init {
        inflate(context, R.layout.c_vp_ring_avatar_view, this)
        binding = CVpRingAvatarViewBinding.bind(this)
    }

    fun bindData(model: RingAvatarModel?, isSinger: Boolean, showNone: Boolean) {
        // A non-empty avatarName draws the generated avatar in its color. Otherwise Glide loads a
        // fixed default portrait.
        if (!TextUtils.isEmpty(model?.avatarName)) HeadHelper.setNewAvatar(binding?.ringAvatar, model?.avatarName, model?.avatarColor)
        else binding?.ringAvatar?.let { Glide.with(it).load(R.drawable.explore_img_portrait_normal_white).into(it) }

        if (isSinger) {
            binding?.ringLabel?.text = "歌手"
            binding?.ringLabel?.background = ContextCompat.getDrawable(context, R.drawable.c_vp_shape_round_half_8045ff_13)
        } else {
            // Order matters here. "无" is set first, and a non-empty avatarName then replaces it
            // with "制作人", so "无" stays only when the name is empty. With both flags false and no
            // name, the label keeps whatever it showed before.
            if (showNone) {
                binding?.ringLabel?.text = "无"
                binding?.ringLabel?.background = ContextCompat.getDrawable(context, R.drawable.c_vp_shape_round_half_c1c1c1_13)
            }

            if (!TextUtils.isEmpty(model?.avatarName)) {
                binding?.ringLabel?.text = "制作人"
                binding?.ringLabel?.background = ContextCompat.getDrawable(context, R.drawable.c_vp_shape_round_half_ff842c_13)
            }
        }
    }


    fun getRingAvatarView(): RingAvatarView? {
        return binding?.ringAvatar
    }
}
