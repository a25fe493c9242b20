/*
 * Binds one header row of a multi-type RecyclerView list: a band name, a strip of band avatars or
 * an empty-state text, and a party notice. The caller hands data in through the public setDatas,
 * which only stores it in a field. onBindViewHolder ignores the model it is passed and binds from
 * that stored field through the private setDatas. Tapping the band area or the notice area opens
 * an in-app web page through the router.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.ChatRoomRingBoardLayout
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.square.R
import cn.syvefen.cpnt_voiceparty.bean.RingRoomPowerBandModel
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils

import com.belnonor.lightadapter.multiType.ItemProvider

import java.util.HashMap

class RingRoomPowerBandProvider :
    ItemProvider<RingRoomPowerBandModel, RingRoomPowerBandProvider.PowerVH>() {

    /**
     * Only stores the model; the views change the next time the row is bound.
     */
    fun setDatas(
        ringRoomPowerBandModel: RingRoomPowerBandModel,
    ) {
        this.ringRoomPowerBandModel = ringRoomPowerBandModel
    }

    private var ringRoomPowerBandModel: RingRoomPowerBandModel? = null

    /**
     * 数据准备
     */
    private fun setDatas(vh: PowerVH) {
        // With no stored model, binding returns at once and the row keeps whatever it showed when
        // inflated or last bound.
        ringRoomPowerBandModel ?: return
        // A null or empty name leaves the text the view already shows.
        if (!TextUtils.isEmpty(ringRoomPowerBandModel?.bandName)) {
            vh.tv_band_name.text = ringRoomPowerBandModel?.bandName
        }
        // A null or empty bandList shows the placeholder text and hides the avatar strip.
        // Otherwise the placeholder is hidden and the strip is shown and given the list.
        if (ListUtils.isEmpty(ringRoomPowerBandModel?.bandList)) {
            vh.tv_no_one_up_band.visibility = View.VISIBLE
            vh.rv_ring_board.visibility = View.GONE
        } else {
            vh.tv_no_one_up_band.visibility = View.GONE
            vh.rv_ring_board.visibility = View.VISIBLE
            vh.rv_ring_board.setHeadDatas(ringRoomPowerBandModel?.bandList)
        }
        // The night-mode flag read from shared preferences picks between two background drawables.
        if (SPUtils.getBoolean(R.string.sp_night_mode)) {
            vh.rl_all.setBackgroundResource(cn.syvefen.cpnt_voiceparty.R.drawable.shape_rect_orange_band_radius_25_alpha7)
        } else {
            vh.rl_all.setBackgroundResource(cn.syvefen.cpnt_voiceparty.R.drawable.c_vp_shape_rect_orange_band_radius_25)
        }
        // Listeners are set again on every bind, replacing the previous one. A tap logs a click
        // event before opening the power page. The empty map adds no extra parameters to the URL.
        vh.rl_all.setOnClickListener {
            RoomChatEventUtilsV2.trackClickGroupChatList_RoomValue()
            val paramMap = HashMap<String, String>()
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.ROOM_RING_POWER, paramMap))
                .withBoolean("isShare", false)
                .navigate()
        }
        if (!TextUtils.isEmpty(ringRoomPowerBandModel?.partyNotice)) {
            vh.tv_party_notice.text = ringRoomPowerBandModel?.partyNotice
        }
        // Uses the same route as the band area, but opens the notice page and makes no tracking
        // call.
        vh.rl_party_notice.setOnClickListener {
            val paramMap = HashMap<String, String>()
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.ROOM_NOTICE, paramMap))
                .withBoolean("isShare", false)
                .navigate()
        }
    }


    override fun onBindViewHolder(
        context: Context,
        model: RingRoomPowerBandModel,
        vh: PowerVH,
        position: Int

    ) {
        // The model and position arguments are not used; the data comes from the field set by the
        // public setDatas.
        setDatas(vh)
    }

    class PowerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is built, so binding does no lookups.
         */
        var rl_all: RelativeLayout = itemView.findViewById(cn.syvefen.cpnt_voiceparty.R.id.rl_all)
        var rl_party_notice: RelativeLayout = itemView.findViewById(cn.syvefen.cpnt_voiceparty.R.id.rl_party_notice)
        var tv_band_name: TextView = itemView.findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_band_name)
        var rv_ring_board: ChatRoomRingBoardLayout = itemView.findViewById(cn.syvefen.cpnt_voiceparty.R.id.rv_ring_band)
        var tv_no_one_up_band: TextView = itemView.findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_no_one_up_band)
        var tv_party_notice: TextView = itemView.findViewById(cn.syvefen.cpnt_voiceparty.R.id.tv_party_notice)

    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): PowerVH {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = layoutInflater.inflate(cn.syvefen.cpnt_voiceparty.R.layout.c_vp_layout_room_ring_power, viewGroup, false)
        return PowerVH(itemView)
    }


}
