/*
 * Shows voice-party search results as SearchResultFragment pages in a ViewPager, with two pages
 * ("chatroom" and "owner") when the host activity is SearchResultChatRoomActivity and a single
 * "chatroom" page otherwise. initView reads the needUpLoadData argument, then builds the pager and
 * styles the tabs. The SearchResultChatRoom calls (search, keyword, source) are forwarded to the
 * page at the pager's current index, and the keyword is also kept here. Tab text and underline
 * styling follow selection, and page changes are reported to analytics only in the two-page mode.
 */
package cn.syvefen.cpnt_voiceparty.ui.search

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.search.ResultSearchCallBack
import cn.syvefen.cpnt_voiceparty.search.SearchResultChatRoom
import cn.syvefen.lib.utils.ext.letVisible
import com.google.android.material.tabs.TabLayout

/**
 * Chatroom页面搜索结果页
 */
@Router(path = "/voiceparty/SearchChatRoom")
class SearchResultChatRoomFragment : BaseKotlinFragment(), SearchResultChatRoom {
    //是否要新上传
    private var needUpLoadData = false
    var resultCallBack: ResultSearchCallBack? = null
    /**
     * Null keywords from search and setSearchKeyWord are stored as an empty string.
     */
    var keyWord = ""
        private set
    /**
     * Built on first access, so needUpLoadData must already be read from arguments by then. Index
     * order matches getTitles, and the pager position is the index.
     */
    private val fragmentList: ArrayList<SearchResultFragment> by lazy {
        when (isChatRoomSearch()) {
            true -> {
                arrayListOf(
                    SearchResultFragment.newInstance("chatroom" ,needUpLoadData),
                    SearchResultFragment.newInstance("owner" ,needUpLoadData)
                )
            }
            else -> {
                arrayListOf(SearchResultFragment.newInstance("chatroom" ,needUpLoadData))
            }
        }
    }

    /**
     * Must keep the same length and order as fragmentList, because the adapter takes its page
     * count from this array but its pages from the list.
     */
    private fun getTitles(): Array<String> {
        return if (isChatRoomSearch()) {
            arrayOf("派对" ,"群主")
        } else {
            arrayOf("派对")
        }
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_search_result_chatroom
    }

    override fun initView() {
        arguments?.let {
            needUpLoadData = it.getBoolean("needUpLoadData")
        }
        initViewPager()
        initTabIndicator()
    }

    /**
     * Styles only tabs that already exist, so it runs after initViewPager, which creates them
     * through setupWithViewPager in the two-page mode.
     */
    private fun initTabIndicator() {
        getTitles().forEachIndexed { index, s ->
            rootView?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(index)?.let { tab ->
                tab.setCustomView(R.layout.view_search_chat_room_tab_textview)
                tab.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
                    // The pager opens on position 0, so the first tab starts with the selected
                    // look.
                    isSelected = index == 0
                    setTextSize(TypedValue.COMPLEX_UNIT_SP ,15f)
                    layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    if (index == 0) {
                        paint?.isFakeBoldText = true
                        setTextColor(resources.getColor(R.color.color_s_02))
                    } else {
                        paint?.isFakeBoldText = false
                        setTextColor(resources.getColor(R.color.color_s_06))
                    }
                    text = s
                }
                setViewLineStatus(tab ,index == 0)
            }
        }
        // Keeps the tab styling in step with later selection changes. Reselecting a tab changes
        // nothing.
        rootView?.findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab : TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab : TabLayout.Tab?) {
                    onTabSelect(tab ,false)
                }

                override fun onTabSelected(tab : TabLayout.Tab?) {
                    onTabSelect(tab ,true)
                }
            })
    }

    /**
     * Applies the same selected or unselected style that initTabIndicator sets at start-up.
     */
    private fun onTabSelect(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.apply {
            isSelected = isSelect
            setTextSize(TypedValue.COMPLEX_UNIT_SP ,15f)
            paint?.isFakeBoldText = isSelect//设置tab文字加粗
            setTextColor(resources.getColor(if (isSelect) R.color.color_s_02 else R.color.color_s_06))
        }
        setViewLineStatus(tab ,isSelect)
    }

    private fun setViewLineStatus(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.findViewById<View>(R.id.viewLine)?.apply {
            // INVISIBLE keeps the line's space, so the tab height stays the same when selection
            // moves.
            visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 设置ViewPager
     */
    private fun initViewPager() {
        // Without a context no adapter is set.
        context ?: return
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other page stays started.
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.adapter = object: FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            val mTitles = getTitles()

            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitles[position]
            }
        }
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.addOnPageChangeListener( object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Reports 1 for the first page and 2 for the second. For example, swiping to the
            // "owner" page sends 2.
            override fun onPageSelected(position: Int) {
                if (isChatRoomSearch()) {
                    this@SearchResultChatRoomFragment.trackClickChatRoomSearchTabClk(
                        if (position == 0) 1 else 2
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        val isChat = isChatRoomSearch()
        // The tabs are linked to the pager and made visible only in the two-page mode.
        if (isChat) {
            rootView?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(rootView?.findViewById<ViewPager>(R.id.searchViewPager))
            rootView?.findViewById<TabLayout>(R.id.tabLayout)?.letVisible()
        }
    }

    /**
     * 是否聊天室搜索
     */
    private fun isChatRoomSearch(): Boolean {
        // requireActivity throws if the fragment is not attached to an activity.
        return requireActivity() is SearchResultChatRoomActivity
    }

    override fun search(keyWord: String?) {
        this.keyWord = keyWord ?: ""
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.let {
            // The original nullable keyword is passed on, so a null input becomes "" here but
            // reaches onSearch as null.
            currentPage(it).onSearch(keyWord,true)
        }
    }

    private fun currentPage(pager: ViewPager): SearchResultFragment {
        // FragmentPagerAdapter tags its pages "android:switcher:<viewId>:<itemId>".
        return childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}") as? SearchResultFragment
            ?: fragmentList[pager.currentItem]
    }

    /**
     * 清除各个已添加子页面的搜索结果
     */
    fun clearSearchResult() {
        fragmentList.forEach {
            // FragmentPagerAdapter detaches pages that leave the window, and pages may not be
            // added yet, so those pages are skipped.
            if (it.isAdded && !it.isDetached) {
                it.clearSearchResult()
            }
        }
    }

    override fun setResultSearchCallBack(callback: ResultSearchCallBack) {
        this.resultCallBack = callback
    }

    override fun setSearchKeyWord(keyWord: String?) {
        this.keyWord = keyWord ?: ""
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.let {
            // Reads the page straight from fragmentList, not through currentPage's tag lookup.
            fragmentList[it.currentItem].setSearchKeyWord(keyWord)
        }
    }

    override fun setSource(source: Int?) {
        rootView?.findViewById<ViewPager>(R.id.searchViewPager)?.let {
            fragmentList[it.currentItem].setSource(source)
        }
    }

    private fun trackClickChatRoomSearchTabClk(mTab: Int?) {
        val map = HashMap<String, Any?>()
        // The value is the page number set in onPageSelected, 1 or 2.
        map["Tab_Clk_ChatRoom_Search"] = mTab
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_Search_TabClk", map)
    }

    companion object{
        /**
         * Stores the flag under the same "needUpLoadData" key that initView reads. Without an
         * argument the flag is false.
         */
        fun newInstance(needUpLoadData:Boolean = false): SearchResultChatRoomFragment{
            val argument = Bundle()
            val fragment = SearchResultChatRoomFragment()
            argument.putBoolean("needUpLoadData", needUpLoadData)
            fragment.arguments = argument
            return fragment
        }
    }
}
