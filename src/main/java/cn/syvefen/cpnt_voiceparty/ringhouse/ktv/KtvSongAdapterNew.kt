/*
 * Binds KTV song rows in a list that supports load-more: each row shows title, singer, a cover or
 * a naming avatar, an order button that reflects the song's state, a rank for ranked lists, a
 * soaring percentage or heat value, and a collect icon. On every bind the current song is read
 * from the data bus through the ring-house driver; the matching row is marked selected and shows
 * the play animation. mType chooses the rank and subtitle layout. Attach and detach hooks resume
 * and cancel that animation, and recycling clears the Glide request on the cover view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform
import java.math.BigDecimal
import java.math.RoundingMode

/**
 *
 * Description: 房间K歌
 */
class KtvSongAdapterNew(
    private val dataBus: DataBus?,
    private val mType: String?,
) :
        BaseQuickAdapter<KtvSongModel, BaseViewHolder>(R.layout.c_vp_item_ktv_song_new), LoadMoreModule {

    /**
     * One round transform with radius 4, created on first use and shared by every cover load.
     */
    private val glideRoundTransform by lazy { GlideRoundTransform(4) }

    /**
     * Re-read on each access, so every bind compares against the latest current song; if the bus,
     * driver or value is null, no row is selected.
     */
    private val curSong: KtvSongModel?
        get() = dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong


    /**
     * 获取热度展示【1万以上展示到 万】、【1亿以上展示到 亿】
     * @param count-热度值
     * @return
     */
    private fun getPlayCount(count: Long): String {
        return when {
            // Integer division would lose the fraction, so the count is divided as an exact decimal and
            // rounded half-up to one decimal: 123456789 gives 1.2亿, and 15500 gives 1.6万 at the 万
            // branch.
            count >= 100000000 -> BigDecimal.valueOf(count)
                    .divide(BigDecimal.valueOf(100000000), 1, RoundingMode.HALF_UP).toString() + "亿"
            // Boundary example: 9999 falls through as "9999", while 10000 gives "1.0万" because
            // scale 1 keeps the trailing zero.
            count >= 10000 -> BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP)
                    .toString() + "万"
            else -> count.toString()
        }
    }

    /**
     * Used when the song has no naming info: it shows the rounded cover and hides the pendant
     * group so a recycled row doesn't keep an avatar.
     */
    private fun loadKtvCoverImage(songPendantView: Group, ivIcon: ImageView, url: String?) {
        Glide.with(context)
                .asDrawable()
                .load(url)
                .override(48.dp)
                .transform(glideRoundTransform)
                .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
                .error(R.drawable.c_vp_icon_ktv_song_default_cover)
                .into(ivIcon)

        songPendantView.letGone()
        ivIcon.letVisible()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val view = holder.getView<View>(R.id.rootView)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val ivCollect = holder.getView<ImageView>(R.id.ivCollect)
        val tvNum = holder.getView<TextView>(R.id.tvNum)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val imgSoaring = holder.getView<ImageView>(R.id.imgSoaring)
        val songPendantView = holder.getView<Group>(R.id.songPendantView)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)

        // imgHot stays visible only when isTodayHot is exactly true; null counts as not hot.
        holder
                .setText(R.id.tvTitle, item.songName.toString())
                .setText(R.id.tvSingerName, if (item.singerName.isNullOrBlank()) "" else item.singerName.orEmpty())
                .setGone(R.id.imgHot, item.isTodayHot != true)

        // The cover is requested for every row before the naming check below decides whether the
        // icon or the pendant stays visible.
        Glide.with(context)
                .asDrawable()
                .load(item.coverImageUrl)
                .override(48.dp)
                .transform(glideRoundTransform)
                .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
                .error(R.drawable.c_vp_icon_ktv_song_default_cover)
                .into(holder.getView<ImageView>(R.id.ivIcon))


        val namingInfo = item.namingInfo
        if (namingInfo != null) {
            // Invisible rather than gone, so the icon keeps its layout space while the pendant
            // avatar is drawn in its place.
            ivIcon.letInvisible()
            songPendantView.letVisible()
            HeadHelper.setNewAvatar(ivAvatar, namingInfo.avatarName, namingInfo.avatarColor)
        } else {
            loadKtvCoverImage(songPendantView, ivIcon, item.coverImageUrl)
        }

        // A null or empty songId never matches, so rows without an id are not all marked selected
        // when the current song also lacks one.
        val isSelection = item.songId?.isNotEmpty() == true && curSong?.songId == item.songId
        view.isSelected = isSelection
        holder.setGone(R.id.lotPlay, !isSelection)

        // The delisted check comes first, so a song with state 0 shows 已下架 at half opacity even if
        // hasAdd is true; the other branches reset alpha to 1 because recycled holders keep the
        // old value.
        if (item.state == 0) {
            holder.itemView.alpha = .5f
            tvAdd.setBackgroundResource(R.color.transparent)
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            tvAdd.text = "已下架"
        } else if (item.hasAdd) {
            holder.itemView.alpha = 1f
            tvAdd.setBackgroundResource(R.color.transparent)
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            tvAdd.text = "已点歌"
        } else {
            holder.itemView.alpha = 1f
            tvAdd.setBackgroundResource(R.drawable.shape_rect_25d4d0_corner_20)
            tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_282828))
            tvAdd.text = "点歌"
        }

        // Ranks use layoutPosition + 1, so the first row shows 1. Positions 0–2 get bold 20dp text
        // in their own colours, and later rows get white 12dp text. Every branch resets colour and
        // size, so a reused top-three view doesn't carry its styling further down.
        if (mType == "PICK_SING_LIST" || mType == "SOARING_LIST") {
            tvNum.letVisible()
            tvNum.text = "${holder.layoutPosition + 1}"
            tvNum.paint.isFakeBoldText = holder.layoutPosition < 3

            when (holder.layoutPosition) {
                0 -> {
                    tvNum.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_FFDD85))
                    tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                }
                1 -> {
                    tvNum.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_8ED6FF))
                    tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                }
                2 -> {
                    tvNum.setTextColor(ContextCompat.getColor(context, R.color.c_vp_color_FFB290))
                    tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                }
                else -> {
                    tvNum.setTextColor(Color.WHITE)
                    tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                }
            }
        } else {
            tvNum.letGone()
        }

        // Search results show no subtitle, and the soaring list shows a percentage, e.g. 35 gives
        // "35%". Other types show heat, e.g. a hotScore of 15500 gives "1.6万热度值".
        if (mType == "MUSIC_SEARCH") {
            imgSoaring.letGone()
            tvContent.letGone()
        } else {
            when (mType) {
                "SOARING_LIST" -> {
                    imgSoaring.letVisible()
                    // "%%" prints a literal percent sign, and a null soaring shows as "0%".
                    tvContent.text = String.format("%d%%", item.soaring ?: 0)
                }
                else -> {
                    imgSoaring.letGone()
                    tvContent.text = String.format("%s热度值", getPlayCount(item.hotScore ?: 0L))
                }
            }
        }

        // Both branches set the image, so a recycled row never keeps the previous song's collect
        // state.
        if (item.hasCollect) {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_collected)
        } else {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_collect)
        }
    }

    /**
     * getViewOrNull lets layouts without lotPlay pass; resuming restarts the animation of a
     * selected row that scrolls back into view.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    /**
     * Cancelling on detach stops off-screen rows from continuing to animate.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The pending cover load is cleared so a late result cannot land in the reused view; it is
        // skipped when GlideUtils reports the activity finished.
        if (!GlideUtils.isActivityFinished(context)) {
            val imageView = holder.getViewOrNull<ImageView>(R.id.ivIcon)
            if (imageView != null) {
                Glide.with(context).clear(imageView)
            }
        }
    }
}
