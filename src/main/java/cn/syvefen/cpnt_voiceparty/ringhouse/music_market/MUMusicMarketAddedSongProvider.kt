/*
 * Binds one added-song row (view type 1) of the music market's multi-type list. convert fills
 * three independent parts of the row. The singer part picks highlight or plain styling by
 * comparing singerUserDTO.userId with the current user's id, which is cached in userId. The picker
 * part does the same with userPickSongInfoDTO. The button is chosen from item.isPlaying, the room
 * role looked up through dataBus on each bind, and whether the singer is the current user.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean.MusicMarketPlaySongInfoBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUMusicMarketAddedSongProvider(private val dataBus: DataBus?) : BaseItemProvider<MusicMarketPlaySongInfoBean>() {

    /**
     * Any null along the dataBus, driver and room-info chain yields false, so a row bound without
     * room state shows no manager controls.
     */
    private fun isManager(): Boolean {
        return dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isManager ?: false
    }

    private fun isOwner(): Boolean {
        return dataBus.getRingHouseDriver()?.getMyInfoInRoom()?.isOwner ?: false
    }

    /**
     * Read on the first bind that needs it and then reused for every later row this provider
     * binds.
     */
    private val userId by lazy {
        DataCenter.getUserId()
    }

    /**
     * The adapter sends items of type 1 to this provider. The sibling providers here claim 2 and
     * 3.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_music_market_added
    }

    override fun convert(holder: BaseViewHolder, item: MusicMarketPlaySongInfoBean) {
        val imgAvatarView = holder.getView<RingAvatarView>(R.id.imgAvatarView)
        val tvSongName = holder.getView<TextView>(R.id.tvSongName)
        val tvBtn = holder.getView<TextView>(R.id.tvBtn)
        // Each branch sets the background, the divider colour, the name colour and the text. A
        // recycled holder keeps its previous row's styling, so any property left unset would carry
        // over from that row.
        item.singerUserDTO?.let {
            HeadHelper.setNewAvatar(imgAvatarView, it.avatarName, it.avatarColor)
            if (it.userId == userId) {
                holder.setBackgroundResource(R.id.itemView, R.drawable.c_vp_bg_item_music_market_added_me)
                holder.setBackgroundColor(R.id.vSplit, Color.parseColor("#2C4041"))
                tvSongName.setTextColor(ContextCompat.getColor(context, R.color.color_25D4D0))
                tvSongName.text = "${it.signature}(我)"
            } else {
                holder.setBackgroundResource(R.id.itemView, R.drawable.c_vp_bg_item_music_market_added_other)
                holder.setBackgroundColor(R.id.vSplit, Color.parseColor("#434343"))
                tvSongName.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
                tvSongName.text = it.signature
            }
        } ?: kotlin.run {
            tvSongName.text = ""
            tvSongName.setTextColor(ContextCompat.getColor(context, R.color.color_ededed))
            holder.setBackgroundColor(R.id.vSplit, Color.parseColor("#434343"))
            holder.setBackgroundResource(R.id.itemView, R.drawable.c_vp_bg_item_music_market_added_other)
        }
        val tvSingerName = holder.getView<TextView>(R.id.tvSingerName)
        val tvSongSingerName = holder.getView<TextView>(R.id.tvSongSingerName)
        val tvLeaveMsg = holder.getView<TextView>(R.id.tvLeaveMsg)
        // The same id comparison decides the picker's highlight, independently of the singer check
        // above.
        item.userPickSongInfoDTO?.let {
            if (it.userId == userId) {
                tvSingerName.setTextColor(ContextCompat.getColor(context, R.color.color_25D4D0))
                tvSingerName.text = "点歌人：${it.signature}(我)"
            } else {
                tvSingerName.setTextColor(Color.WHITE)
                tvSingerName.text = "点歌人：${it.signature}"
            }
            tvSongSingerName.text = "《${it.songName}》"
            // Only the visibility of tvLeaveMsg is toggled here, and no text is set on it. A null
            // message and an empty message both hide it.
            if (it.message.isNullOrEmpty()) {
                tvLeaveMsg.visibility = View.GONE
            } else {
                tvLeaveMsg.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            tvSingerName.text = ""
            tvSongSingerName.text = ""
            tvLeaveMsg.visibility = View.GONE
        }

        // The branches are checked in order. While playing, an owner or manager gets the end
        // button. Otherwise the singer themself gets it. Everyone else gets the list-style label.
        // For example, a non-manager viewing someone else's playing song falls through to the last
        // branch.
        if (item.isPlaying && (isOwner() || isManager())) {
            tvBtn.setBackgroundResource(R.drawable.c_vp_item_bg_flag_music_market_added_end)
            tvBtn.setTextColor(Color.WHITE)
            tvBtn.text = "演唱结束"
        } else if (item.isPlaying && item.singerUserDTO?.userId == userId) {
            tvBtn.setBackgroundResource(R.drawable.c_vp_item_bg_flag_music_market_added_end)
            tvBtn.setTextColor(Color.WHITE)
            tvBtn.text = "演唱结束"
        } else {
            tvBtn.setBackgroundResource(R.drawable.c_vp_item_bg_flag_music_market_added)
            tvBtn.setTextColor(ContextCompat.getColor(context, R.color.color_25D4D0))
            // A null singer makes the comparison false unless userId is also null.
            tvBtn.text = (item.singerUserDTO?.userId == userId).select("我的歌单", "Ta的歌单")
        }
    }
}
