/*
 * Shows a bottom dialog with three tabbed pages of users; each page is a
 * SpeedMatchUserListFragment built from the dataBus, a page type, the seat type and the seat tag.
 * newInstance puts the seat type and tag into the arguments and sets dataBus on the instance.
 * initViews reads the arguments back and picks the title. onViewCreated builds the pager, then
 * styles the tabs, then attaches the tab listener, which restyles a tab's custom view whenever it
 * is selected or unselected.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmStatic

class SpeedMatchUsersDialog : BaseBottomDialogFragment() {

    /**
     * Set only by newInstance, and passed unchanged to every page fragment.
     */
    private var dataBus: DataBus? = null
    private var mSeatTag: String? = null
    /**
     * Read from the arguments in initViews; it is 0 when no arguments exist.
     */
    private var selectSeatType: Int = 0

    override fun initViews(view: View?) {
        selectSeatType = arguments?.getInt(PARAMS_SELECT_SEAT_TYPE) ?: 0
        mSeatTag = arguments?.getString(SEAT_TAG)

        // Seat type 3 picks one of two titles depending on whether the tag equals the VIP tag
        // type, and 4 sets a third title. Any other value leaves the layout's own title, e.g.
        // newInstance(bus) stores 0 and so matches no branch.
        when (selectSeatType) {
            3 -> {
                if (mSeatTag == IfYouSeatTagEnum.VIP.type) {
                    view?.findViewById<TextView>(R.id.title)
                        ?.setText("邀请上VIP嘉宾位")
                } else {
                    view?.findViewById<TextView>(R.id.title)
                        ?.setText("邀请上嘉宾位")
                }
            }

            4 -> {
                view?.findViewById<TextView>(R.id.title)
                    ?.setText("邀请上冲人位")
            }
        }
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)
            ?.apply {
                setDialogFragment(this@SpeedMatchUsersDialog)
            }
    }

    /**
     * Selecting and unselecting both go through onTabSelect with the matching flag, so styling
     * lives in one place; reselecting changes nothing.
     */
    private val mListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            onTabSelect(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            onTabSelect(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object {
        const val TAG = "SpeedMatchUsersDialog"
        const val PARAMS_SELECT_SEAT_TYPE = "selectSeatType"
        const val SEAT_TAG = "seatTag"

        @JvmStatic
        fun newInstance(
            dataBus: DataBus?,
            selectSeatType: Int? = 0,
            seatTag: String? = null
        ): SpeedMatchUsersDialog {
            val args = Bundle()
            args.putInt(PARAMS_SELECT_SEAT_TYPE, selectSeatType ?: 0)
            // A null tag is stored as "normal", so initViews never reads a null tag from arguments
            // built here.
            args.putString(SEAT_TAG, seatTag ?: "normal")
            val fragment = SpeedMatchUsersDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }

        /**
         * titles and pageType are parallel by index: position 1 shows titles[1] and loads page
         * type 3. getCount uses titles.size while getItem indexes pageType, so both lists must
         * keep the same length.
         */
        private val titles = arrayListOf("默认", "按等级", "我关注的")
        private val pageType = arrayListOf(2, 3, 4)
    }

    var callback: ((RoomUser) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_speed_match_users
    }

    override fun onDialogStart() {
        val params = requireView().findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.layoutParams
        // The sliding panel gets 70% of the screen height, e.g. 2000 px gives 1400 px.
        params?.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The window layout is applied only once, using the base class's flag.
                if (!mAlreadySetLayout) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    mAlreadySetLayout = true
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewPager must run first, because setupWithViewPager creates the tabs that
        // initTabIndicator then fetches with getTabAt.
        bindViewPager()
        initTabIndicator()
        bindListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindListener() {
        requireView().findViewById<TabLayout>(R.id.online_tab).addOnTabSelectedListener(mListener)
        val space = requireView().findViewById<View>(R.id.space)
        space.singleClick {
            dismiss()
        }
    }

    private fun bindViewPager() {
        // With three pages and a limit of 3, every page stays in memory once it has been created.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.viewPager)?.adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = titles.size

                override fun getItem(position: Int): Fragment {
                    return SpeedMatchUserListFragment.newInstance(dataBus, pageType[position], selectSeatType, mSeatTag)
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return titles[position]
                }
            }
        // The tabs are rebuilt from the adapter, one for each page, using getPageTitle as the
        // text.
        requireView().findViewById<TabLayout>(R.id.online_tab).setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }

    private fun initTabIndicator() {
        // Tab 0 is styled as selected because the pager starts on page 0, and no selection event
        // fires for it at this point.
        for (i in titles.indices) {
            requireView().findViewById<TabLayout>(R.id.online_tab).getTabAt(i)?.setCustomView(R.layout.view_tab_textview)
            val tabAt = requireView().findViewById<TabLayout>(R.id.online_tab).getTabAt(i)
            val tvTab = tabAt?.customView?.findViewById<TextView>(R.id.tv_tab)
            tvTab?.isSelected = i == 0
            tvTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (i == 0) {
                tvTab?.paint?.isFakeBoldText = true
                tvTab?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                tvTab?.paint?.isFakeBoldText = false
                tvTab?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            tvTab?.text = titles[i]
            setViewLineStatus(tabAt = tabAt, selected = i == 0)
        }
    }

    private fun onTabSelect(tab: TabLayout.Tab?, selected: Boolean) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        textView?.isSelected = selected
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView?.paint?.isFakeBoldText = selected
        // The text is reset from titles by tab position; a null tab falls back to the first title.
        textView?.text = titles[tab?.position ?: 0]
        textView?.setTextColor(resources.getColor(if (selected) R.color.color_s_02 else R.color.color_s_06))
        setViewLineStatus(tab, selected)
    }

    private fun setViewLineStatus(
        tabAt: TabLayout.Tab?,
        selected: Boolean
    ) {
        // INVISIBLE rather than GONE keeps the line's space, so the tab height does not change
        // when the selection moves.
        tabAt?.customView?.findViewById<View>(R.id.viewLine)?.visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }
}
