/*
 * Binds a preview avatar row for view type 1. It takes all of its state from userOwnAvatarInfo and
 * uses that to show the icon, a download icon, a progress animation and a selected mark. When that
 * info is null, no view is touched.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import android.view.View
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniversePreviewAvatarItemBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUPreviewItemProvider:BaseItemProvider<NawaAvatarMo>() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.l_cm_meta_universe_preview_avatar_item

    override fun convert(helper: BaseViewHolder, item: NawaAvatarMo) {
        context = helper.itemView.context
        val binding = LCmMetaUniversePreviewAvatarItemBinding.bind(helper.itemView)
        if (item.userOwnAvatarInfo!=null){
            item.userOwnAvatarInfo?.avatarIcon?.let { binding.mivAvatar.load(it) }
            // The download icon shows only when percent is 0 or less and isExist is not true. For
            // example, percent 0 with isExist null gives VISIBLE, and percent 40 gives GONE.
            binding.ivDownload.visibility = if (item.userOwnAvatarInfo!!.percent > 0 || item.userOwnAvatarInfo!!.isExist == true) View.GONE else View.VISIBLE
            // The progress animation needs percent above 0 and isExist exactly false. So percent
            // 40 with isExist null hides both this view and the download icon.
            binding.lavPercent.visibility = if (item.userOwnAvatarInfo!!.percent > 0&& item.userOwnAvatarInfo!!.isExist == false) View.VISIBLE else View.GONE
            if (item.userOwnAvatarInfo!!.selected){
                binding.ivSelected.visibility = View.VISIBLE
            }else{
                binding.ivSelected.visibility = View.GONE
            }
        }
    }
}
