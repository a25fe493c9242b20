/*
 * Group chat system tip row that supplies only its layout and view type 1036 to the base provider.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.chat.R

class GroupCommonTipsProvider : BaseSystemProvider() {

    override val layoutId: Int = R.layout.c_ct_item_group_chat_promt

    override val itemViewType: Int = 1036
}
