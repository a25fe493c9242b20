/*
 * Supplies the row layout for view type 3 in a multi-type list of RingVideoPartyUserInfoModel rows
 * and labels the connect slot by role. The owner sees the icon with the invite label. A non-owner
 * already on a seat gets a hidden icon and the no-connection label. Anyone else sees the icon with
 * the apply label.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import android.widget.TextView

import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.isOnSeat
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyItemConnectProvider : BaseItemProvider<RingVideoPartyUserInfoModel>() {
    private val itemViewTypeValue = 3
    /**
     * Read from the driver on first access and then kept for this provider's lifetime, so later
     * binds reuse the first answer.
     */
    private val isOwner: Boolean by lazy { RingVideoPartyDriver.getInstance().isOwner() }

    private val layoutIdValue = R.layout.c_vp_layout_item_video_party_detail_connect
    override val itemViewType: Int get() {
        return itemViewTypeValue
    }

    override val layoutId: Int get() {
        return layoutIdValue
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.itemView?.layoutParams?.let {
            // The height is half of the screen width minus 2dp; e.g. a 1080 px screen with dp(2) =
            // 6 px gives (1080 - 6) / 2 = 537 px.
            it.height = (ScreenUtils.getScreenWidth() - dp(2)) / 2
        }
    }

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyUserInfoModel) {
        if (isOwner) {
            helper.setGone(R.id.ivConnect, false)
            helper.getView<TextView>(R.id.tvConnect).text = "邀请连线"
        } else {
            // If getInstance() returns null, the comparison with true fails, so the else branch
            // shows the apply label.
            if (RingVideoPartyDriver.getInstance()?.let { it.isOnSeat() } == true) {
                helper.setGone(R.id.ivConnect, true)
                helper.getView<TextView>(R.id.tvConnect).text = "暂无连线"
            } else {
                helper.setGone(R.id.ivConnect, false)
                helper.getView<TextView>(R.id.tvConnect).text = "申请连线"
            }
        }
    }
}
