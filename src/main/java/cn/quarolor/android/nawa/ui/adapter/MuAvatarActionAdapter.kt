/*
 * Lists the avatar actions a user can pick. A full bind draws the selection overlay, the action
 * image and the tag image. A partial bind always reloads the tag, and it changes the overlay only
 * when the payloads contain KEY_PAYLOAD. Selection state is read from each item's isSelected
 * field.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Desc: 头像动作列表适配器
 */
class MuAvatarActionAdapter : BaseQuickAdapter<AvatarActionMo, BaseViewHolder>(R.layout.l_cm_meta_avatar_action_item) {

    companion object {
        /**
         * When a partial bind's payloads contain this value, the selection overlay is updated from
         * isSelected.
         */
        const val KEY_PAYLOAD = "REFRESH"
    }

    override fun convert(holder: BaseViewHolder, item: AvatarActionMo) {
        // The overlay is GONE rather than INVISIBLE, so unselected cells reserve no space for it.
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        val ivBgTag = holder.getView<ImageView>(R.id.ivBgTag)
        holder.getView<MateImageView>(R.id.mivAction).load(item.actionImgUrl)
        // Glide.with on a finished activity fails, so the tag load is skipped once the view's
        // activity is finished.
        if (!MateActivityUtil.isActivityFinished(ivBgTag.context)) {
            Glide.with(ivBgTag).load(item.tagUrl).into(ivBgTag)
        }
        bindTag(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: AvatarActionMo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // The tag is reloaded on every partial bind, whatever the payloads hold.
        bindTag(holder, item)
        if (payloads.contains(KEY_PAYLOAD)) {
            holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    }

    /**
     * This check and load match the full bind's tag step and are shared with the partial bind.
     */
    private fun bindTag(holder: BaseViewHolder, mo: AvatarActionMo) {
        val ivBgTag = holder.getView<ImageView>(R.id.ivBgTag)
        if (!MateActivityUtil.isActivityFinished(ivBgTag.context)) {
            Glide.with(ivBgTag).load(mo.tagUrl).into(ivBgTag)
        }
    }
}
