/*
 * Hosts a WebLinkMiddleFragment and passes it the web link and state read from the launch intent;
 * the activity itself only provides the layout and puts the fragment into its container.
 */
package cn.syvefen.android.component.chat

import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.fragment.WebLinkMiddleFragment

@Router(path = "/chat/WebLinkMiddleActivity")
class WebLinkMiddleActivity : BaseKotlinActivity() {
    /**
     * Stays -1 when the intent has no WEB_STATE extra, and a missing WEB_LINK becomes an empty
     * string.
     */
    private var webState = -1
    private var webLink = ""

    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_web_link_middle
    }

    override fun initView() {
        webState = intent.getIntExtra(WEB_STATE, -1)
        webLink = intent.getStringExtra(WEB_LINK) ?: ""
        // replace, rather than add, removes any fragment already in R.id.container before the new
        // one goes in.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                WebLinkMiddleFragment.newInstance(webState, webLink)
            )
            .commit()
    }


    companion object {
        /**
         * Intent extra keys that callers must use when they start this activity.
         */
        const val WEB_LINK = "WEB_LINK"
        const val WEB_STATE = "WEB_STATE"
    }
}
