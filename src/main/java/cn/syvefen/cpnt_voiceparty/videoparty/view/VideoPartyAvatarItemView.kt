/*
 * Shows one NawaAvatarMo in the avatar list. Every step reads videoAvatarMetaData for stickers and
 * userOwnAvatarInfo for everything else. bindData sets the title, cover and tag, then the
 * selection frame, then either the empty creation state or the download state. The selection and
 * download updates are public, so the list can refresh them without reloading the cover.
 * recyclerView clears the Glide request and the loading animation.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyAvatarItemViewBinding
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * Item of the video party avatar list: a 3D avatar (its icon and name) or a sticker (its picture),
 * with the selection frame and the download state (a download mark until the resource is local, a
 * loading animation while it downloads).
 */
class VideoPartyAvatarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CVpLayoutVideoPartyAvatarItemViewBinding.inflate(LayoutInflater.from(context), this)

    fun bindData(item: NawaAvatarMo) {
        val avatar = item.userOwnAvatarInfo
        val sticker = item.videoAvatarMetaData
        // Stickers show no title; only avatars show their name.
        binding.tvItemTitle.text = if (item.isSticker()) "" else avatar?.avatarName ?: ""
        val cover = if (item.isSticker()) sticker?.imageUrl else avatar?.avatarIcon
        binding.ivItemTag.visibility = if (item.is3dSticker()) View.VISIBLE else View.GONE
        // Glide is not started for an activity that is finishing.
        if (!GlideUtils.isActivityFinished(context)) {
            Glide.with(binding.ivItemCover).load(cover).into(binding.ivItemCover)
        }
        updateAvatarSelectState(item)
        if (item.type == NawaAvatarMo.AVATAR_TYPE_CREATION) updateNoImage() else updateAvatarDownloadState(item)
    }

    fun updateAvatarSelectState(item: NawaAvatarMo) {
        val selected = if (item.isSticker()) item.videoAvatarMetaData?.isSelected == true
        else item.userOwnAvatarInfo?.selected == true
        binding.bgAvatar.isSelected = selected
        // INVISIBLE rather than GONE keeps the frame's space, so the item's layout does not shift
        // when selection changes.
        binding.bgAvatar.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /** The creation entry has no picture of its own and nothing to download. */
    fun updateNoImage() {
        binding.ivItemCover.setImageDrawable(null)
        binding.ivItemDownload.visibility = View.GONE
        stopLoading()
    }

    fun updateAvatarDownloadState(item: NawaAvatarMo) {
        val percent: Int
        val local: Boolean
        if (item.isSticker()) {
            // Stickers decide "local" by isExist. A sticker at 0 percent that does not exist yet
            // shows the download mark.
            percent = item.videoAvatarMetaData?.percent ?: 0
            local = item.videoAvatarMetaData?.isExist == true
        } else {
            percent = item.userOwnAvatarInfo?.percent ?: 0
            // For avatars, both 0 and 100 count as local, so an avatar never shows the download
            // mark. For example, 0 leads to nothing shown, 45 to the loading animation, and 100 to
            // nothing shown.
            local = percent == 0 || percent >= 100
        }
        when {
            local || percent >= 100 -> {
                binding.ivItemDownload.visibility = View.GONE
                stopLoading()
            }
            percent > 0 -> {
                binding.ivItemDownload.visibility = View.GONE
                binding.pbItemLoading.visibility = View.VISIBLE
                // The check keeps repeated progress updates from restarting the animation.
                if (!binding.pbItemLoading.isAnimating) binding.pbItemLoading.playAnimation()
            }
            else -> {
                binding.ivItemDownload.visibility = View.VISIBLE
                stopLoading()
            }
        }
    }

    /** Releases the picture and the animation when the item is recycled. */
    fun recyclerView() {
        if (!GlideUtils.isActivityFinished(context)) {
            Glide.with(binding.ivItemCover).clear(binding.ivItemCover)
        }
        stopLoading()
    }

    private fun stopLoading() {
        binding.pbItemLoading.cancelAnimation()
        binding.pbItemLoading.visibility = View.GONE
    }
}
