/*
 * Shows a full-width bottom sheet, 560 dp tall, with three tabbed pages of room users. Each page
 * is a RingHouseUserListFragment built from the shared data bus, a page type and the selected seat
 * id. newInstance stores the seat id in the arguments and sets the data bus directly on the field,
 * and initView reads the seat id back. onViewCreated first attaches the pager adapter and links
 * the tab bar to it. It then gives every tab a custom text view styled as if the first tab were
 * selected, and last adds the listener that restyles tabs as the selection changes.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogHeartBeatUserBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.RingHouseUserListFragment
import com.google.android.material.tabs.TabLayout

class HeartBeatUserDialog : BaseBottomSheetBindingDialog<CVpDialogHeartBeatUserBinding>() {
    /**
     * Seat id passed to every page; it is 0 when the argument is missing or newInstance got null.
     */
    private var selectSeatId = 0
    /**
     * Set only by newInstance and not kept in the arguments; each page receives it as is, possibly
     * null.
     */
    private var dataBus: DataBus? = null

    override fun initView() {
        selectSeatId = (arguments?.getInt(PARAMS_SELECT_SEAT_ID)) ?: 0
    }

    private fun bindListener() {
        binding.onlineTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                onTabSelect(tab, false)
            }

            // Reselecting a tab leaves its styling unchanged, so nothing is done.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun bindViewPager() {
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        binding.viewPager.offscreenPageLimit = 3
        // Only the visible page is resumed; the other pages stay at the started state.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                // The count comes from titles while getItem indexes pageType, so both lists must
                // keep the same length.
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return RingHouseUserListFragment.newInstance(
                    dataBus,
                    pageType[position],
                    selectSeatId
                )
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        // Builds one tab per adapter title, and initTabIndicator styles these tabs next.
        binding.onlineTab.setupWithViewPager(binding.viewPager)
    }

    private fun initTabIndicator() {
        for ((index, title) in titles.withIndex()) {
            val tabAt = binding.onlineTab.getTabAt(index)
            tabAt?.setCustomView(R.layout.view_tab_textview)
            val tvItem = tabAt?.customView?.findViewById<TextView>(R.id.tv_tab)
            // Only index 0 starts selected, matching the pager's first page; index 2, for example,
            // gets the unselected color, normal weight and a hidden line.
            tvItem?.isSelected = index == 0
            tvItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if (index == 0) {
                tvItem?.paint?.isFakeBoldText = true
                tvItem?.setTextColor(resources.getColor(R.color.color_s_02))
            } else {
                tvItem?.paint?.isFakeBoldText = false
                tvItem?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            tvItem?.text = title
            setViewLineStatus(tabAt, index == 0)
        }
    }

    private fun onTabSelect(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tvItem = tab?.customView?.findViewById<TextView>(R.id.tv_tab)
        tvItem?.isSelected = isSelect
        tvItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvItem?.paint?.isFakeBoldText = isSelect
        tvItem?.text = titles[tab?.position ?: 0]
        tvItem?.setTextColor(
            if (isSelect) {
                resources.getColor(R.color.color_s_02)
            } else {
                resources.getColor(R.color.color_s_06)
            },
        )
        setViewLineStatus(tab, isSelect)
    }

    private fun setViewLineStatus(tab: TabLayout.Tab?, isSelect: Boolean) {
        val viewLine = tab?.customView?.findViewById<View>(R.id.viewLine)
        // INVISIBLE rather than GONE keeps the line's space, so tab height stays the same on
        // selection.
        viewLine?.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
    }

    override fun getDialogHeight(): Int {
        return dp(560)
    }

    override fun getDialogWidth(): Int {
        return MATCH_PARENT
    }

    override fun getBackgroundColorResId(): Int {
        return R.color.color_s_00
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewPager()
        // Runs after bindViewPager, which builds the tabs that are styled here.
        initTabIndicator()
        // Added last, so the selection made while linking the pager never reaches onTabSelect;
        // initTabIndicator styles that first tab instead.
        bindListener()
    }

    companion object {
        const val TAG = "HeartBeatUserDialog"
        const val PARAMS_SELECT_SEAT_ID = "selectSeatId"
        private val titles = arrayListOf("默认", "按等级", "我关注的")
        /**
         * Page types by tab position, kept parallel to titles.
         */
        private val pageType = arrayListOf(41, 42, 43)

        @JvmStatic
        fun newInstance(dataBus: DataBus?, selectSeatId: Int? = 0): HeartBeatUserDialog {
            val bundle = Bundle()
            val dialog = HeartBeatUserDialog()
            // A null seat id is stored as 0.
            bundle.putInt(PARAMS_SELECT_SEAT_ID, selectSeatId ?: 0)
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }
}
