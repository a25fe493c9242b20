/*
 * Lists match history rows without an XML layout: each holder wraps a KToolMatchListItemView built
 * in code, and each bind passes the bean to that view's refreshData.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.widget.KToolMatchListItemView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KToolMatchHistoryAdapter(var dataBus: DataBus?) :
    BaseQuickAdapter<MatchListJsonBean.MatchListBean, BaseViewHolder>(0), LoadMoreModule {
    /**
     * Layout id 0 is never inflated, because this override supplies the item view directly.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        return super.createBaseViewHolder(KToolMatchListItemView(parent.context))
    }

    override fun convert(holder: BaseViewHolder, item: MatchListJsonBean.MatchListBean) {
        (holder.itemView as KToolMatchListItemView).refreshData(item)
    }
}
