/*
 * Provides view type 2 of a multi-type list: a banner row whose item is a list of OperationModel
 * entries, bound into a ChatRoomBannerView. Each new holder is sized from the screen width and
 * linked to the parent adapter.
 */
package cn.syvefen.android.chatroom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.view.ChatRoomBannerView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatRoomBannerProvider<T>(var multiChatRoomAdapter: MultiChatRoomAdapter<T>) : BaseItemProvider<T>() {
    override val itemViewType = 2
    override val layoutId = R.layout.c_ct_item_chat_room_banner

    /**
     * Computed once per provider as screen width less 32dp. For example, a 1080px screen at 3x
     * density gives 984px, so the height below is 984 / 4.23 ≈ 232.6, truncated to 232.
     */
    var itemWidth = ScreenUtils.getScreenWidth() - dp(32)
    // banner height follows the width at a fixed aspect ratio
    var itemHeight = (itemWidth/4.23).toInt()


    override fun convert(helper: BaseViewHolder, item: T) {
        val chatRoomBean = item as? MutableList<OperationModel>
        if (chatRoomBean != null) {
            (helper.itemView as? ChatRoomBannerView)?.bindData(chatRoomBean)
        }
    }


    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.getLayoutParams()
        // Only RecyclerView.LayoutParams carry margins, so the size and the 12dp top margin are
        // applied only in that case; any other params stay as inflated.
        when (layoutParams) {
            is RecyclerView.LayoutParams -> {
                layoutParams.apply {
                    this.width = itemWidth
                    this.height = itemHeight
                    this.topMargin = dp(12)
                }
                viewHolder.itemView.setLayoutParams(layoutParams)

            }
        }
        (viewHolder.itemView as? ChatRoomBannerView)?.setAdapter(multiChatRoomAdapter)
    }
}
