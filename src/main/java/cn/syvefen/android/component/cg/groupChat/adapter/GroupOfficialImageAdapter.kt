/*
 * Binds official background image URLs, loading each into its ImageView with Glide and showing a
 * check box when the URL is in the view model's mOfficialSelectedPics. Payload updates only
 * refresh the check box, while full binds also reload the image.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.cg.vm.GroupChatImageViewModel
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

/**
 * 群聊背景adapter
 */
class GroupOfficialImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_ct_official_image_item) {
    /**
     * Stays null until setViewModel is called; until then every check box is hidden.
     */
    private var groupChatImageViewModel: GroupChatImageViewModel? = null
    fun setViewModel(groupChatViewModel: GroupChatImageViewModel) {
        groupChatImageViewModel = groupChatViewModel
    }

    override fun convert(holder: BaseViewHolder, item: String, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // An empty payload list means a full rebind; any payload only toggles the check box and
        // skips another image load.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            val isShowCheck = groupChatImageViewModel?.mOfficialSelectedPics?.contains(item)
                ?: false
            holder.setVisible(R.id.chek_box, isShowCheck)
        }
    }

    override fun convert(holder: BaseViewHolder, bgUrl: String) {
        val context = holder.itemView.context
        GlideApp.with(context)
            .load(bgUrl)
            .into(holder.getView<View>(R.id.official_image) as ImageView)

        val isShowCheck = groupChatImageViewModel?.mOfficialSelectedPics?.contains(bgUrl) ?: false
        holder.setVisible(R.id.chek_box, isShowCheck)
    }
}
