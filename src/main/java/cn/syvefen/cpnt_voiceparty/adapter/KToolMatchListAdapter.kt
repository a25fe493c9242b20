/*
 * Shows a multi-type match list: each bean's itemType picks which registered provider binds the
 * row, so itemType 3 goes to MatchListProvider and 2 to OtherMatchTitleProvider.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class KToolMatchListAdapter(var dataBus: DataBus?) :
    BaseProviderMultiAdapter<MatchListJsonBean.MatchListBean>(), LoadMoreModule {
    companion object {
        const val CUR_MATCH_ITEM_TYPE = 1
        const val OTHER_MATCH_TITLE_TYPE = 2
        const val MATCH_ITEM_TYPE = 3
    }

    init {
        addItemProvider(CurMatchCreateListProvider(dataBus))
        addItemProvider(OtherMatchTitleProvider(dataBus))
        addItemProvider(MatchListProvider(dataBus))
    }

    /**
     * itemType must equal the itemViewType of a registered provider.
     */
    override fun getItemType(data: List<MatchListJsonBean.MatchListBean>, position: Int): Int {
        return data[position].itemType
    }
}
