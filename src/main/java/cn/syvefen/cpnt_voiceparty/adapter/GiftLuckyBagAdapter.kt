/*
 * Shows lucky bag entries with a remote background, an avatar, a title and tip derived from level,
 * and a highlight on the selected entry. A full bind loads all of these, while a payload bind
 * reloads only the background and the highlight. Images are loaded with Glide, and load-more
 * support comes from LoadMoreModule. selectItem is public but neither convert reads it;
 * highlighting follows each model's own selected flag.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LuckBagModel
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GiftLuckyBagAdapter :
    BaseQuickAdapter<LuckBagModel, BaseViewHolder>(R.layout.c_vp_gift_lucky_bag_item), LoadMoreModule {

    var selectItem : LuckBagModel? = null
    /**
     * Both convert overloads call this, so every bind starts a new background request for the
     * row's current URL.
     */
    private fun bindBackground(holder: BaseViewHolder, item: LuckBagModel){
        val consItem = holder.getView<ConstraintLayout>(R.id.consItem)

        // SimpleTarget is not bound to the view's request lifecycle, so the view is tagged with
        // the URL it should show and a load for another URL is ignored.
        consItem.setTag(R.id.consItem, item.backgroundUrl)
        Glide.with(consItem).asDrawable().load(item.backgroundUrl)
            .into(object : SimpleTarget<Drawable?>() {

                // Clearing the target leaves whatever background the view already has.
                override fun onLoadCleared(placeholder: Drawable?){

                }

                override fun onResourceReady(
                    drawable: Drawable,
                    transition: Transition<in Drawable?>?

                ) {
                    if (consItem.getTag(R.id.consItem) == item.backgroundUrl) {
                        consItem.background = drawable
                    }
                }
            })
    }

    override fun convert(holder: BaseViewHolder, item: LuckBagModel) {
        val ivAvatar = holder.getView<ImageView>(R.id.avatar)
        val tvTitle = holder.getView<TextView>(R.id.name)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        bindBackground(holder,item)
        val picUrl = item.picUrl
        // With a null URL no request is made, so the recycled ImageView is cleared instead.
        if (picUrl != null) {
            Glide.with(ivAvatar)
                .load(picUrl)
                .into(ivAvatar)
        } else {
            Glide.with(ivAvatar).clear(ivAvatar)
            ivAvatar.setImageDrawable(null)
        }
        run {
            // Title and tip are both mapped from level alone.
            tvTitle.text = RoomDialogUtil.mapLevelToName(item.level)
            tvContent.text =RoomDialogUtil.mapLevelToTip(item.level)
        }
        holder.getView<View>(R.id.itemBg).run {
            if (item.selected) {
                setBackgroundResource(R.drawable.c_vp_bg_lucky_bag_selected)
            } else {
                // Resource 0 removes the background, so an unselected row drops a highlight left
                // over from recycling.
                setBackgroundResource(0)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: LuckBagModel, payloads: List<Any>) {
        // Only the background and the highlight refresh here; the avatar, title and tip keep what
        // the last full bind set.
        super.convert(holder, item, payloads)
        bindBackground(holder,item)
        holder.getView<View>(R.id.itemBg).run {
            if (item.selected) {
                setBackgroundResource(R.drawable.c_vp_bg_lucky_bag_selected)
            } else {
                setBackgroundResource(0)
            }
        }
    }
}
