/*
 * Hosts GroupMatchFragment in fl_container on a screen without a status bar. Routing to this
 * screen first passes through GroupMatchInterceptor.
 */
package cn.syvefen.android.component.group

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.GroupMatchRequest
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupMatchFragment
import cn.syvefen.android.component.group.interceptor.GroupMatchInterceptor
import cn.syvefen.lib.basic.annotation.StatusBar

@Router(path = "/chat/groupMatch",interceptors = [GroupMatchInterceptor::class])
@StatusBar(show = false)
class GroupMatchActivity : BaseKotlinActivity() {
    companion object {
        const val ICON_ID = "iconId"
        const val ACTIVITY_ID = "activityId"
    }
    override fun getLayoutId(): Int = R.layout.c_ct_act_group_match

    /**
     * Hands the intent's serialized "GroupMatchRequest", which may be null, to the fragment. Using
     * replace means the container holds only this fragment.
     */
    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, GroupMatchFragment.newInstance(intent.getSerializableExtra("GroupMatchRequest") as GroupMatchRequest?))
            .commit()
    }

}
