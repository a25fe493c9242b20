/*
 * Shows a bottom dialog with a two-page tab pager of room users: page 0 is a
 * RingVideoPartyUserListFragment and page 1 a RingVideoPartyUserListGiftFragment, and each gets
 * the dialog's action callback when the pager creates it. initViews binds the layout and sizes a
 * top spacer that dismisses the dialog when tapped. onViewCreated builds the pager, then styles
 * the tabs, then hooks tab selection. The pager must come first, because styling reads the tabs it
 * creates. updateUserStatus passes status changes on to whichever page fragments exist.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyOnlineUsersBinding
import cn.syvefen.cpnt_voiceparty.videoparty.bean.IActionCallback
import cn.syvefen.cpnt_voiceparty.videoparty.fragment.RingVideoPartyUserListFragment
import cn.syvefen.cpnt_voiceparty.videoparty.fragment.RingVideoPartyUserListGiftFragment
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.google.android.material.tabs.TabLayout

class RingVideoPartyOnlineUsersNewDialog : BaseBottomDialogFragment() {
    private var viewBinding: CVpDialogVideoPartyOnlineUsersBinding? = null
    var callback: ((RoomUser) -> Unit)? = null
    /**
     * Read only when getItem creates a page, so it must be set before the pager builds its pages;
     * setting it later does not reach pages that already exist.
     */
    private var actionCallback: IActionCallback? = null
    /**
     * Assigned only inside the adapter's getItem, so it stays null until that page is created.
     */
    var fragmentList: RingVideoPartyUserListFragment? = null
    var fragmentGiftList: RingVideoPartyUserListGiftFragment? = null

    companion object {
        const val TAG = "RingVideoPartyOnlineUsersNewDialog"
        /**
         * The list size sets the page count, and index 0 versus any other index picks the fragment
         * type.
         */
        private val titles = arrayListOf("默认", "按贡献")

        @JvmStatic
        fun newInstance(): RingVideoPartyOnlineUsersNewDialog {
            val args = Bundle()
            val fragment = RingVideoPartyOnlineUsersNewDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_video_party_online_users
    }

    override fun initViews(view: View?) {
        if (view != null) {
            viewBinding = CVpDialogVideoPartyOnlineUsersBinding.bind(view)
            viewBinding?.tslLayout?.setDialogFragment(this)
            initHeight()
        }
    }

    override fun onDialogStart() {
        val window = dialog?.window
        // mAlreadySetLayout makes the full-screen setLayout run only once for this dialog
        // instance.
        if (window != null && !mAlreadySetLayout) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewPager()
        initTabIndicator()
        bindListener()
    }

    fun setActionCallback(iActionCallback: IActionCallback) {
        actionCallback = iActionCallback
    }

    private fun bindViewPager() {
        // A limit of 3 is more than the two pages, so a page that has been created stays attached
        // while the user swipes.
        viewBinding?.viewPager?.offscreenPageLimit = 3
        viewBinding?.viewPager?.adapter =
            object :
                FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getItem(position: Int): Fragment {
                    return if (position == 0) {
                        // Each call builds a fresh fragment and overwrites the field, so the field
                        // points at the latest page-0 instance.
                        fragmentList = RingVideoPartyUserListFragment.newInstance().apply {
                            this@RingVideoPartyOnlineUsersNewDialog.actionCallback?.let { setActionCallback(it) }
                        }
                        fragmentList!!
                    } else {
                        fragmentGiftList = RingVideoPartyUserListGiftFragment.newInstance().apply {
                            this@RingVideoPartyOnlineUsersNewDialog.actionCallback?.let { setActionCallback(it) }
                        }
                        fragmentGiftList!!
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return titles[position]
                }
            }
        // Creates one tab per adapter page, titled by getPageTitle; initTabIndicator depends on
        // these tabs existing.
        viewBinding?.onlineTab?.setupWithViewPager(viewBinding?.viewPager)
    }

    private fun initHeight() {
        viewBinding?.space?.run {
            visibility = View.VISIBLE
            // The spacer takes 30% of the screen height below the status bar, e.g. (2400 − 100) ×
            // 0.3 = 690 px.
            layoutParams.height = ((ScreenUtils.getScreentRealHeight() - ScreenUtils.getStatusBarHeight()) * 0.3).toInt()
            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun bindListener() {
        viewBinding?.onlineTab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabSelect(tab, true)
                // The tip frame is visible only while the second tab is selected; a null tab hides
                // it.
                viewBinding?.flTip?.visibleOrGone(tab != null && tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                onTabSelect(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun initTabIndicator() {
        // Sets the opening look to match what onTabSelect produces: tab 0 is selected, bold,
        // color_s_02 with its line visible, and every other tab is plain color_s_06 with its line
        // invisible.
        titles.forEachIndexed { index, s ->
            viewBinding?.onlineTab?.getTabAt(index)?.run {
                setCustomView(R.layout.view_tab_textview)
                val tv_tab = customView?.findViewById<TextView>(R.id.tv_tab)
                tv_tab?.isSelected = index == 0
                tv_tab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                if (index == 0) {
                    tv_tab?.paint?.isFakeBoldText = true
                    tv_tab?.setTextColor(resources.getColor(R.color.color_s_02))
                } else {
                    tv_tab?.paint?.isFakeBoldText = false
                    tv_tab?.setTextColor(resources.getColor(R.color.color_s_06))
                }
                tv_tab?.text = s
                setViewLineStatus(this, index == 0)
            }
        }
    }

    private fun onTabSelect(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.run {
            isSelected = isSelect
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            paint.isFakeBoldText = isSelect
            // Text is re-set from titles by tab position, and a null tab falls back to the first
            // title.
            text = titles[tab?.position ?: 0]
            setTextColor(this@RingVideoPartyOnlineUsersNewDialog.resources.getColor(if (isSelect) R.color.color_s_02 else R.color.color_s_06))
        }
        setViewLineStatus(tab, isSelect)
    }

    private fun setViewLineStatus(tab: TabLayout.Tab?, isSelect: Boolean) {
        // INVISIBLE rather than GONE keeps the line's space in the layout.
        tab?.customView?.findViewById<View>(R.id.viewLine)?.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
    }

    fun updateUserStatus(id: String?, status: Int) {
        // A null or empty id is ignored; otherwise both pages are updated, and any page not yet
        // created is skipped.
        if (id.isNullOrEmpty()) return
        fragmentList?.updateUserStatus(id, status)
        fragmentGiftList?.updateUserStatus(id, status)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
