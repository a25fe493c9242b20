/*
 * Binds each post visibility option to a row. For the row named BLOCK, it also shows a summary of
 * the users stored through setAccessUserList. Call setAccessUserList before the rows are bound,
 * because the adapter does not refresh its rows itself. The tvBlock view is registered as a child
 * click target and is given a larger touch area.
 */
package cn.syvefen.android.square.share.adapter

import android.content.res.Resources
import android.util.TypedValue
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.client.component.middle.platform.base.VBViewHolder
import cn.syvefen.android.square.R
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.ItemPostAuthorityLayoutBinding
import cn.syvefen.lib.utils.ext.expandTouchArea
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.quarolor.component.componentlib.service.user.bean.BaseUserInfo

class PostAuthorityAdapter : BaseBindingAdapter<PostVisibility, ItemPostAuthorityLayoutBinding>() {

    private var accessUserList: List<BaseUserInfo>? = null
    private var accessCount: Int = 0

    init {
        addChildClickViewIds(R.id.tvBlock)
    }

    /**
     * Appends each user's signature followed by a separator. Before adding the next user, if the
     * text is already longer than 12 characters, it cuts the text to 12 and appends "...". For
     * example, with "alice", "bob" and "carol", the text reaches 10 characters and then 16, and
     * the loop ends without cutting. If the list is empty, only the suffix is returned.
     */
    private fun getBlockUserInfo(): String {
        var blockedName = ""
        for (user in accessUserList.orEmpty()) {
            if (blockedName.length > 12) {
                blockedName = blockedName.substring(0, 12)
                blockedName += "..."
                break
            } else {
                blockedName = "$blockedName${user.signature}、"
            }
        }
        // The suffix includes accessCount only when it is above 1. accessCount is passed in by the
        // caller and is not the size of the list.
        blockedName += if (accessCount > 1) "等${accessCount}人不可见" else "不可见"
        return blockedName
    }

    fun setAccessUserList(list: List<BaseUserInfo>?, count: Int) {
        accessUserList = list
        accessCount = count
    }

    override fun convertPlus(
        binding: ItemPostAuthorityLayoutBinding,
        item: PostVisibility) {
        binding.tvAuthority.text = item.showText
        val list = accessUserList
        // Only the BLOCK constant with a non-empty list shows tvBlock. Every other row hides it,
        // because a recycled row keeps its old visibility.
        if("BLOCK" == item.name && list != null && list.isNotEmpty()) {
            binding.tvBlock.letVisible()
            binding.tvBlock.text = getBlockUserInfo()
        } else {
            binding.tvBlock.letGone()
        }
    }

    override fun onItemViewHolderCreated(viewHolder: VBViewHolder<ItemPostAuthorityLayoutBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Converts 0, 10, 5 and 5 dp to pixels with the system display metrics, not the app's own
        // metrics.
        viewHolder.vb.tvBlock.expandTouchArea(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
        )
    }
}
