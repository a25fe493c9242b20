/*
 * Binds group members into a list row with a generated avatar, an optional pendant and a delete
 * overlay. A refresh that carries a payload can simply reveal the overlay, while every other
 * refresh rebinds the whole row through the two-argument convert.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.HeadKtHelper
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectFriendListAdapter :
    BaseQuickAdapter<GroupUserModel,BaseViewHolder>(R.layout.c_ct_item_friend_list_del_mode){

    override fun convert(holder: BaseViewHolder, model: GroupUserModel, payloads: List<Any>) {
        super.convert(holder, model, payloads)
        // A partial refresh only reveals the overlay for members whose deleteStatus is 1, and
        // leaves the avatar untouched. A payload refresh for any other status falls through to the
        // full bind, which hides the overlay.
        if (payloads.isNotEmpty() && model != null && model.deleteStatus == 1) {
            holder.getView<View>(R.id.bg_delete).visibility = View.VISIBLE
        } else {
            convert(holder, model)
        }
    }

    override fun convert(holder: BaseViewHolder, model: GroupUserModel) {
        // A full bind sets the overlay from the model's deleteStatus, so a recycled row never keeps another
        // member's marker.
        holder.getView<View>(R.id.bg_delete).visibility = if (model?.deleteStatus == 1) View.VISIBLE else View.INVISIBLE
        HeadHelper.setNewAvatar(holder.getView<RingAvatarView>(R.id.img_head), model?.avatarName,model?.avatarColor)
        HeadKtHelper.loadAvatarPendant(
            model?.commodityUrl,
            holder.getView(R.id.img_head),
            ScreenUtils.dpToPx(45F).toInt()
        )
    }
}
