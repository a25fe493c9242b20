/*
 * Binds the rows of one singer's song list in a quick adapter that also supports load more. For
 * each row, convert chooses one of three layouts from item.state. State 3 shows the user's avatar
 * with a pendant. State 4 shows the avatar and an exclusive label, and hides the add button for
 * other users. Every other state loads the song cover with Glide. When a row is recycled, its
 * cover request is cleared so a late load cannot show up in a reused row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class MusicMarketSingerSongAdapter :
    BaseQuickAdapter<MusicMarketSongInfoBean, BaseViewHolder>(R.layout.c_vp_item_music_market_singer_song),
    LoadMoreModule {
    /**
     * One transform instance is created on first use and shared by every cover load.
     */
    private val glideRoundTransform by lazy { GlideRoundTransform(4) }
    /**
     * Names longer than 6 characters are cut to their first 6, followed by an ellipsis. For
     * example, an 8-character name keeps characters 0 to 5. Shorter names are wrapped whole in the
     * same prefix and suffix.
     */
    private fun getExclusiveName(exclusiveName: String): String {
        return if (exclusiveName.length > 6) {
            "由" + exclusiveName.substring(0, 6) + "...专属"
        } else "由" + exclusiveName + "专属"
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MusicMarketSongInfoBean) {
        val ivAvatar: RingAvatarView = holder.getView(R.id.ivAvatar)
        val tvExclusive: TextView = holder.getView(R.id.tvExclusive)
        val ivIconPendant: TextView = holder.getView(R.id.ivIconPendant)
        val ivIcon: ImageView = holder.getView(R.id.ivIcon)
        val rootView: ConstraintLayout = holder.getView(R.id.rootView)
        val tvAdd: TextView = holder.getView(R.id.tvAdd)
        holder.setText(R.id.tvTitle, item.songName.toString())
        // Rows are reused, and state 4 may have hidden the add button before, so it is shown again
        // on every bind.
        tvAdd.isVisible = true
        when (item.state) {
            3 -> {
                // Invisible rather than gone, so the cover keeps its space and the title does not
                // shift between row types.
                ivIcon.isInvisible = true
                ivAvatar.isVisible = true
                ivIconPendant.isVisible = true
                tvExclusive.isVisible = false
                item.userDTO?.let {
                    HeadHelper.setNewAvatar(
                        ivAvatar,
                        it.avatarName,
                        it.avatarColor,
                    )
                }
            }

            4 -> {
                ivIcon.isInvisible = true
                // With no userDTO, both the avatar and the label are hidden, and the add button
                // stays visible.
                ivAvatar.isVisible = item.userDTO != null
                ivIconPendant.isVisible = false
                tvExclusive.isVisible = item.userDTO != null
                item.userDTO?.let {
                    HeadHelper.setNewAvatar(
                        ivAvatar,
                        it.avatarName,
                        it.avatarColor,
                    )
                    tvExclusive.text = getExclusiveName(it.signature ?: "")
                    // The add button is visible only when the owning user is the current user. If
                    // the IDs differ, the button is hidden but still takes its space.
                    tvAdd.isInvisible = it.userId != DataCenter.getUserId()
                }
            }
            else -> {
                // Each branch sets every view's visibility, because a recycled row may still carry
                // the settings of another state.
                ivIcon.isVisible = true
                ivAvatar.isVisible = false
                ivIconPendant.isVisible = false
                tvExclusive.isVisible = false
                // The image is sized at 48dp. The default cover is used both while loading and
                // when the load fails.
                Glide.with(context)
                    .asDrawable()
                    .load(item.picture)
                    .override(48.dp())
                    .transform(glideRoundTransform)
                    .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
                    .error(R.drawable.c_vp_icon_ktv_song_default_cover)
                    .into(ivIcon)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Glide.with rejects a destroyed activity, so clearing is skipped once the activity is
        // finishing.
        if (!GlideUtils.isActivityFinished(context)) {
            val ivIcon = holder.getViewOrNull<ImageView>(R.id.ivIcon)
            if (ivIcon != null) {
                Glide.with(context).clear(ivIcon) //清理加载到的图片
            }
        }
    }
}
