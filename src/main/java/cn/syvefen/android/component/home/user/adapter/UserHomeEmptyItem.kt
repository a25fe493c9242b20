/*
 * Supplies a blank spacer as wide as its parent and 8 dp tall, with no content of its own.
 */
package cn.syvefen.android.component.home.user.adapter

import android.view.View
import android.view.ViewGroup
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.jude.adapter.SimpleItemView

class UserHomeEmptyItem : SimpleItemView() {
    override fun getView(): View? {
        return null;
    }

    override fun onCreateView(parent: ViewGroup?): View {
        val view = View(parent?.context);
        // -1 is MATCH_PARENT, so the spacer fills the parent's width.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, Dp2pxUtils.dip2px(8F));
        return view;
    }

}
