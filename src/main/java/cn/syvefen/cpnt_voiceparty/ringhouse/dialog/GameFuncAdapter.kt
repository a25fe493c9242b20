/*
 * Binds game-function entries to grid cells, showing the icon, name and red dot. On each bind, it
 * recomputes the item's isOpen from the current room info, which it reads through dataBus. An open
 * game shows its close icon in place of its normal one.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameFuncAdapter(private val dataBus: DataBus?) :
    BaseQuickAdapter<BottomMoreFunction, BaseViewHolder>(R.layout.c_vp_item_game_func) {
    override fun convert(holder: BaseViewHolder, item: BottomMoreFunction) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        // The result is written back into the item. For example, curGameId 5, item.id 5 and
        // curModeOpen true give isOpen true, so the close icon loads. A null roomInfo gives false.
        item.isOpen = (roomInfo?.curGameId == item.id) && (roomInfo?.curModeOpen == true)
        Glide.with(ivIcon.context).load(if (item.isOpen) item.closeIconUrl else item.url).into(ivIcon)
        holder.setText(R.id.tvName, item.name.toString())
            .setVisible(R.id.tvRedPoint, item.showRedDot)
    }

    /**
     * Fetched again on every access from the driver under KEY_ROOM_INFO, so each bind sees the
     * latest room state.
     */
    val roomInfo: RoomInfo?
        get() = dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_INFO)
}
