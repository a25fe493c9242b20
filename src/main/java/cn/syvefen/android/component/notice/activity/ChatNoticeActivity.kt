/*
 * Shows the notice list by placing a new notice fragment in the shared container layout. Unlike
 * the fold-detail screen, it passes no intent extras to the fragment.
 */
package cn.syvefen.android.component.notice.activity

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.fragment.ChatNoticeFragment
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "/chat/noticeList")
class ChatNoticeActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_ct_act_fragment_content

    override fun initView() {
        replaceFragment(ChatNoticeFragment(), R.id.c_ct_fl_container)
    }

}
