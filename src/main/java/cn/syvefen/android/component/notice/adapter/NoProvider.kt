/*
 * Fallback row for items that no other provider claims. It binds nothing to its placeholder layout
 * and only logs the item's runtime class, so unexpected data shows up in the logs.
 */
package cn.syvefen.android.component.notice.adapter

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.ChatLogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoProvider : BaseItemProvider<Any>() {
    override fun convert(helper: BaseViewHolder, item: Any) {
        ChatLogUtils.logI("notice list fragment error type: ${item.javaClass}")
    }

    override val itemViewType: Int
        get() = NoticeListAdapter.TYPE_NONE

    override val layoutId: Int
        get() = R.layout.c_ct_none_type

}
