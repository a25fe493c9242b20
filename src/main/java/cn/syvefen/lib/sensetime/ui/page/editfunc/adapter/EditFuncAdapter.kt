/*
 * Binds EditFuncInfo entries into rows of an icon and a name for the edit function bar.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.client.component.middle.platform.base.VBViewHolder
import cn.syvefen.lib.sensetime.databinding.LCmImageEditBottomItemFuncViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.bean.EditFuncInfo

class EditFuncAdapter : BaseBindingAdapter<EditFuncInfo, LCmImageEditBottomItemFuncViewBinding>() {
    override fun convertPlus(
        binding: LCmImageEditBottomItemFuncViewBinding,
        item: EditFuncInfo
    ) {
        // A null resId skips the call, leaving the icon view unchanged.
        item.resId?.let { binding.ivItemFucIcon.setImageResource(it) }
        binding.tvItemFuncName.text = item.funcName ?: ""
    }

    override fun onItemViewHolderCreated(
        viewHolder: VBViewHolder<LCmImageEditBottomItemFuncViewBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The fake-bold paint flag is set once per created holder rather than on every bind, since
        // it does not depend on the item.
        viewHolder.vb.tvItemFuncName.paint.isFakeBoldText = true
    }
}
