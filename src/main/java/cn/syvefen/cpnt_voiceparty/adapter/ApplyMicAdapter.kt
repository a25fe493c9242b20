/*
 * Binds rows of a mic-apply list that supports load-more paging, handing each RoomUser and the
 * shared DataBus to the row's ApplyMicView.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.widget.ApplyMicView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The data argument becomes the base adapter's data, so its rows show at once.
 */
class ApplyMicAdapter(
    private val dataBus: DataBus?,
    data: MutableList<RoomUser>
) : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_apply_mic_card, data),
    LoadMoreModule {

    /**
     * A row whose layout lacks applyMicView is left unbound; dataBus may be null and is passed on
     * as is.
     */
    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        val applyMicView = holder.getViewOrNull<ApplyMicView>(R.id.applyMicView)
        applyMicView?.initData(dataBus, item)
    }

}
