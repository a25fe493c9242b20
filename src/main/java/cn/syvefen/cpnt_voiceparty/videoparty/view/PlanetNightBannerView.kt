package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.databinding.CVpPlanetNightBannerBinding
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RankUserBean

/**
 * 星球之夜 banner of a video party: the most beautiful (the gift receiver, big avatar) and her best
 * assistant (the sender, small avatar) of the rank. The close button hides the banner.
 */
class PlanetNightBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CVpPlanetNightBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.closeBtn.setOnClickListener { visibility = View.GONE }
    }

    fun bindData(rankUser: RankUserBean?) {
        rankUser ?: return
        HeadHelper.setNewAvatar(binding.avatarBig, rankUser.acceptAvatarName, rankUser.acceptAvatarColor)
        HeadHelper.setNewAvatar(binding.avatarSmall, rankUser.senderAvatarName, rankUser.senderAvatarColor)
        binding.bestAssistance.visibility = if (rankUser.senderUid.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
