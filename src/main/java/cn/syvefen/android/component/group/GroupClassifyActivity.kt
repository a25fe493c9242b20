/*
 * Hosts two fragments in one container, a category list and a search screen, and switches between
 * them by showing and hiding rather than replacing. currentFragmentIndex, set by switchFragment,
 * decides what back does, and also sets the page id and params reported through IPageParams.
 * sendPage stores the keyword first and then restarts page tracking, so that params() can report
 * it. The category id is read from the intent and given to the list fragment as a Long.
 */
package cn.syvefen.android.component.group

import android.content.Intent
import cn.quarolor.android.component.annotation.Inject
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.android.component.facade.template.IInjectable
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.GroupClassifyFragment
import cn.syvefen.android.component.group.fragment.GroupClassifySearchFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.KeyboardUtil

@Router(path = "/im/GroupClassifyActivity", alias = ["/chat/groupClassify"])
class GroupClassifyActivity : BaseKotlinActivity(), IPageParams, IInjectable {
    companion object {
        const val SHOW_GROUP_CLASSIFY_SEARCH : Int = 0                      //搜索框界面
        const val SHOW_GROUP_CLASSIFY : Int = 1                             //默认分类显示界面
        const val CLASSIFY_ID = "classifyId"                                //id
    }

    /**
     * lazy keeps one instance of each fragment, so initFragment and switchFragment act on the same
     * objects.
     */
    private val searchFragment: GroupClassifySearchFragment by lazy { GroupClassifySearchFragment.createFragment() }
    private val groupClassifyFragment: GroupClassifyFragment by lazy { GroupClassifyFragment.createFragment() }
    private var searchKey : String = ""

    @Inject
    private var classifyId = 0

    /**
     * Starts on the list, which matches initFragment hiding the search fragment.
     */
    private var currentFragmentIndex : Int = SHOW_GROUP_CLASSIFY

    override fun getLayoutId() = R.layout.c_ct_activity_group_chat_classify

    override fun initView() {
        // A missing intent or extra gives 0.
        classifyId = intent?.getIntExtra(CLASSIFY_ID, 0)?:0
        initFragment()
    }

    private fun initFragment() {
        // Both fragments are added once, with search hidden, so later switches only change
        // visibility.
        supportFragmentManager.beginTransaction()
            .add(R.id.container,searchFragment)
            .add(R.id.container, groupClassifyFragment).hide(searchFragment).commit()
        // Set directly on the fragment instance, independent of when the transaction commits.
        groupClassifyFragment.classId = classifyId.toLong()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentManager = supportFragmentManager
        // Every attached fragment gets each result, the hidden one included.
        if(fragmentManager.fragments.size > 0){
            for(fragment in fragmentManager.fragments){
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun switchFragment(currentFragmentIndex : Int) {
        val transaction = supportFragmentManager.beginTransaction()
        this.currentFragmentIndex = currentFragmentIndex
        //如果键盘是打开状态
        if (KeyboardUtil.getKeyboardState()) {
            // Closes an open keyboard through the search fragment before changing screens.
            searchFragment.hideKeyBoard()
        }
        // Any other index still updates currentFragmentIndex but commits no transaction.
        when(currentFragmentIndex) {
            SHOW_GROUP_CLASSIFY_SEARCH -> {
                transaction.show(searchFragment).hide(groupClassifyFragment).commit()
            }
            SHOW_GROUP_CLASSIFY -> {
                transaction.show(groupClassifyFragment).hide(searchFragment).commit()
            }
        }
    }

    fun sendPage(searchKey: String = "") {
        this.searchKey = searchKey
        // The keyword is saved before onPageStart so params() can read it during tracking.
        RingAnalyticsV2.getInstance().onPageStart(this)
    }


    override fun params(): MutableMap<String, Any> {
        val params = mutableMapOf<String,Any>()
        // The list page reports an empty map; only search adds "keyword".
        if (currentFragmentIndex == SHOW_GROUP_CLASSIFY_SEARCH) {
            params["keyword"] = searchKey
        }
        return params
    }

    override fun id(): String {
        return when (currentFragmentIndex) {
            SHOW_GROUP_CLASSIFY_SEARCH -> {
                "ChatGroup_Searchlist"
            }
            else -> {
                "ChatGroup_List"
            }
        }

    }

    override fun `autoSynthetic$FieldInjectRingComponent`() {
        intent?.run {
            // Uses the current value as the default, so a missing extra leaves classifyId
            // unchanged.
            classifyId = getIntExtra(CLASSIFY_ID, classifyId)
        }
    }

    override fun onBackPressed() {
        // Back from search returns to the list instead of closing the activity.
        if (currentFragmentIndex == SHOW_GROUP_CLASSIFY_SEARCH) {
            switchFragment(SHOW_GROUP_CLASSIFY)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure the keyboard is closed when the activity is destroyed.
        KeyboardUtil.hideKeyboard(this)
    }
}
