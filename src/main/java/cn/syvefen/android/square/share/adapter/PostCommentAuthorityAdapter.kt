/*
 * Binds each comment permission option to a row. It shows the option's name and copies
 * item.isSelected onto both the label and the check icon, so selector drawables can style the
 * chosen row.
 */
package cn.syvefen.android.square.share.adapter

import cn.melvono.lib.ring_entity.square.PostCommentAuthorityModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import com.syvefen.android.share.databinding.ItemPostCommentAuthorityLayoutBinding

class PostCommentAuthorityAdapter : BaseBindingAdapter<PostCommentAuthorityModel, ItemPostCommentAuthorityLayoutBinding>() {
    override fun convertPlus(
        binding: ItemPostCommentAuthorityLayoutBinding,
        item: PostCommentAuthorityModel
    ) {
        binding.tvAuthority.text = item.commentAccessTypeName
        binding.tvAuthority.isSelected = item.isSelected
        binding.ivSelected.isSelected = item.isSelected
    }
}
