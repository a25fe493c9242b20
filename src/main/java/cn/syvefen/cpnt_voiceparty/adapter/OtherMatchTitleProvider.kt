/*
 * Supplies the static title row for OTHER_MATCH_TITLE_TYPE items; the layout holds all of its
 * content, so convert binds nothing from the bean.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MatchListJsonBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OtherMatchTitleProvider(var dataBus: DataBus?) :
    BaseItemProvider<MatchListJsonBean.MatchListBean>() {
    override val layoutId = R.layout.c_vp_other_match_title_layout

    override fun convert(helper: BaseViewHolder, item: MatchListJsonBean.MatchListBean) {

    }

    /**
     * Beans must carry this same value in itemType for this provider to bind them.
     */
    override val itemViewType = KToolMatchListAdapter.OTHER_MATCH_TITLE_TYPE

}
