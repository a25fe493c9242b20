/*
 * Shows a bottom dialog with a guest-seat list page and a push-seat list page in a ViewPager,
 * driven by a TabLayout with custom tab views. newInstance stores the start tab, user id and
 * scroll flag in the arguments and keeps the DataBus as a field. onViewCreated reads these values
 * back, then builds the pager, styles the tabs and attaches the listeners, in that order. Each
 * page fragment is created with the DataBus, its pageType entry, the user id and the flag.
 * Selecting a tab restyles its text, colour, weight and underline, and the dialog is sized to 70%
 * of the screen height.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.google.android.material.tabs.TabLayout

// 嘉宾位与冲人位列表弹窗
class SpeedMatchUserApplyDialog : BaseBottomDialogFragment() {
    private var dataBus: DataBus? = null
    /**
     * The start page index; it is null only when the dialog has no arguments, and it is then
     * treated as 0.
     */
    private var mSelectedTab: Int? = 0
    private var mUserId: String? = ""
    private var mNeedScrollToBottom: Boolean = false
    /**
     * The pager adapter sets these when it builds each page, so each stays null until its page is
     * created.
     */
    var fragmentGuestList: GuestSeatUserListFragment? = null
    var fragmentPushList: PushGuestSeatListFragment? = null
    var callback: ((RoomUser) -> Unit)? = null
    private fun bindListener() {

        requireView().findViewById<TabLayout>(R.id.online_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                onTabSelect(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        requireView().findViewById<View>(R.id.space).singleClick {
            dismiss()
        }
    }

    private fun bindViewPager() {

        // A limit of 2 covers both pages, so neither page fragment is destroyed when swiping away.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 2
        // With this behaviour only the visible page is resumed; the other page is held at a lower
        // lifecycle state.
        requireView().findViewById<ViewPager>(R.id.viewPager)
            ?.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    // pageType and titles share indexes, so page 0 gets the first pageType entry
                    // and page 1 the second; any position other than 0 builds the push list.
                    fragmentGuestList =
                        GuestSeatUserListFragment.newInstance(dataBus, pageType[position], mUserId,mNeedScrollToBottom)
                    fragmentGuestList!!
                } else {
                    fragmentPushList = PushGuestSeatListFragment.newInstance(dataBus, pageType[position], mUserId,mNeedScrollToBottom)
                    fragmentPushList!!
                }

            }

            override fun getCount(): Int {
                // The page count comes from titles, so adding a page needs a title, a pageType
                // entry and a branch in getItem.
                return titles.size
            }
            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        // setupWithViewPager rebuilds the tabs from getPageTitle, so initTabIndicator must run
        // after this call to find tabs to customise.
        requireView().findViewById<TabLayout>(R.id.online_tab)
            .setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs after the first layout, when the pager can move to the requested tab; a
                // null value falls back to the first page. The listener then removes itself so
                // later layouts do not reset the page.
                requireView().findViewById<ViewPager>(R.id.viewPager)?.currentItem = mSelectedTab ?: 0
                requireView().findViewById<ViewPager>(R.id.viewPager).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun initTabIndicator() {
        titles.forEachIndexed { index, str ->
            val tab = requireView().findViewById<TabLayout>(R.id.online_tab)
                .getTabAt(index)
            tab?.setCustomView(R.layout.view_tab_textview)
            val tv = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
            // Tab 0 is styled as selected because setupWithViewPager selects the first tab; a
            // different start tab is restyled later through onTabSelect.
            val isSelected = index == 0
            tv?.isSelected = index == 0
            // Unit 2 is sp, so the tab text is 16sp in both states.
            tv?.setTextSize(2, 16f)
            if (index == 0) {
                tv?.paint?.isFakeBoldText = true
                tv?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                tv?.paint?.isFakeBoldText = false
                tv?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            tv?.text = str
            setViewLineStatus(tab,isSelected)
        }
    }

    private fun onTabSelect(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tv = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        tv?.isSelected = isSelect
        tv?.setTextSize(2,16f)
        tv?.paint?.isFakeBoldText = isSelect
        // The text is reset from titles by position, and a null tab falls back to the first title.
        tv?.text = titles[tab?.position?:0]
        
        tv?.setTextColor(resources.getColor(if (isSelect) R.color.color_s_02 else R.color.color_s_06))
        setViewLineStatus(tab,isSelect)
    }

    private fun setViewLineStatus(tab: TabLayout.Tab?, status : Boolean){
        val view = tab?.customView?.findViewById<View>(R.id.viewLine)
        // INVISIBLE rather than GONE keeps the line's space, so the tab does not change size when
        // selected.
        view?.visibility = if (status) View.VISIBLE else View.INVISIBLE
    }
    
    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_speed_match_user_apply
    }

    override fun initViews(rootView: View?) {
        rootView?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)
            ?.setDialogFragment(this@SpeedMatchUserApplyDialog)
    }

    override fun onDialogStart() {
        val layoutParams = requireView().findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.layoutParams
        layoutParams?.apply {
            // For example, a 2000px screen gives the sliding container a height of 1400px.
            height = (ScreenUtils.getScreenHeight() * (0.7)).toInt()
        }
        val window = dialog?.window
        // The inherited mAlreadySetLayout flag limits the window resize to the first time the
        // dialog starts.
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSelectedTab = arguments?.getInt(SELECTED_TAB)
        mUserId = arguments?.getString(USER_ID)
        // Missing arguments or a missing key give false.
        mNeedScrollToBottom = arguments?.getBoolean(NEED_SCROLL_TO_BOTTOM,false)?:false
        bindViewPager()
        initTabIndicator()
        // Listeners are added last, after tab 0 is already selected, so the styling from
        // initTabIndicator holds until the layout listener switches to the start tab.
        bindListener()
    }




    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val SELECTED_TAB = "selectedTab"
        const val USER_ID = "user_id"
        const val NEED_SCROLL_TO_BOTTOM = "needScrollToBottom"
        const val TAG = "SpeedMatchUserApplyDialog"

        private val titles = arrayListOf("嘉宾位", "冲人位")
        private val pageType = arrayListOf(4, 5)

        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            selectedTab: Int? = 0,
            userId: String? = "",
            needScrollToBottom: Boolean = false
        ): SpeedMatchUserApplyDialog {
            val args = Bundle().apply {
                // A null selectedTab is stored as 0.
                putInt(SELECTED_TAB, selectedTab ?: 0)
                putString(USER_ID, userId)
                putBoolean(NEED_SCROLL_TO_BOTTOM, needScrollToBottom)
            }
            return SpeedMatchUserApplyDialog().apply {
                arguments = args
                // The DataBus is kept only in this field and is not put in the arguments bundle.
                this.dataBus = dataBus
            }
        }
    }

}
