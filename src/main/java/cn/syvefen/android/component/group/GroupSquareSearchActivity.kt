/*
 * Hosts the group classify search fragment, opens the keyboard after a short delay, and reports
 * the page to analytics with its keyword. sendPage stores the keyword and then starts the page
 * event, whose params() read that stored keyword, so the assignment must come before onPageStart.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupClassifySearchFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.executors.LightExecutor

@Router(path = "/chat/groupSquareSearch")
class GroupSquareSearchActivity : BaseKotlinActivity(),IPageParams {

    /**
     * Empty until sendPage supplies a keyword, so params() report an empty keyword before that.
     */
    private var searchKey:String = ""
    override fun getLayoutId(): Int {
        return R.layout.c_ct_act_group_square_search
    }

    override fun initView() {
        supportFragmentManager.beginTransaction().
        replace(R.id.fl_container,GroupClassifySearchFragment.createFragment()).commit()
        // The delay of 200L gives the fragment time to attach before the keyboard is requested.
        LightExecutor.ui(200L) {
            KeyboardHelper.showKeyboard(this@GroupSquareSearchActivity, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (supportFragmentManager.fragments.size > 0) {
            // Every attached fragment receives the result regardless of requestCode.
            for (fragment in supportFragmentManager.fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super has handled the back press, with false passed to the keyboard helper.
        KeyboardHelper.showKeyboard(this, false)
    }

    override fun id(): String {
        return "ChatGroup_Searchlist"
    }

    override fun params(): MutableMap<String, Any> {
        return HashMap<String, Any>().also {
            it["keyword"]=searchKey
        }
    }

    fun sendPage(searchKey:String = ""){
        // Set first so the page event started next reports this keyword.
        this.searchKey = searchKey
        RingAnalyticsV2.getInstance().onPageStart(this)
    }
}
