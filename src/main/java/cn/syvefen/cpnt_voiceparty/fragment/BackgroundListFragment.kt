/*
 * Shows background categories as tabs over a ViewPager2, with one `BackgroundPageFragment` per
 * category. `setData` stores the categories and builds the tabs and pages at once if the view
 * exists; otherwise `initView` builds them later from the stored list. While building, the code
 * marks an earlier chosen background, or else the free first item of the first category that has
 * one. Each page reports picks back through `OnSelectedListener`. Tabs and pages are kept in step
 * both ways, and listeners from an earlier build are removed before new ones are added.
 */
package cn.syvefen.cpnt_voiceparty.fragment

import android.os.Bundle
import android.util.SparseArray

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.BackgroundListPagerAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundClassifyModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel

import com.google.android.material.tabs.TabLayout

/**
 * 背景分类
 */
class BackgroundListFragment : BaseKotlinFragment(), OnSelectedListener {

    companion object {
        const val ENABLE_NEST_SCROLL = "enable_nest_scroll"
        @JvmStatic
        fun newInstance(isNestScroll: Boolean = true): BackgroundListFragment {
            val fragment = BackgroundListFragment()
            val bundle = Bundle()
            bundle.putBoolean(ENABLE_NEST_SCROLL, isNestScroll)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 背景被选中时的回调
     */
    var callback: ((BackgroundDataModel?) -> Unit)? = null
    private var vpBackgroundImage: ViewPager2? = null
    private var classifyModelList: MutableList<BackgroundClassifyModel>? = null
    private var mSelectedBg: BackgroundDataModel? = null //当前选中背景
    private var mTabPosition: Int = 0 //当前tab 下标
    private var mCanSelectBackground: Boolean = true //是否可选中背景
    /**
     * Maps a category id to the id of its selected background. A user pick leaves one entry, while
     * a build can add one entry for each category that contains the preselected id.
     */
    private var mSelectedMap = mutableMapOf<Long, Long>()
    private var isEnableNestScroll = true
    private val fragmentList = SparseArray<Fragment>()
    /**
     * Once true, no further category gets a default first-item selection during a build.
     */
    private var hasSelectedItem = false
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Remains an empty string until a build finds a free first item whose mediaId is non-null.
     */
    var firstFreeBackgroundId:String ="" //免费背景id

    /**
     * 是否允许选中
     */
    override fun canSelectBackground(): Boolean? = mCanSelectBackground

    fun setCanSelectBackground(value: Boolean) {
        mCanSelectBackground = value
    }

    /**
     * 提供选中背景绑定数据
     */
    fun setSelectedData(data: BackgroundDataModel?) {
        mSelectedBg = data
    }

    /**
     * 当前选中的bg
     */
    fun getSelectedBackground() = mSelectedBg

    /**
     * 获取当前选中背景id
     */
    fun getSelectedBackgroundId(): String? = mSelectedBg?.mediaId?.toString()

    /**
     * 加载背景分类数据
     */
    @JvmOverloads
    fun setData(data: List<BackgroundClassifyModel>?,hasSelectedItem: Boolean = false) {
        // The flag is stored even when `data` is null, so it still affects the next build.
        this.hasSelectedItem = hasSelectedItem
        if (data == null) return
        classifyModelList = data.toMutableList()
        // Without a view, the build waits for `initView`, which reads `classifyModelList`.
        if (view != null) initTabAndPager(data)
    }

    /**
     * 分类下已经选中的背景的背景id
     */
    override fun getClassifySelectedBackgroundId(classifyId: Long?): Long? = mSelectedMap[classifyId]

    /**
     * 初始化tab和pager，设置选中
     */
    private fun initTabAndPager(data: List<BackgroundClassifyModel>) {

        //tab
        mRootView.findViewById<TabLayout>(R.id.tbClassify).removeAllTabs()

        //page
        data.forEachIndexed { index, backgroundClassifyModel ->
            val tab = mRootView.findViewById<TabLayout>(R.id.tbClassify).newTab()
            tab.setTag(index)
            tab.setText(backgroundClassifyModel.name)
            mRootView.findViewById<TabLayout>(R.id.tbClassify).addTab(tab)
            // If the selected background has id 5 and a category's list contains id 5, that item
            // is flagged and the map stores that category's id → 5.
            if (mSelectedBg != null) {  //背景循环出的item，匹配之前selectedData数据
                backgroundClassifyModel.backgroundModelList?.forEach {
                    if (it.id == mSelectedBg?.id) {
                        it.isSelected = true
                        backgroundClassifyModel.id?.let { classifyId ->
                            mSelectedMap.put(
                                classifyId, it.id
                            )
                        }
                    }
                }
            } else {  //未选择过，默认第一个item被选中
                val backgroundModelList = backgroundClassifyModel.backgroundModelList
                // True only when a first item exists and reports itself as free.
                val isFreeType =
                    (backgroundModelList?.getOrNull(0)?.isFree() ?: false) && backgroundModelList != null

                // Given categories A (paid first item), B (free first item, mediaId 7) and C (free
                // first item), only B's first item is selected and `firstFreeBackgroundId` becomes
                // "7", because the flag turns true after B.
                if (isFreeType && !hasSelectedItem) {
                    backgroundClassifyModel.backgroundModelList?.getOrNull(0)?.isSelected = true
                    firstFreeBackgroundId = backgroundClassifyModel.backgroundModelList?.getOrNull(0)?.mediaId?.toString() ?: ""
                    if(firstFreeBackgroundId.isNotEmpty()) hasSelectedItem =true
                }
            }
            // Pages are keyed by the same index that is stored as each tab's tag, and this
            // fragment receives their selection events.
            fragmentList.put(index, BackgroundPageFragment.newInstance(backgroundClassifyModel).apply {
                selectedListener = this@BackgroundListFragment
            })
        }

        vpBackgroundImage?.adapter = BackgroundListPagerAdapter(
            childFragmentManager, lifecycle, fragmentList
        )
        vpBackgroundImage?.isNestedScrollingEnabled = true
        // Builds can repeat through `setData`, so the previous listener and callback are detached
        // to keep them from piling up.
        tabSelectedListener?.let { mRootView.findViewById<TabLayout>(R.id.tbClassify).removeOnTabSelectedListener(it) }
        pageChangeCallback?.let { vpBackgroundImage?.unregisterOnPageChangeCallback(it) }

        mRootView.findViewById<TabLayout>(R.id.tbClassify)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // tab的tag保存的是对应页面下标
                    (tab?.tag as? Int)?.let { index ->
                        vpBackgroundImage?.setCurrentItem(index)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            }.also { tabSelectedListener = it })

        vpBackgroundImage?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the tab indicator continuously while the user drags between pages.
                mTabPosition = position
                view!!.findViewById<TabLayout>(R.id.tbClassify)?.setScrollPosition(position, positionOffset, true, true)
            }

            override fun onPageSelected(position: Int) {
                mTabPosition = position
                // Selecting the tab calls `onTabSelected` above, which sets the pager to the index
                // it is already showing.
                view!!.findViewById<TabLayout>(R.id.tbClassify)?.selectTab(
                    view!!.findViewById<TabLayout>(
                        R.id.tbClassify
                    )?.getTabAt(position)
                )
            }
        }.also { pageChangeCallback = it })
    }


    override fun onBackgroundSelected(
        classifyId: Long?,
        dataModel: BackgroundDataModel?,
        needCallback: Boolean
    ) {
        // The callback fires before the permission check, so it runs even when selection is
        // disabled and nothing is recorded.
        if (needCallback) {
            callback?.invoke(dataModel)
        }
        if (!mCanSelectBackground) return
        mSelectedBg = dataModel
        val id = dataModel?.id
        // When either id is null, `mSelectedBg` is still updated but the map is left unchanged.
        if (classifyId != null && id != null) {
            mSelectedMap.clear()
            mSelectedMap.put(classifyId, id)
        }

    }

    override fun initView() {
        vpBackgroundImage = mRootView.findViewById(R.id.vpBackgroundImage)
        isEnableNestScroll = arguments?.getBoolean(ENABLE_NEST_SCROLL ) ?: true
        if(!isEnableNestScroll) {
            // Height 0 lets the constraints size the view, and a `bottomToBottom` of 0 is
            // `ConstraintLayout`'s parent id, so the pager stretches to the parent's bottom.
            val layoutParams = vpBackgroundImage?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.height = 0
            layoutParams?.bottomToBottom = 0
        }
        // Builds categories that arrived through `setData` before the view existed.
        classifyModelList?.let { initTabAndPager(it) }
    }


    override fun getRootLayoutRes(): Int {
        return R.layout.c_vp_fragment_background_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored data and drops the callback so that no references to the host remain
        // after destruction.
        classifyModelList?.clear()
        mSelectedBg = null
        mSelectedMap.clear()
        callback = null
        fragmentList.clear()
    }


}
