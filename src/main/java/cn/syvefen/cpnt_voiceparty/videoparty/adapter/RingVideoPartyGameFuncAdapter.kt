/*
 * Shows game entries with Glide-loaded icons. The icon depends on whether the entry is the room's
 * currently open game and on whether the viewer owns the room; both are read from the
 * RingVideoPartyDriver singleton on each bind. Because that state is not cached, icons change only
 * when rows are rebound.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGameInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyGameFuncAdapter :
    BaseQuickAdapter<RingVideoPartyGameInfoModel, BaseViewHolder>(R.layout.c_vp_item_ring_video_party_game_func) {


    override fun convert(holder: BaseViewHolder, item: RingVideoPartyGameInfoModel) {
        val icon = holder.getView<ImageView>(R.id.ivIcon)
        // Open requires both that the game id matches playCode and that curModeOpen is true. With
        // no room model, curModeOpen is not true, so open is false.
        val open =
            ringVideoPartyRoomInfoModel?.curGameId == item.playCode && ringVideoPartyRoomInfoModel?.curModeOpen == true
        Glide.with(icon.context)
            .load(open.select(isOwner().select(item.closeIconUrl, item.playingIconUrl), item.iconUrl))
            .into(icon)
        // The red-point badge is hidden on every bind.
        holder.setText(R.id.tvName, item.playName.toString()).setVisible(R.id.tvRedPoint, false)
    }


    val ringVideoPartyRoomInfoModel: RingVideoPartyRoomInfoModel?
        get() {
            // Returns null when there is no driver instance or no container. Each access re-reads
            // the singleton, so one bind may query it twice.
            RingVideoPartyDriver.getInstance()?.container?.also {
                return it.getVideoRoomModel()
            }
            return null
        }

    private fun isOwner(): Boolean {
        // Without a driver instance, the viewer is treated as not the owner.
        return RingVideoPartyDriver.getInstance()?.isOwner() ?: false
    }

}
