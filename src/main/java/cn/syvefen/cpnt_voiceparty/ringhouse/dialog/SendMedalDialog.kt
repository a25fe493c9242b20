/*
 * Shows a bottom sheet with a two-tab, two-page ViewPager2 of medals for a room: the current-party
 * page and the already-sent page. The room id arrives in the arguments bundle set by
 * createFragment and is passed to both page fragments. Tabs and pager follow each other both ways:
 * selecting a tab moves the pager by the tab's Int tag, and paging scrolls and selects the
 * matching tab. Sends reported by the current page through MedalActionListener raise a counter
 * shown in the sent tab's title.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.adapter.LoveMedalPagerAdapter
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogSendMedalBinding
import cn.syvefen.cpnt_voiceparty.fragment.MedalCurrentFragment
import cn.syvefen.cpnt_voiceparty.fragment.MedalSentFragment
import com.google.android.material.tabs.TabLayout

/**
 * desc    : 赠送勋章弹窗
 */
class SendMedalDialog : BaseBottomSheetBindingDialog<CVpDialogSendMedalBinding>(),
    MedalActionListener {
    /**
     * Keyed by PAGE_CURRENT and PAGE_SENT; the same instances go to the adapter and are looked up
     * again when a page is selected, so they can be reloaded.
     */
    private val fragmentList = SparseArray<Fragment>()
    private var roomId: String = ""

    // 当前赠送的勋章数量
    private var mCurrentCount = 0;

    override fun getDialogHeight() = dp(560)

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun dimAmount() = 0.6f

    override fun initView() {
        // If the arguments or the key are missing, roomId stays empty.
        roomId = arguments?.getString(PARAMS_ROOM_ID) ?: ""

        binding.tbClassify.addTab(binding.tbClassify.newTab().also {
            it.text = "当前派对"
            // The tag is the page index that onTabSelected moves the pager to, so tab order and
            // tag values must match PAGE_CURRENT and PAGE_SENT.
            it.tag = PAGE_CURRENT
        })
        binding.tbClassify.addTab(binding.tbClassify.newTab().also {
            it.text = "已赠送"
            it.tag = PAGE_SENT
        })
        binding.vpMedal.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reloads the page's data each time it becomes selected; the safe cast skips the
                // reload if the stored fragment has another type.
                if (position == PAGE_CURRENT) {
                    (fragmentList.get(PAGE_CURRENT) as? MedalCurrentFragment)?.reloadData()
                } else {
                    (fragmentList.get(PAGE_SENT) as? MedalSentFragment)?.reloadData()
                }
            }

        })
        binding.tbClassify.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabBold(tab, true)
                tab?.tag?.let {
                    if (it is Int) {
                        // Tags that are not Int are ignored and the pager stays where it is.
                        binding.vpMedal.currentItem = it
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabBold(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        fragmentList.put(PAGE_CURRENT, MedalCurrentFragment.newInstance(roomId, isLevelLadderMedal = true).also {
            // Only the current page gets this dialog as its listener, so only that page can
            // trigger onActionSend.
            it.setActionListener(this)
        })
        fragmentList.put(PAGE_SENT, MedalSentFragment.newInstance(roomId, isLevelLadderMedal = true))
        val adapter = LoveMedalPagerAdapter(childFragmentManager, lifecycle, fragmentList)

        binding.vpMedal.adapter = adapter
        // With only two pages, a limit of 1 keeps the other page's fragment alive beside the
        // visible one.
        binding.vpMedal.offscreenPageLimit = 1
        binding.vpMedal.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the tab indicator with the swipe offset; for example, halfway between the
                // pages gives position 0 with offset 0.5.
                binding.tbClassify.setScrollPosition(position, positionOffset, true, true)
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab runs onTabSelected, which sets currentItem to the position the
                // pager has just selected, keeping both widgets in step.
                binding.tbClassify.selectTab(binding.tbClassify.getTabAt(position))
            }
        })

    }

    override fun onActionSend() {
        //更新赠送tab的数字
        updateTabCount(++mCurrentCount)
    }

    override fun onActionPick() {
    }

    private fun setTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        try {
            val tabView = tab?.view ?: return
            // Reads the private textView field of TabLayout.TabView by reflection; any failure is
            // swallowed and the tab keeps its current weight.
            val tabField = TabLayout.TabView::class.java.getDeclaredField("textView")
            tabField.isAccessible = true
            val view = tabField.get(tabView)
            (view as? TextView)?.paint?.isFakeBoldText = bold
        } catch (t: Throwable) {
        }
    }

    //更新tab文案
    fun updateTabCount(mCurrentCount: Int) {
        try {
            this.mCurrentCount = mCurrentCount;
            // Index 1 is the sent tab because it was added second; a count of zero or less shows
            // the bare title.
            binding.tbClassify.getTabAt(1)?.let{
                it.text = if (this.mCurrentCount > 0) "已赠送(${this.mCurrentCount})" else "已赠送"
            }
        } catch (t: Throwable) {
        }
    }

    companion object {
        const val PAGE_CURRENT = 0
        const val PAGE_SENT = 1
        private const val PARAMS_ROOM_ID = "roomId"

        /**
         * initView later reads back the roomId stored in these arguments.
         */
        fun createFragment(roomId: String): SendMedalDialog = SendMedalDialog().apply {
            val bundle = Bundle()
            bundle.putString(PARAMS_ROOM_ID, roomId)
            arguments = bundle
        }
    }
}
