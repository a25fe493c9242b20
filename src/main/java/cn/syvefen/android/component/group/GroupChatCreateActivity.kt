/*
 * Hosts a two-tab pager for creating a group chat: one tab picks friends and the other picks by
 * category. initView reads the source and the starting tab from the intent, builds the two
 * fragments, connects the pager to the tabs and gives each tab a custom view styled by
 * setTabSelectStatus. The back image forwards clicks to the registered back listeners, throttled
 * to one every 500 ms. The activity registers itself with ActivityStackHelper and removes itself
 * on back press and on destroy, and it resets GroupUtil.selectMemberTotal on destroy.
 */
package cn.syvefen.android.component.group

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.fragment.CreateGroupChatFragment
import cn.syvefen.android.component.group.fragment.GroupSelectClassifyFragment
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.interceptor.ClassifySelectFriendInterceptor
import cn.syvefen.lib.utils.ext.lastClickTime
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.c_ct_activity_create_group.*

@Router(
    path = "/im/GroupCreateActivity",
    alias = ["/chat/groupCreatePage"],
    interceptors = [ClassifySelectFriendInterceptor::class])
class GroupChatCreateActivity : BaseKotlinActivity() {
    private val mFragments = ArrayList<Fragment>()
    // Created in initView, it holds only the friend-picking fragment and is cleared in onDestroy.
    var mBackListeners: MutableList<OnClickBackListener>? = null;
    private var mCreateGroupVPAdapter: CreateGroupVPAdapter? = null;
    // Overwritten in initView by the SOURCE extra, so it becomes null when that extra is missing,
    // then passed to CreateGroupChatFragment.
    private var source : String? = "0"

    // Decides both which page opens first and which tab bindTab styles as selected.
    private var selectTabIndex: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.c_ct_activity_create_group
    }

    override fun initView() {
        source = intent.getStringExtra(SOURCE)
        mBackListeners = arrayListOf<OnClickBackListener>()

        // The string extra defaults to "0" and is parsed with toInt, so a non-numeric value
        // throws. The fallback to the friend tab applies only when there are no extras at all. For
        // example, "1" opens the by-category tab.
        val tabIndex = intent?.extras?.getString(TAB_INDEX, "0")
        selectTabIndex = tabIndex?.toInt() ?: TAB_INDEX_SELECT_FRIEND

        val createGroupChatFragment = CreateGroupChatFragment.newInstance(intent?.extras, source)
        // Only this fragment subscribes to back clicks, so the category fragment never receives
        // them.
        mBackListeners?.add(createGroupChatFragment)
        mFragments.add(createGroupChatFragment)
        mFragments.add(GroupSelectClassifyFragment.newInstance())
        // bindTabLayout has to run first, because bindTab reads the adapter's page count and the
        // tabs that setupWithViewPager creates.
        bindTabLayout()
        bindTab()
        // Added after bindTab, so the initial styling comes from bindTab, and each later switch
        // restyles both the old and the new tab.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelectStatus(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabSelectStatus(tab, false)

            }

        })
        // Set after the listener is attached, so opening on tab 1 triggers the selection
        // callbacks.
        viewpager.currentItem = selectTabIndex
        // ignore repeated clicks within 500 ms
        fans_back.setOnClickListener {
            val currentTimeVal = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // lastClickTime is stored on the view itself. For example, with a click accepted at
            // 1000 ms, a click at 1300 is ignored and one at 1600 is accepted.
            if (currentTimeVal - lastClickTime > 500) {
                it.lastClickTime = currentTimeVal
                val image = it as ImageView
                mBackListeners?.forEach {
                    it.onClickBack()
                }
            }
        }
        ActivityStackHelper.add(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityStackHelper.remove(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragments.clear()
        if (mBackListeners != null)
            mBackListeners?.clear()
        // Resets the shared selected-member count so the next creation screen starts from zero.
        GroupUtil.selectMemberTotal = 0
        ActivityStackHelper.remove(this)
    }

    // Throws if given a null manager. It shows the same fragment instances the activity keeps in
    // mFragments.
    class CreateGroupVPAdapter(fm: FragmentManager?, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Titles are looked up by position, so their order and count of two must match mFragments.
         */
        private val mTabTitles: Array<String> = arrayOf("选人", "按分类")

        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }

    private fun bindTabLayout() {
        mCreateGroupVPAdapter = CreateGroupVPAdapter(supportFragmentManager, mFragments);
        viewpager.adapter = mCreateGroupVPAdapter
        tabLayout.setupWithViewPager(viewpager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE;
    }

    private fun setTabSelectStatus(tab: TabLayout.Tab?, isTabSelect: Boolean) {
        // Tabs without a custom view are skipped, which covers any tab bindTab has not processed
        // yet.
        if (tab == null || tab.customView == null) return
        val tvTab = tab.customView?.findViewById<TextView>(R.id.tv_tab)
        if (tvTab != null) {
            tvTab.isSelected = isTabSelect
            val paint = tvTab.paint
            paint?.let {
                it.isFakeBoldText = isTabSelect
            }
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isTabSelect) 20f else 16f)
            // The title is set again here because the custom view replaces the default tab label.
            tvTab.text = mCreateGroupVPAdapter?.getPageTitle(tab.position)
            tvTab.setTextColor(tvTab.resources.getColor(if (isTabSelect) R.color.square_tab_text else R.color.color_s_02))
            tab.customView?.findViewById<View>(R.id.viewLine)?.apply {
                this.visibility = if (isTabSelect) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private fun bindTab() {
        // Zero when the adapter is null, in which case no tab gets a custom view.
        val total = mCreateGroupVPAdapter?.count ?: 0
        for (index in 0 until total) {
            val tab = tabLayout.getTabAt(index)
            if (tab != null) {
                // The layout has to contain tv_tab and viewLine, or setTabSelectStatus leaves the
                // tab unstyled.
                tab.setCustomView(R.layout.view_tab_textview)
                setTabSelectStatus(tab, index == selectTabIndex)
            }
        }
    }

    companion object {
        const val GROUP_ID = "GROUP_ID"
        const val SOURCE = "source"
        const val TAB_INDEX = "tabIndex"
        /**
         * Used as the starting tab when the intent has no extras.
         */
        const val TAB_INDEX_SELECT_FRIEND = 0
        const val TAB_INDEX_SELECT_TYPE = 1
    }
}
