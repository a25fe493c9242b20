/*
 * Shows a list of chat bubbles with one selected row, tracked by selectIndex. selectIndex(Int,
 * View) moves the selection and refreshes only the old and new rows with a payload. That routes
 * them to the payload convert, which just toggles the highlight and radio views; a full bind also
 * sets the title and loads the image with 8dp rounded corners.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.ChatBubbleBean
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectBubblePrivilegeAdapter(layoutId: Int) : BaseQuickAdapter<ChatBubbleBean?, BaseViewHolder>(layoutId, null) {
    var selectIndex:Int = 0
    var oldIndex:Int = 0

    fun selectIndex(selectIndex: Int,v:View){
        // Reselecting the current row does nothing. Example: selectIndex is 0 and the call passes
        // 2, so oldIndex becomes 0, selectIndex becomes 2, and rows 2 and 0 are redrawn.
        if (this.selectIndex!=selectIndex){
            oldIndex = this.selectIndex
            this.selectIndex = selectIndex
            notifyItemChanged(selectIndex,v)
            notifyItemChanged(oldIndex,v)
        }
    }


    override fun convert(holder: BaseViewHolder, item: ChatBubbleBean?, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // The highlight shows when selectIndex equals the item's position in the data list; this
        // path does not reload the image.
        holder.setVisible(R.id.vSelectBg,selectIndex == getItemPosition(item))
        holder.setVisible(R.id.imgRadio,selectIndex == getItemPosition(item))
    }

    override fun convert(holder: BaseViewHolder, item: ChatBubbleBean?) {
        // A null item leaves the recycled views exactly as they were.
        if (item != null) {
            holder.getView<TextView>(R.id.tvBubbleTitle).text = item.commodityName
            Glide.with(context)
                .load(item.commodityUrl)
                .centerCrop()
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(Dp2pxUtils.dip2px(8f))))
                .into(holder.getView<ImageView>(R.id.imgBubble))
            holder.setVisible(R.id.vSelectBg,selectIndex == getItemPosition(item))
            holder.setVisible(R.id.imgRadio,selectIndex == getItemPosition(item))
        }
    }
}
