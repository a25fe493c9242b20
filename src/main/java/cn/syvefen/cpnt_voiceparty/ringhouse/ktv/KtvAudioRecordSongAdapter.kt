/*
 * Binds each recorded KTV song to a list row: title as song and singer, a relative creation time
 * with the duration in seconds, a play or pause icon, and a rounded cover loaded by Glide. The
 * icon depends on currentPlayId, which callers set; the adapter reads it only in convert, so a
 * change appears once rows are rebound.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvAudioRecordBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

/**
 * 歌曲录制
 */
class KtvAudioRecordSongAdapter(private val dataBus: DataBus?) :
    BaseQuickAdapter<KtvAudioRecordBean, BaseViewHolder>(R.layout.c_vp_item_ktv_audio_record) {
    //当前播放的id
    var currentPlayId: String? = null

    /**
     * One instance, built on first use, is reused for every row's cover request.
     */
    private val glideRoundTransform by lazy {
        GlideRoundTransform(4)
    }

    //格式化时间
    private fun formatTime(time: Long): String {
        // Elapsed whole seconds; a future time gives a negative value and falls into the first
        // branch. Example: 7,500 s ago gives 7500 / 3600 = 2 hours.
        val diff = (System.currentTimeMillis() - time) / 1000
        val minute = 60
        val hour = 60 * minute
        val day = 24 * hour
        return when {
            diff < minute -> "刚刚"
            diff < hour -> "${diff / minute}分钟前"
            diff < day -> "${diff / hour}小时前"
            else -> "${diff / day}天前"
        }
    }

    /**
     * A null createTime counts as the epoch, so it shows as many days ago; a null audioDuration
     * shows 0, and milliseconds are truncated, so 5999 becomes 5.
     */
    override fun convert(holder: BaseViewHolder, item: KtvAudioRecordBean) {
        //歌名
        holder.setText(R.id.tvTitle, "${item.songName}-${item.singerName}")
        //多久前 + （时长）
        holder.setText(
            R.id.tvSingerName,
            "${formatTime(item.createTime ?: 0)}(${item.audioDuration?.div(1000) ?: 0}秒)"
        )
        //播放/暂停图标
        val select = currentPlayId == item.id
        // The icon depends on whether this row's id equals currentPlayId; a null currentPlayId
        // matches only rows whose id is also null.
        val imageResource = select.select(
            R.drawable.c_vp_ktv_audio_record_play,
            R.drawable.c_vp_ktv_audio_record_pause
        )
        holder.setImageResource(R.id.imgPlay, imageResource)
        //歌曲封面
        Glide.with(context)
            .asDrawable()
            .load(item.imageUrl)
            .override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView<ImageView>(R.id.ivIcon))
    }
}
