/*
 * Binds each KtvSongModel to a recommended-song row, showing either a rounded 40dp cover or, when
 * the song carries naming info, a pendant group with an avatar in its place. A row counts as
 * selected when its songId equals the current song's id, which is read through the ring house
 * driver from the DataBus. When a holder is recycled, its pending cover request is cleared, unless
 * the activity has already finished.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

/**
 * dataBus may be null, in which case getCurSong returns null and no row is ever marked selected.
 */
class KtvRecommendSongAdapter(private val dataBus: DataBus?): BaseQuickAdapter<KtvSongModel, BaseViewHolder>(R.layout.c_vp_item_ktv_recommend_song, null), LoadMoreModule {
    /**
     * Lazy, so one radius-4 transform is created and shared by every row's Glide request.
     */
    private val glideRoundTransform: GlideRoundTransform by lazy {
        GlideRoundTransform(4)
    }
    /**
     * Returns null when the driver, the stored MyKtvSongInfo or its curSong is missing.
     */
    private fun getCurSong(): KtvSongModel? {
        return getRingHouseDriver(dataBus)?.getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)?.curSong
    }

    /**
     * The same default drawable serves as placeholder and error image, so a failed or missing
     * coverUrl still shows the default cover.
     */
    private fun loadKtvCoverImage(pendantView: Group, coverImageView: ImageView, coverUrl: String?) {
        Glide.with(context)
            .asDrawable().load(coverUrl).override(dp(40)).transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(coverImageView)
        pendantView.letGone()
        coverImageView.letVisible()
    }

    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val rootView = holder.getView<View>(R.id.rootView)
        val pendantView = holder.getView<Group>(R.id.songPendantView)
        val avatarView = holder.getView<RingAvatarView>(R.id.ivAvatar)
        val coverImageView = holder.getView<ImageView>(R.id.ivRecommendIcon)
        val singerNameView = holder.getView<TextView>(R.id.tvSingerName)
        holder.getView<TextView>(R.id.tvTitle).text = item.songName.toString()
        // Blank names are written as empty text because holders are reused and would otherwise
        // keep the previous row's singer.
        if (!item.singerName.isNullOrBlank()) {
            singerNameView.text = item.singerName.toString()
        } else {
            singerNameView.text = ""
        }
        Glide.with(context)
            .asDrawable().load(item.coverImageUrl).override(dp(40)).transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(coverImageView)
        // 冠名信息
        val namingInfo = item.namingInfo
        // Both branches set visibility explicitly, since a recycled holder keeps whatever state
        // its last row left. Invisible keeps the cover's layout space while the pendant shows.
        if (namingInfo != null) {
            coverImageView.letInvisible()
            pendantView.letVisible()
            HeadHelper.setNewAvatar(avatarView, namingInfo.avatarName, namingInfo.avatarColor)
        } else {
            loadKtvCoverImage(pendantView, coverImageView, item.coverImageUrl)
        }
        // 选中
        rootView.isSelected = if (!item.songId.isNullOrEmpty()) {
            // The emptiness guard matters: with a null item id and no current song, null == null
            // would otherwise mark the row selected.
            getCurSong()?.songId == item.songId
        } else {
            false
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Glide.with(context) can fail once the activity is finished, so clearing is skipped then.
        if (!GlideUtils.isActivityFinished(context)) {
            holder.getViewOrNull<ImageView>(R.id.ivRecommendIcon)?.let {
                Glide.with(context).clear(it)
            }
        }
    }
}
