package cn.syvefen.android.component.home.user.adapter

import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView
import cn.syvefen.android.lib.common.utils.setLastClickTime
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows each account row and passes it the display mode and whether it sits at the top.
 */
class UserAccountItemProvider : BaseItemProvider<Mine>() {
    /**
     * One value for the whole provider, so every account row shares it.
     */
    private var displayMode = 1
    override val itemViewType: Int
        get() = UserAccountAdapter.ITEM_TYPE_NORMAL
    override val layoutId: Int
        get() = R.layout.c_usr_item_user_account_provider

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        super.onViewHolderCreated(viewHolder, i)

        // The listener is attached once per created holder, not per bind, and uses no item data.
        val deleteView = (viewHolder.getView<RingUserAccountItemView>(R.id.user_account_view))
            .findViewById<TextView>(R.id.tv_delete)
        // records the click time so repeated taps can be throttled
        deleteView.setOnClickListener {
            deleteView.setLastClickTime(System.currentTimeMillis())
        }


    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode

    }

    override fun convert(helper: BaseViewHolder, item: Mine) {
        // The first-row flag uses the current layout position, so it follows moves after a rebind.
        helper.getView<RingUserAccountItemView>(R.id.user_account_view).bindData(
            displayMode, helper.layoutPosition == 0, item
        )
    }


}
