/*
 * Shows a ranking screen with a header image, a ranking-period line, and a tab strip whose pages
 * live in a ViewPager2 fed by a shared tab list. On view setup it fills the screen from the JSON
 * copy kept in SPUtils. On each resume with no fetched data it requests fresh data, which it
 * stores back to SPUtils and to SquareMemoryCache before rebuilding the tabs. EventBus events,
 * app-bar scrolling and tab taps from a host all act on the same ViewPager2.
 */
package cn.syvefen.android.square

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import cn.melvono.lib.ring_view.tablayout.RingTabLayout
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.lib.common.view.SquareSubTabNoScrollViewPager
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.StarRankVerticalTabSwitchEvent
import cn.syvefen.android.square.databinding.FragmentStarRankBinding
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.utils.TimeUtil
import cn.syvefen.android.square.view.TabListener
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class RingStarRankFragment : BaseKotlinFragment(), TabListener {
    companion object {
        const val SP_KEY_RANK_HOME_INFO = "sp_key_rank_home_info"
    }

    lateinit var binding: FragmentStarRankBinding

    private var noScrollViewPager: SquareSubTabNoScrollViewPager? = null

    /**
     * Walks up the parent chain recursively until it meets a SquareSubTabNoScrollViewPager, then
     * hands it the inner ViewPager2; once found it returns at once. It reads binding, so it must
     * run only after initView has bound the layout.
     */
    private fun findParent(view: View) {
        if (noScrollViewPager != null) return
        val parent = view.parent
        if (parent is SquareSubTabNoScrollViewPager) {
            noScrollViewPager = parent
            noScrollViewPager?.setViewPager2(binding.ringRankViewPager)
        } else (parent as? View)?.let {
            findParent(it)
        }
    }

    private var rankHomeInfo: RankHomeBean? = null

    /**
     * onNext saves the bean as JSON, or removes the saved key when the bean is null, so the next
     * cache load matches the server. Exposure is tracked here only if resumed, because onResume's
     * own trackExpo call found rankHomeInfo still null.
     */
    private fun getRankHomeInfo() {
        PostApiService.getRankHomeInfo(object : SimpleHttpCallback<RankHomeBean?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }

            override fun onNext(bean: RankHomeBean?) {
                bean?.let {
                    SPUtils.put(SP_KEY_RANK_HOME_INFO, JsonUtils.toJson(it))
                } ?: SPUtils.remove(SP_KEY_RANK_HOME_INFO)
                rankHomeInfo = bean
                SquareMemoryCache.rankHomeBean = bean
                update(rankHomeInfo)
                if (isResumed) {
                    trackExpo()
                }
            }
        })
    }

    /**
     * Only redraws the UI and leaves rankHomeInfo null, so onResume still fetches from the
     * network. A missing or empty string gives update(null), which clears the period text and the
     * tabs.
     */
    private fun loadCacheRankHomeInfo() {
        val cacheBeanStr = SPUtils.getString(SP_KEY_RANK_HOME_INFO)
        val cacheBean = if (cacheBeanStr.isNullOrEmpty()) {
            null
        } else {
            JsonUtils.fromJson(cacheBeanStr, RankHomeBean::class.java)
        }
        update(cacheBean)
    }

    /**
     * The work is posted so that it runs after pending layout, when the tab list and header height
     * are current. If several tabs share the code, the last one wins.
     */
    private fun switchByVerticalCode(code: String?, smoothScroll: Boolean) {
        if (code.isNullOrEmpty()) {
            return
        }
        binding.ringRankViewPager.post {
            tabAdapter.tabCategory?.forEachIndexed { index, item ->
                if (item.code == code) {
                    binding.ringRankViewPager.setCurrentItem(index, smoothScroll)
                }
            }
            // Limits scrolling to the header height minus 118dp. For example, a 600px header at
            // density 3 gives 600 - 354 = 246, so a scrollY of 400 is pulled back to 246 and a
            // scrollY of 100 is left alone.
            val scollTo =
                binding.ivHeaderBg.height - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    118F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            if (binding.layoutRoot.scrollY > scollTo) {
                binding.layoutRoot.scrollTo(0, scollTo)
            }
        }
    }

    /**
     * Reports nothing until data with a non-empty vertical list exists. The tab name falls back to
     * "主会场" unless defaultVerticalCode matches a tab. fromStarRank is "1" only when hosted by
     * StarRankActivity.
     */
    private fun trackExpo() {
        rankHomeInfo?.let {
            if (!ListUtils.isEmpty(it.verticalList)) {
                var tabName = "主会场"
                if (!defaultVerticalCode.isNullOrEmpty()) {
                    val tab = rankHomeInfo?.verticalList!!.firstOrNull {
                        it.code == defaultVerticalCode
                    }
                    tabName = tab?.name ?: tabName
                }
                val fromStarRank = if (context is StarRankActivity) "1" else "0"
                SquareAnalyticsEvent.trackRingStarRankExpo(tabName, fromStarRank)
            }
        }
    }

    /**
     * Rebuilds the whole screen from one bean, either cached or fetched.
     */
    private fun update(bean: RankHomeBean?) {
        val rankCycle = bean?.rankCycle
        val startTime = rankCycle?.startTime ?: 0L
        val endTime = rankCycle?.endTime ?: 0L
        // The period is shown only when both times are positive and end is after start. The end
        // date drops its year when it matches the start year.
        if (rankCycle != null && startTime > 0 && endTime > 0 && endTime > startTime) {
            val startTimeText = TimeUtil.getDate(startTime)
            var endTimeText = if (TimeUtil.getYear(startTime) == TimeUtil.getYear(endTime)) {
                TimeUtil.getDateNoYear(endTime)
            } else {
                TimeUtil.getDate(endTime)
            }
            binding.ringRankTime.text = "榜单周期：$startTimeText ~ $endTimeText"
        } else {
            binding.ringRankTime.text = ""
        }
        // The main tab is put first only when verticalList is non-null. A null list leaves no tabs
        // at all.
        list.clear()
        bean?.verticalList?.let {
            list.add(RankHomeBean.VerticalTab.mainTab)
            list.addAll(it)
        }
        // Falls back to the first tab when no code matches defaultVerticalCode.
        var currPosition = 0
        tabAdapter.notifyDataSetChanged()
        list.forEachIndexed { index, item ->
            if (defaultVerticalCode == item.code) {
                currPosition = index
            }
        }
        tabAdapter.rankHomeInfo = bean
        // Keeping as many offscreen pages as there are tabs holds every page alive; 5 is used when
        // the list is empty.
        binding.ringRankViewPager.offscreenPageLimit =
            if (list.isNotEmpty()) list.size else 5
        binding.ringRankViewPager.setCurrentItem(currPosition, false)
        // Each tab gets the custom layout, its name and its selected look, since the selection
        // listener only restyles tabs on later changes.
        for (i in list.indices) {
            val tab = binding.ringRankCategory.getTabAt(i)
            tab?.setCustomView(R.layout.c_sq_ring_star_rank_tablayout)
            (tab?.customView?.findViewById<View?>(R.id.ring_rank_tab_name) as TextView?)?.text =
                list[i].name
            updateTab(tab, binding.ringRankCategory.selectedTabPosition == i)
        }
    }

    /**
     * The selected look shows the egg view and the tab background. Unselected tabs keep the egg's
     * space with INVISIBLE and get a transparent background.
     */
    private fun updateTab(tab: RingTabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.let {
            if (isSelect) {
                it.findViewById<View?>(R.id.ring_rank_tab_egg)?.visibility = View.VISIBLE
                it.findViewById<View?>(R.id.ring_rank_tab_name)?.setBackgroundResource(
                    R.drawable.ring_rank_tab_bg
                )
            } else {
                it.findViewById<View?>(R.id.ring_rank_tab_egg)?.visibility = View.INVISIBLE
                it.findViewById<View?>(R.id.ring_rank_tab_name)?.setBackgroundResource(
                    R.color.transparent
                )
            }
        }
    }

    /**
     * The adapter holds this same list, so update mutates it in place before notifying, instead of
     * replacing it.
     */
    val list = ArrayList<RankHomeBean.VerticalTab>()
    val tabAdapter by lazy {
        RingRankTabCategoryPagerAdapter(this, list)
    }

    /**
     * Labels a tab from the shared list, but only when the tab already has a custom view.
     */
    private val mTabLayoutMediator by lazy {
        RingTabLayoutMediator(
            binding.ringRankCategory,
            binding.ringRankViewPager
        ) { tab, position ->
            (tab.customView?.findViewById<View?>(R.id.ring_rank_tab_name) as TextView?)?.text =
                list[position].name
        }
    }

    private val mPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Guards against positions reported while the list is being rebuilt.
                if (position >= 0 && position < list.size) {
                    SquareAnalyticsEvent.trackRingStarRankTabClick(list[position].name)
                }
            }

        }
    }

    override fun getRootLayoutRes() = R.layout.fragment_star_rank

    @Subscribe
    fun handleVerticalTabSwitchEvent(event: StarRankVerticalTabSwitchEvent) {
        switchByVerticalCode(event.verticalCode, true)
    }

    /**
     * Code of the tab to open first, read by update and trackExpo. Set it before data arrives for
     * it to take effect.
     */
    var defaultVerticalCode: String? = ""

    /**
     * Remembered swipe state, so onResume can restore it after onPause forces swiping back on.
     */
    var isUserInputEnabled = true

    override fun initView() {
        binding = FragmentStarRankBinding.bind(rootView)

        val headerLayoutParams = binding.ivHeaderBg.layoutParams
        headerLayoutParams.width = ScreenUtils.getScreenWidth()
        // Keeps the 750:524 aspect ratio; for example, a width of 1080 gives 1080 / 750 * 524 =
        // 754.56, which becomes 754.
        headerLayoutParams.height =
            (headerLayoutParams.width / 750.0 * 524).toInt()
        binding.ivHeaderBg.layoutParams = headerLayoutParams

        binding.layoutAppbar.addOnOffsetChangedListener { _, verticalOffset ->
            val layoutParams = binding.ivHeaderBg.layoutParams.let {
                it as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(it)
            }
            // Moving the header by the app-bar offset makes it scroll together with the collapsing
            // bar.
            layoutParams.topMargin = verticalOffset
            binding.ivHeaderBg.layoutParams = layoutParams
            // Swiping stays on until the bar is within 5px of fully collapsed. With a height of
            // 600, an offset of -590 gives -595 >= -600, so swiping is on; an offset of -596 gives
            // -601, so it is off.
            isUserInputEnabled = verticalOffset - 5 >= -binding.layoutAppbar.height
            binding.ringRankViewPager.isUserInputEnabled = isUserInputEnabled
        }

        binding.ringRankOnList.setOnClickListener {
            RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.RING_STAR_RANK_ON_LIST, null))
                .withBoolean("isShare", false)
                .navigate()
        }

        binding.ringRankCategory.setScrollableTabMinWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                56F,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        binding.ringRankCategory.tabMode = 0
        binding.ringRankCategory.addOnTabSelectedListener(object :
            RingTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: RingTabLayout.Tab?) {
                updateTab(tab, true)
            }

            override fun onTabUnselected(tab: RingTabLayout.Tab?) {
                updateTab(tab, false)
            }

            override fun onTabReselected(tab: RingTabLayout.Tab?) {}
        })
        // The callback, adapter and mediator are wired before loadCacheRankHomeInfo, so the first
        // update reaches the tabs and pages.
        binding.ringRankViewPager.registerOnPageChangeCallback(mPageChangeCallback)
        binding.ringRankViewPager.adapter = tabAdapter
        mTabLayoutMediator.attach()

        loadCacheRankHomeInfo()
    }

    override fun onPause() {
        super.onPause()
        binding.ringRankViewPager.isUserInputEnabled = true
    }

    override fun onResume() {
        super.onResume()
        if (rankHomeInfo == null) {
            getRankHomeInfo()
        }
        // Sends nothing on the first resume, because rankHomeInfo is still null then; the network
        // callback covers that case.
        trackExpo()
        binding.ringRankViewPager.isUserInputEnabled = isUserInputEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 查找NoScrollViewPager
        findParent(view)
    }

    /**
     * Expands the header after pending layout and passes the double tap on to the current page
     * when it is a TabListener. Always returns true.
     */
    override fun onTabDoubleTap(): Boolean {
        val appBarLayout = binding.layoutAppbar
        appBarLayout.post {
            appBarLayout.setExpanded(true)
        }
        val currIndex = binding.ringRankViewPager.currentItem
        val tabItem = if (currIndex < tabAdapter.itemCount) tabAdapter.getItem(currIndex) else null
        if (tabItem is TabListener) {
            tabItem.onTabDoubleTap()
        }
        return true
    }

    override fun onTabTap(): Boolean {
        val appBarLayout = binding.layoutAppbar
        appBarLayout.post {
            appBarLayout.setExpanded(true)
        }
        // Unlike onTabDoubleTap, this checks both bounds before asking the adapter for the page.
        val currIndex = binding.ringRankViewPager.currentItem
        if (currIndex >= 0 && currIndex < tabAdapter.itemCount) {
            val tabItem = tabAdapter.getItem(currIndex)
            if (tabItem is TabListener) {
                tabItem.onTabTap()
            }
        }
        return true
    }
}
