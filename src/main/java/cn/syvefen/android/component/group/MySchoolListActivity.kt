/*
 * Routed at /chat/mySchoolList, this activity only inflates its layout and places a new
 * MySchoolListFragment into fl_container, which does the screen's work.
 */
package cn.syvefen.android.component.group

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.MySchoolListFragment
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/mySchoolList")
class MySchoolListActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_ct_act_school_list
    override fun initView() {
        replaceFragment(this, MySchoolListFragment.newInstance(), R.id.fl_container)
    }
}
