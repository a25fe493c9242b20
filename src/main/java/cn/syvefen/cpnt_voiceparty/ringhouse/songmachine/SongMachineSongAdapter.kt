/*
 * Binds each song row of a load-more song list: title, singer name, a rounded cover image and a
 * favourite icon. A row is marked selected and shows its Lottie play animation when its songId
 * matches the song currently held by the ring house driver, which is looked up through dataBus.
 * The play animation is resumed when a row is attached and cancelled when it is detached. Glide
 * requests are cleared when a row is recycled.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean.MusicMachineInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class SongMachineSongAdapter(private val dataBus: DataBus?, private val mType: Int) :
    BaseQuickAdapter<MusicMachineInfo, BaseViewHolder>(R.layout.c_vp_item_song_machine_song,
        null), LoadMoreModule {
    /**
     * Looks up the current song under KEY_MUSIC_MACHINE; it is null when there is no bus, driver
     * or entry, and then no row is selected.
     */
    private fun getMusicMachineInfo(): MusicMachineInfo? {
        return dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_MUSIC_MACHINE)
    }

    /**
     * Created on first bind and reused for every cover request in this adapter.
     */
    private val glideRoundTransform: GlideRoundTransform by lazy {
        GlideRoundTransform(4)
    }

    /**
     * Loads coverUrl at 48 dp with the default cover as placeholder and error image, then shows
     * the image and hides the pendant group.
     */
    private fun loadKtvCoverImage(group: Group, imageView: ImageView, coverUrl: String?) {
        // 加载封面图
        Glide.with(context).asDrawable().load(coverUrl)
            .override(dp(48)).transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover).into(imageView)

        // Set on every bind so a recycled row never keeps the previous row's visibility.
        group.letGone()
        imageView.letVisible()

    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MusicMachineInfo) {
        val rootView = holder.getView<View>(R.id.rootView)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val ivCollect = holder.getView<ImageView>(R.id.ivCollect)
        val songPendantView = holder.getView<Group>(R.id.songPendantView)
        val ivIconView = holder.getView<ImageView>(R.id.ivIcon)
        holder.setText(R.id.tvTitle, item.songName.toString())
        // Blank names are written as empty text so a reused row drops the previous singer.
        if (!item.singerName.isNullOrBlank()) {
            holder.setText(R.id.tvSingerName, item.singerName.toString())
        } else {
            holder.setText(R.id.tvSingerName, "")
        }

        Glide.with(context).asDrawable().load(item.coverImageUrl)
            .override(dp(48)).transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView(R.id.ivIcon))
        loadKtvCoverImage(songPendantView, ivIconView, item.coverImageUrl)

        // The non-empty check keeps two null ids from matching: item songId null and current
        // songId null would otherwise compare equal and mark the row as playing.
        val isPlaying = !item.songId.isNullOrEmpty() && getMusicMachineInfo()?.songId == item.songId
        rootView.isSelected = isPlaying
        holder.setGone(R.id.lotPlay, !isPlaying)
        // Both branches set an icon so a reused row always reflects its own collected flag.
        if (item.collected) {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_poke)
        } else {
            ivCollect.setImageResource(R.drawable.c_vp_icon_ktv_song_un_poke)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getViewOrNull<LottieAnimationView>(R.id.lotPlay)?.cancelAnimation()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Glide.with is called only while the activity is not finished, because Glide rejects
        // requests for a destroyed activity.
        if (!GlideUtils.isActivityFinished(context)) {
            holder.getViewOrNull<ImageView>(R.id.ivIcon)?.let {
                Glide.with(context).clear(it)
            }
        }
    }
}
