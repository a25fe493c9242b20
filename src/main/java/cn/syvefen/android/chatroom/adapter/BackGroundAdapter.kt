/*
 * Loads each background's URL into a rounded image tile with Glide and, on the first bind of
 * position 0, clicks that row once so its click handling runs without user input.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.BackgroundModel
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackGroundAdapter : BaseQuickAdapter<BackgroundModel, BaseViewHolder>(R.layout.item_background_atmosphere){

    /**
     * Corner radius is 8dp converted to pixels once and reused for every bind.
     */
    private var options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(Dp2pxUtils.dip2px(8f)))

    private var isFirstIn: Boolean = true

    override fun convert(holder: BaseViewHolder, item: BackgroundModel) {
        val image: RoundImageView = holder.getView(R.id.src_image)
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .asBitmap()
                .load(item.backgroundUrl).into(image)
        // isFirstIn makes this a one-shot action: binding position 0 again later, such as after
        // scrolling back, does not click again.
        if (holder.adapterPosition == 0 && isFirstIn) {
            holder.itemView.performClick()
            isFirstIn = false
        }
    }

}
