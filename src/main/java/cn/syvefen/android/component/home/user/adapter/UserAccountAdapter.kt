/*
 * Chooses the row kind for each account: a non-empty userIdEcpt gives an account row, an empty or
 * null one gives the add row.
 */
package cn.syvefen.android.component.home.user.adapter

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class UserAccountAdapter : BaseProviderMultiAdapter<Mine>() {
    companion object {

        const val ITEM_TYPE_NORMAL = 1
        const val ITEM_TYPE_ADD = 2
    }

    init {
        addItemProvider(UserAccountItemProvider())
        addItemProvider(UserAccountAddProvider())
    }

    override fun getItemType(data: List<Mine>, position: Int): Int {
       return if (!TextUtils.isEmpty(data[position].userIdEcpt)) {
            ITEM_TYPE_NORMAL
        } else {
            ITEM_TYPE_ADD
        }
    }

    /**
     * Only account rows bound after this call use the new mode, since nothing here rebinds items.
     */
    fun setDisplayMode(displayMode: Int) {
        (getItemProvider(ITEM_TYPE_NORMAL) as? UserAccountItemProvider)?.setDisplayMode(displayMode)

    }


}
