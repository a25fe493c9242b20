/*
 * Hosts the all-group-list screen by putting an AllGroupListFragment into the layout's container.
 * The fragment is built from the launching intent's "roomId" string and "partyGroupCountModel"
 * parcelable.
 */
package cn.syvefen.android.component.group

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.PartyGroupCountModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.AllGroupListFragment
import cn.syvefen.lib.utils.ext.replaceFragment

/**
 * Description 群聊大厅-全部群聊
 */
@Router(path = "/chat/allGroupList")
class AllGroupListActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_party_group
    }

    override fun initView() {
        // Either extra may be missing, so the fragment can receive null arguments.
        // R.id.fl_container must exist in the layout returned by getLayoutId.
        replaceFragment(
            this,
            AllGroupListFragment.newInstance(
                intent.getStringExtra("roomId"),
                intent.getParcelableExtra<PartyGroupCountModel>("partyGroupCountModel")
            ),
            R.id.fl_container
        )
    }
}
