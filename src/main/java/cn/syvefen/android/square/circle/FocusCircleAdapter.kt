/*
 * Lists the circles the user follows. Each row shows the icon, name, member count and an unread
 * dot. A tap logs a click event, then routes to the circle page by circleId.
 */
package cn.syvefen.android.square.circle

import android.view.View
import androidx.lifecycle.LifecycleObserver
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.bean.Circle
import cn.syvefen.android.square.databinding.MyFocusCircleItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FocusCircleAdapter: BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.my_focus_circle_item), LifecycleObserver {

    lateinit var binding: MyFocusCircleItemBinding

    override fun convert(holder: BaseViewHolder, item: Circle) {
        binding = MyFocusCircleItemBinding.bind(holder.itemView)
        binding.root.setTag(R.id.key_item_post, item)
        // The listener is set on every bind, so the click uses the item now in this row rather
        // than one it held before recycling.
        binding.root.setOnClickListener {
            SquareEventV2.trackClickCircleClk(item)
            RingRouter.instance()
                .build("/square/circle?circleId=${item.circleId}")
                .navigate()
        }
        // The icon loads into a 42dp square, centre-cropped with corner radius 6, with the default
        // circle icon as placeholder.
        binding.circleIcon
            .setPlaceHolder(R.drawable.circle_icon_default)
            .setSize(42.getDp(), 42.getDp())
            .centerCrop()
            .setRadius(6)
            .load(item.iconUrl)
        binding.circleName.text = item.name
        binding.circleSubInfo.text = "${item.followersNumStr}成员"
        // The dot uses GONE rather than INVISIBLE, so it takes no space when nothing is unread.
        binding.circleRedDot.visibility = if (item.unread) {
            View.VISIBLE
        } else View.GONE
    }
}
