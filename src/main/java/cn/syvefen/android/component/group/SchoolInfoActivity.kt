/*
 * Routed at /chat/schoolInfo, this activity passes the serialized SchoolInfoModel and two
 * operation counts from its intent to a new SchoolInfoFragment placed in fl_container.
 */
package cn.syvefen.android.component.group

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.SchoolInfoFragment
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/schoolInfo")
class SchoolInfoActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_ct_act_school_info
    override fun initView() {
        // A missing schoolInfo extra yields null, and missing counts default to 0.
        replaceFragment(
            this,
            SchoolInfoFragment.newInstance(
                intent.getSerializableExtra("schoolInfo") as SchoolInfoModel?,
                intent.getIntExtra("canOperateCount", 0),
                intent.getIntExtra("totalOperateCount", 0)
            ),
            R.id.fl_container
        )
    }

}
