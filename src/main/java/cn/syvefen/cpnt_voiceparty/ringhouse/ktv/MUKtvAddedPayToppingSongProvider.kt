/*
 * Renders one row of the added-songs list for a song that has a paid topping record. It is
 * registered in the list adapter under the PAY_TOPPING view type. convert fills in the title,
 * singer avatar and signature, cover, index, the delete and move-to-top buttons, and the payer
 * name and price. It then hands the row to updateStatus, which chooses the styling by row
 * position. The role checks read the current user's room info through the DataBus on every bind.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class MUKtvAddedPayToppingSongProvider(private val dataBus: DataBus?) : BaseItemProvider<KtvSongModel>() {

    /**
     * Read once, when the provider is built; when true, the move-to-top button is offered to any
     * user, not just owners and managers.
     */
    private val isShowPayTopping =  ChatRoomABTestUtil.isKtvToppingPay()
    override val layoutId: Int get() = R.layout.c_vp_item_ktv_pay_topping_song_added

    /**
     * Created on first cover load and then reused for every row bound by this provider.
     */
    private val glideRoundTransform by lazy { GlideRoundTransform(4) }

    /**
     * Both role checks fall back to false when the bus, the driver or the user's in-room info is
     * null.
     */
    private fun isManager(): Boolean = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isManager ?: false
    private fun isOwner(): Boolean = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false


    override val itemViewType: Int get() {
        return MUKtvAddedSongAdapter.PAY_TOPPING
    }

    /**
     * Only a successful load sets the drawable, because the cleared and failed callbacks are
     * empty; in those cases the view keeps its previous image. Nothing loads if the activity is
     * finished or the layout has no bg_topping view.
     */
    private fun loadLocalImage(holder: BaseViewHolder,@DrawableRes image:Int){
        if (GlideUtils.isActivityFinished(context)) return
        val imageView =  holder.getViewOrNull<MateImageView>(R.id.bg_topping)
        if (imageView == null) return
        Glide.with(imageView).asDrawable().load(image).into(object : CustomViewTarget<MateImageView, Drawable?>(imageView){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                imageView.setImageDrawable(resource)
            }

            override fun onResourceCleared(placeholder: Drawable?) {

            }

            override fun onLoadFailed(errorDrawable: Drawable?) {

            }

        })
    }

    private fun updateStatus(holder: BaseViewHolder,item: KtvSongModel){
        // The adapter never gives this view type to position 0, so position 1 is the first paid
        // row. Only that row gets orange text, the highlighted background and an icon that depends
        // on who paid.
        if (holder.layoutPosition == 1){
            holder.setTextColor(R.id.tvToppingName,ContextCompat.getColor(context,R.color.c_vp_color_DE7616))
            holder.setTextColor(R.id.tvToppingFlag,ContextCompat.getColor(context,R.color.c_vp_color_DE7616))
            holder.setTextColor(R.id.tvToppingPrice,ContextCompat.getColor(context,R.color.c_vp_color_DE7616))

            loadLocalImage(holder,R.drawable.c_vp_bg_item_added_ktv_topping)

            // The current user gets the my-topping icon when they are the payer; any other payer
            // gets the VIP-topping icon.
            if (item.ktvPayTopModel?.payUserId == DataCenter.getUserId()){
                holder.setImageResource(R.id.tvMyStatus,R.drawable.c_vp_icon_ktv_type_my_topping)
            }else{
                holder.setImageResource(R.id.tvMyStatus,R.drawable.c_vp_icon_ktv_type_vip_topping)
            }
            holder.setBackgroundResource(R.id.vBgPay,R.drawable.c_vp_bg_4corner_white)
        }else{
            holder.setTextColor(R.id.tvToppingName,ContextCompat.getColor(context,R.color.c_vp_color_E6FFFFFF))
            holder.setTextColor(R.id.tvToppingFlag,ContextCompat.getColor(context,R.color.c_vp_color_E6FFFFFF))
            holder.setTextColor(R.id.tvToppingPrice,ContextCompat.getColor(context,R.color.c_vp_color_FCC634))

            loadLocalImage(holder,R.drawable.c_vp_bg_item_added_ktv_topping_queue)

            holder.setImageResource(
                R.id.tvMyStatus,
                R.drawable.c_vp_icon_ktv_type_topping_queue
            )
            holder.setBackgroundResource(
                R.id.vBgPay,
                R.drawable.c_vp_bg_4corner_26fff6a4
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: KtvSongModel) {
        val singerAvatar = holder.getView<RingAvatarView>(R.id.ivSingerAvatar)
        val btnDelete = holder.getView<ImageView>(R.id.btnDelete)
        val btn2Top = holder.getView<ImageView>(R.id.btn2Top)
        holder.setText(R.id.tvTitle, item.songName.toString())
        item.playerUserBaseModel?.let {
            HeadHelper.setNewAvatar(singerAvatar, it.avatarName, it.avatarColor)
        }
        holder.setText(R.id.tvSingerName, item.playerUserBaseModel?.signature?.toString() ?: "")
        // When the activity is finishing, everything below is skipped, including updateStatus, so
        // those views keep their last bound values.
        if (GlideUtils.isActivityFinished(context)) return
        // The cover is decoded at 48dp and rounded. The default cover shows while it loads and
        // again if the load fails.
        Glide.with(context).asDrawable().load(item.coverImageUrl).override(dp(48))
            .transform(glideRoundTransform)
            .placeholder(R.drawable.c_vp_icon_ktv_song_default_cover)
            .error(R.drawable.c_vp_icon_ktv_song_default_cover)
            .into(holder.getView<ImageView>(R.id.ivIcon))
        // The index is 1-based; layout position 2 shows "3".
        holder.setText(R.id.tvIndex, (holder.layoutPosition + 1).toString())
        // Owners and managers can delete any row; other users can delete only a song they are the
        // player of.
        if (isOwner() || isManager()) {
            btnDelete.visibleOrGone(true)
            btnDelete.setImageResource(R.drawable.c_vp_icon_ktv_song_white_delete)
        }else if (item.playerUserBaseModel?.userId == DataCenter.getUserId()) {
                btnDelete.visibleOrGone(true)
                btnDelete.setImageResource(R.drawable.c_vp_icon_ktv_song_white_delete)
        } else {
            btnDelete.visibleOrGone(false)
        }
        // Rows at positions 0 and 1 never show the button. A row at position 3 shows it to owners
        // and managers, and to everyone when the AB flag is on.
        if ((isOwner() || isManager() || isShowPayTopping) && holder.layoutPosition > 1) {
            btn2Top.visibleOrGone(true)
            btn2Top.setImageResource(R.drawable.c_vp_icon_ktv_song_white_top)
        } else {
            btn2Top.visibleOrGone(false)
        }
        // The payer name and price are set only when the record exists; the price is formatted
        // from payAmount through a string resource.
        item.ktvPayTopModel?.apply {
            holder.setText(R.id.tvToppingName,this.paySignature)
            holder.setText(R.id.tvToppingPrice,String.format(context.getString(R.string.c_vp_ktv_pay_topping_price),this.payAmount))
        }

        // This runs last, so the position-based colours override any earlier styling.
        updateStatus(holder,item)
    }
}
