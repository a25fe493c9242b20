/*
 * Binds each BaseUserInfo row: HeadHelper draws the avatar from avatarName and avatarColor, and
 * the signature fills the text field. Implementing LoadMoreModule provides the loadMoreModule that
 * the activity uses for paging, load failures and the end of the list.
 */
package cn.syvefen.android.square.post

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.square.databinding.ItemPostInvisibleMemberLayoutBinding
import cn.syvefen.android.utils.HeadHelper

import com.chad.library.adapter.base.module.LoadMoreModule
import com.quarolor.component.componentlib.service.user.bean.BaseUserInfo

internal class PostInVisibleMemberAdapter :
    BaseBindingAdapter<BaseUserInfo, ItemPostInvisibleMemberLayoutBinding>(), LoadMoreModule {

    override fun convertPlus(
        binding: ItemPostInvisibleMemberLayoutBinding,
        item: BaseUserInfo
    ) {
        HeadHelper.setNewAvatar(binding.itemAvatarView, item.avatarName, item.avatarColor)
        binding.itemSignature.text = item.signature
    }
}
