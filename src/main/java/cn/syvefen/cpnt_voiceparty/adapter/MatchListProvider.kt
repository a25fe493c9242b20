/*
 * Binds rows of MATCH_ITEM_TYPE, switching each row between an empty placeholder and a
 * KToolMatchListItemView filled through refreshData.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.view.View

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean
import cn.syvefen.cpnt_voiceparty.widget.KToolMatchListItemView
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MatchListProvider(var dataBus: DataBus?) :
    BaseItemProvider<MatchListJsonBean.MatchListBean>() {
    override val layoutId = R.layout.c_vp_match_item_provider_layout

    override fun convert(helper: BaseViewHolder, item: MatchListJsonBean.MatchListBean) {
        // A matchId of -200 marks a placeholder row: the empty layout shows and the item view goes
        // invisible, so it keeps its space.
        if(item.matchId == -200){
            helper.getView<View>(R.id.empty_layout).letVisible()
            helper.getView<View>(R.id.match_item_view).letInvisible()
           return
        }
        // Both views are set on every bind so that a recycled holder does not keep the other
        // branch's visibility.
        helper.getView<View>(R.id.empty_layout).letInvisible()
        val view = helper.getView<KToolMatchListItemView>(R.id.match_item_view)
        view.letVisible()
        view.refreshData(item)
    }

    override val itemViewType = KToolMatchListAdapter.MATCH_ITEM_TYPE

}
