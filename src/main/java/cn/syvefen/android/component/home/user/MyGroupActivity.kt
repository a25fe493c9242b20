/*
 * Shows the user's groups in a ViewPager with one MyGroupListFragment per role, and offers an
 * in-page search over the groups of the page now shown. initView must run initData before
 * bindSearchAdapter so the adapter receives a non-null highlighter and matcher. Tab views are
 * TextViews whose text is a large count line above the title, and whose colour is blended while
 * paging. Typing a non-empty query stores it in keyword, filters the current fragment's
 * followGroupList by group name into searchGroupList, and then either fills FollowGroupAdapter or
 * shows the empty view with the quoted keyword. Tapping the search bar again leaves search mode,
 * clears the query and empties the result list.
 */
package cn.syvefen.android.component.home.user

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.melvono.lib.ring_view.search.CommonSearchView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.chat.bean.MyGroupModel
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.adapter.FollowGroupAdapter
import cn.syvefen.android.component.home.user.fragment.MyGroupListFragment
import cn.syvefen.android.component.home.user.fragment.UserGroupListFragment
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.platform.view.IndicatorTabLayout
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ViewTools

/**
 * 我的群管理
 */
@Router(path = "/user/MyGroupActivity")
class MyGroupActivity : BaseKotlinActivity() {

    /**
     * True while the search panel is open; requestSearchState flips it and shows or hides the
     * panel and the title bar to match.
     */
    private var isSearch = false
    private var textHighLightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null
    /**
     * Last non-empty query; an emptied search box does not reset it, so bindEmptySearchName and
     * the filter read the newest typed text.
     */
    private var keyword: String = ""
    private val followGroupAdapter: FollowGroupAdapter by lazy { FollowGroupAdapter(this) }
    private var pagerAdapter: PagerAdapter? = null
    /**
     * The number of titles sets the tab and page count, and each index also reads ROLE_LIST, so
     * this array may hold at most three entries.
     */
    private var mTitles: Array<String> =
        ViewTools.getStringArray(R.array.c_usr_user_group_tab)
    /**
     * Reused buffer for filter results: getLoadMore clears it before each refill.
     */
    private var searchGroupList: ArrayList<FollowGroupModel> = ArrayList<FollowGroupModel>()

    override fun getLayoutId(): Int {
        return R.layout.c_usr_activity_my_group
    }

    override fun initView() {
        initData()
        bindTabLayout()
        bindSearchAdapter()
        bindListener()
        bindListener()
    }

    private val tabAdapterWrapper: IndicatorTabLayout.TabAdapterWrapper =
        object : IndicatorTabLayout.TabAdapterWrapper() {
            override fun createTabView(
                inflater: LayoutInflater,
                parent: ViewGroup,
                position: Int,
            ): View {
                return bindTabView(inflater, parent, position)
            }

            // Called while paging between two tabs; the colours are only changed when both tab
            // views are TextViews, which bindTabView always creates.
            override fun onViewTabStateChanged(
                view: View,
                nextView: View,
                fraction: Float,
            ) {
                super.onViewTabStateChanged(view, nextView, fraction)
                // 根据滑动百分比来更新选中和默认字体颜色
                if (view is TextView && nextView is TextView) {
                    view.setTextColor(getEvaluatorColor(fraction))
                    nextView.setTextColor(getEvaluatorColor(fraction, true))
                }
            }
        }

    /**
     * 通过fraction计算出来颜色，来修改字体颜色渐变效果
     * @param fraction 进入下一个tab的百分比
     * @param next 是否是下一个tab
     */
    private fun getEvaluatorColor(fraction: Float, next: Boolean = false): Int {
        // ArgbEvaluator blends each colour channel linearly. With fraction 0 the current tab keeps
        // the selected colour and the next keeps the unselected one, and at fraction 1 they are
        // swapped. At 0.5 both get the midpoint. In night mode both colours are equal, so no blend
        // is visible.
        val evaluator = ArgbEvaluator()
        val textColor = if (next) {
            evaluator.evaluate(
                fraction,
                getTabTextColor(false),
                getTabTextColor(true)
            ) as Int
        } else {
            evaluator.evaluate(
                fraction,
                getTabTextColor(true),
                getTabTextColor(false)
            ) as Int
        }
        return textColor
    }

    /**
     * 获取颜色
     */
    private fun getTabTextColor(selected: Boolean): Int {
        // Night mode is read from shared preferences on every call, so a change takes effect at
        // the next tab redraw.
        return if (selected) {
            if (SPUtils.getBoolean(R.string.sp_night_mode))
                -9934719
            else
                -14145496
        } else {
            if (SPUtils.getBoolean(R.string.sp_night_mode))
                -9934719
            else
                -4539718
        }
    }

    /**
     * 初始化Tab
     */
    private fun bindTabLayout() {
        // 1.viewpager填充页面
        pagerAdapter = PagerAdapter(mTitles, supportFragmentManager)
        // The adapter is created from the same titles array, so the pager's page count matches the
        // number of tabs.
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // Keeping three pages on each side retains all three role fragments once created, so their
        // group lists stay available to getLoadMore.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3

        // 2.tabLayout 显示viewpager
        findViewById<IndicatorTabLayout>(R.id.tab_layout)?.setTabAdapter(tabAdapterWrapper)
        // 3.设置tabLayout绑定的viewpager
        findViewById<IndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))


    }

    private fun bindTabView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        position: Int,
    ): View {
        val textView: TextView = inflater.inflate(
            R.layout.c_usr_item_text_tab,
            parent, false
        ) as TextView
        // Tabs start in the unselected colour; the tab layout's state callbacks recolour them as
        // the selection changes.
        val color = getTabTextColor(false)
        textView.setTextColor(color)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.typeface = Typeface.DEFAULT
        // Until bindTabTitleCount runs, the count line shows the default "0".
        textView.text = bindTabTitleSSB(position = position)
        // 增加Tab本身的点击范围
        val padding = ScreenUtils.dpToPx(10f).toInt()
        textView.setPadding(padding, 0, padding, 0)
        return textView
    }

    /**
     * 绑定搜索
     */
    private fun bindSearchAdapter() {
        // These values are set once here, so initData must already have run.
        followGroupAdapter.textHighLightUtil = textHighLightUtil
        followGroupAdapter.matcher = matcher
        findViewById<RecyclerView>(R.id.group_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.group_list).adapter = followGroupAdapter
    }

    private fun bindListener() {
        findViewById<ImageView>(R.id.fans_back).setOnClickListener { onBackPressed() }

        val searchLayout = findViewById<CommonSearchView>(R.id.searchLayout)

        // Tapping the search bar and tapping the right-hand text of the search view both call the
        // same toggle.
        searchLayout.setEditClick(object : CommonSearchView.IEditClick {
            override fun editClick() {
                requestSearchState()
            }
        })
        findViewById<CommonSearchView>(R.id.v_search).setTvRightClickCallBack(
            object : CommonSearchView.ItvRightClick {
                override fun tvRightClick() {
                    requestSearchState()
                }
            })

        findViewById<CommonSearchView>(R.id.v_search)?.etSearch?.addTextChangedListener(
            simpleTextWatcher
        )
        // Opens the group chat for the tapped item's groupId; if the ChatService lookup returns
        // null, nothing happens.
        followGroupAdapter.setOnItemClickListener { data, _, _ ->
            val chatService = RingRouter.instance().service(ChatService::class.java)
            chatService?.jumpToGroupChat(this, data.groupId, "group_follow_source")
            false
        }
    }

    /**
     * Toggles search mode; entering shows the panel, hides the title and focuses the field with
     * the keyboard up.
     */
    private fun requestSearchState() {
        if (!isSearch) {
            isSearch = true
            findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.VISIBLE
            setTitleViewState(View.GONE)
            KeyboardHelper.showKeyboard(this, true)
            val etSearch = findViewById<CommonSearchView>(R.id.v_search).etSearch
            etSearch?.requestFocus()
        } else {
            isSearch = false
            findViewById<ConstraintLayout>(R.id.lin_search).visibility = View.GONE
            setTitleViewState(View.VISIBLE)
            KeyboardHelper.showKeyboard(this, false)
            // Clearing the text also fires simpleTextWatcher with an empty string, which hides the
            // empty view before the list is cleared below.
            findViewById<CommonSearchView>(R.id.v_search).etSearch?.setText(null)
            followGroupAdapter.dataList?.clear()
            followGroupAdapter.notifyDataSetChanged()
        }
    }

    private val simpleTextWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // An empty box clears the results without touching keyword or running the filter.
            if (TextUtils.isEmpty(s.toString())) {
                findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
                followGroupAdapter.dataList?.clear()
                followGroupAdapter.notifyDataSetChanged()
                return
            }
            keyword = s.toString()
            // The highlight and the filter in getLoadMore both ignore letter case.
            textHighLightUtil?.highlight(keyword, matcher)
            getLoadMore()
        }
    }

    private fun setIvSearchViewState(gone: Int) {
        findViewById<ImageView>(R.id.iv_search).visibility = gone
    }

    private fun setTitleViewState(gone: Int) {
        findViewById<RelativeLayout>(R.id.rl_title).visibility = gone
    }

    /**
     * If no fragment is resumed or its list is null, nothing changes and the earlier results stay
     * on screen. Group names that are null count as empty text and never match, because keyword is
     * non-empty here. For example, keyword "ab" matches "Tab Group".
     */
    private fun getLoadMore() {
        val followGroupList: MutableList<FollowGroupModel>? = getCurrentFragment()?.followGroupList
        followGroupList?.let {
            searchGroupList.clear()
            val notesBeans = followGroupList.filter {
                (it.groupName ?: "").contains(keyword, ignoreCase = true)
            }
            searchGroupList.addAll(notesBeans)
            bindSearchResult()
        }
    }

    private fun bindSearchResult() {
        // A non-empty result replaces the adapter data and hides the empty view. An empty result
        // clears the adapter list and shows the empty view.
        if (searchGroupList.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.GONE
            // The activity's own searchGroupList is passed to the adapter.
            followGroupAdapter.updateDataSet(searchGroupList)
        } else {
            followGroupAdapter.dataList?.clear()
            followGroupAdapter.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.ll_search_empty).visibility = View.VISIBLE
            bindEmptySearchName()
        }
    }

    /**
     * 无搜索结果字体变色
     */
    private fun bindEmptySearchName() {
        // The keyword is wrapped in quotes and only the text between them is coloured. For "abc"
        // the text is "\"abc\"" with length 5, and the span covers indices 1 to 4.
        val spannableString = SpannableStringBuilder("\"$keyword\"")
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#25d4d0")),
            1,
            1 + keyword.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.searchName)?.text = spannableString
    }


    override fun onDestroy() {
        super.onDestroy()
        findViewById<CommonSearchView>(R.id.v_search)?.etSearch?.removeTextChangedListener(
            simpleTextWatcher
        )
    }

    private fun initData() {
        textHighLightUtil = TextHighLightUtil()
            .setForegroundColor(resources.getColor(R.color.color_post_name))
        matcher = TextHighLightUtil.CASE_INSENSITIVE_MATCHER
    }

    /**
     * Role 1 reads masterTotal, role 2 reads managerTotal and any other role reads commonTotal. A
     * null total falls back to "0".
     */
    private fun getTabTitleCount(role: Int, myGroupModel: MyGroupModel): String {
        return when (role) {
            1 -> {
                (myGroupModel.masterTotal ?: "0").toString()

            }
            2 -> {
                (myGroupModel.managerTotal ?: "0").toString()
            }
            else -> {
                (myGroupModel.commonTotal ?: "0").toString()
            }
        }
    }

    private fun getCurrentFragment(): MyGroupListFragment? {
        // The page shown is the one resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).
        return supportFragmentManager.fragments.filterIsInstance<MyGroupListFragment>().firstOrNull { it.isResumed }
    }

    /**
     * Rewrites every tab's text with that tab's role count, using ROLE_LIST at the same index as
     * the title.
     */
    fun bindTabTitleCount(myGroupModel: MyGroupModel) {
        for ((index, _) in mTitles.withIndex()) {
            findViewById<IndicatorTabLayout>(R.id.tab_layout).getCustomView(index).text =
                bindTabTitleSSB(
                    getTabTitleCount(ROLE_LIST[index], myGroupModel),
                    index
                )
        }
    }


    /**
     * Builds a two-line label: the count in 20sp, then a newline and the tab title at the view's
     * normal size. For content "5" at position 0 the text is "5\n" plus mTitles[0], and the size
     * span covers only index 0 to 1.
     */
    private fun bindTabTitleSSB(content: String = "0", position: Int): SpannableStringBuilder {
        val AbsoluteSizeSpan = AbsoluteSizeSpan(ScreenUtils.sp2px(this, 20f))
        val spannableString = SpannableStringBuilder(content)
        spannableString.setSpan(
            AbsoluteSizeSpan,
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The title is appended after the span is set, and the span is exclusive at both ends, so
        // the title does not take the larger size.
        spannableString.append("\n").append(mTitles[position])
        return spannableString
    }

    /**
     * Builds one MyGroupListFragment per tab for the role at the same index; getItem indexes
     * ROLE_LIST, so more than three titles would go out of bounds.
     */
    class PagerAdapter(private val mTitles: Array<String>, fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            return MyGroupListFragment.newInstance(ROLE_LIST[position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }

    companion object {
        /**
         * Role codes in tab order; getItem, bindTabTitleCount and getTabTitleCount all map an
         * index to its role through this list.
         */
        private val ROLE_LIST = arrayListOf(
            1,
            2,
            3
        )
    }
}
