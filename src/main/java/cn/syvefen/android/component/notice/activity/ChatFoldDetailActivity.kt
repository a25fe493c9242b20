/*
 * Hosts the fold-detail fragment in the shared container layout. initView creates the fragment,
 * passes it the launching intent's extras as its arguments, and swaps it into the container view.
 */
package cn.syvefen.android.component.notice.activity

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.notice.fragment.ChatFoldDetailFragment
import cn.syvefen.lib.utils.ext.replaceFragment

@Router(path = "chat/noticeFoldList")
class ChatFoldDetailActivity : BaseKotlinActivity() {
    override fun getLayoutId(): Int = R.layout.c_ct_act_fragment_content

    override fun initView() {
        val fragment = ChatFoldDetailFragment()
        // Whatever the router put on the intent is forwarded unchanged. With no extras, the
        // fragment's arguments are null.
        fragment.arguments = intent.extras
        replaceFragment(fragment, R.id.c_ct_fl_container)
    }

}
