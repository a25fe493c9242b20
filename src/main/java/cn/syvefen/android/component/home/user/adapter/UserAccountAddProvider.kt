/*
 * Supplies the add-account row; its layout is static, so convert fills nothing in.
 */
package cn.syvefen.android.component.home.user.adapter

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.component.home.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAccountAddProvider : BaseItemProvider<Mine>() {
    override val itemViewType: Int
        get() = UserAccountAdapter.ITEM_TYPE_ADD

    override val layoutId: Int
        get() = R.layout.c_usr_item_user_account_add

    override fun convert(helper: BaseViewHolder, item: Mine) {

    }

}
