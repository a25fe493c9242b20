/*
 * Shows a bottom-sheet dialog that lists the users in a voice room across three tabs. Each tab is
 * a RingHouseUserListFragment that gets the shared DataBus and the pageType entry at the same
 * index as its title. onViewCreated attaches the ViewPager, then styles the custom tab views, then
 * adds the listener that keeps each tab's title style and underline matched to the selection.
 * initViews also sends a task-detail request, and for room owners the result fills in and shows
 * the first-charge counters. The DataBus is set only by newInstance and is kept in memory, not in
 * the arguments bundle.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.data.FirstChargeTaskModel
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letVisible

import com.google.android.material.tabs.TabLayout
import com.talnodor.rxretrofit.HttpSubscriber

class OnlineUsersDialog : BaseBottomDialogFragment() {
    var callback: ((RoomUser) -> Unit)? = null

    /**
     * Assigned only in newInstance. If the system recreates the fragment this stays null, and the
     * page fragments then receive null.
     */
    private var dataBus: DataBus? = null

    // Only the room owner gets the first-charge task panel, except for rooms created from type 4
    @SuppressLint("AutoDispose")
    private fun requestData() {
        val driver = dataBus.getRingHouseDriver()
        val myInfoInRoom = driver?.getMyInfoInRoom()
        if (myInfoInRoom?.isOwner == true) {
            val driver = dataBus.getRingHouseDriver()
            val chatRoomModel = driver?.getChatRoomModel()
            // A missing chat room model also passes this check, because null != 4 is true.
            if (chatRoomModel?.createFrom != 4) {
                val driver = dataBus.getRingHouseDriver()
                val roomId = driver?.getRoomId()
                // roomId may be null when no driver is found, and the request is still sent.
                RingHouseApi.getTaskDetail(roomId, DataCenter.getUserIdEcpt()).subscribe(object : HttpSubscriber<RequestResult<FirstChargeTaskModel>>() {
                    override fun error(code: Int, message: String?) {
                    }

                    override fun success(result: RequestResult<FirstChargeTaskModel>?) {
                        // The server call must succeed and set its result flag. A null data or a
                        // showTask that is not true leaves the panel as it is.
                        if (result != null && result.result) {
                            result?.data?.let { data->
                                if(data.showTask == true){
                                    // The view is checked first, because the callback may arrive after
                                    // the view is destroyed and the subscription is not tied to the
                                    // view lifecycle.
                                    if (view == null) return
                                    requireView().findViewById<ConstraintLayout>(R.id.clTaskContainer).letVisible()
                                    // A null count gives null text through the safe call, and
                                    // TextView shows that as empty.
                                    requireView().findViewById<TextView>(R.id.tvNoChargeData)?.text = data.nonFirstChargeCount?.toString()
                                    requireView().findViewById<TextView>(R.id.tvTodayChargeData)?.text = data.dayFirstChargeCount?.toString()
                                    requireView().findViewById<TextView>(R.id.tvWeekChargeData)?.text = data.weekFirstChargeCount?.toString()
                                }
                            }
                        }
                    }
                })

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_online_users
    }

    override fun initViews(view: View?) {
        requestData()
        view?.findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.setDialogFragment(this)
    }

    override fun onDialogStart() {
        val dialogBehaviorHeight = requireView().findViewById<TouchSlideLinearLayout>(R.id.tslLayout)?.layoutParams
        // Sets the sheet to 70% of the screen height. A 2000 px screen gives 1400 px, and toInt
        // drops any fraction.
        dialogBehaviorHeight?.height = (ScreenUtils.getScreenHeight() * 0.7).toInt()
        dialog?.window?.let {
            // mAlreadySetLayout makes sure the window layout is applied only once, even when the
            // dialog starts again.
            if (!mAlreadySetLayout) {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mAlreadySetLayout = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is required. setupWithViewPager creates the tabs, so the custom tab views can
        // only be styled after it runs. The selection listener is added once the initial styling
        // is done.
        bindViewPager()
        initTabIndicator()
        bindListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViewPager() {
        // A limit of three with three pages keeps every page fragment alive once it has been
        // created.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = pageType.size
        // With this behavior only the visible page is resumed, and the other pages are held at
        // STARTED.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                // titles and pageType are parallel lists, so position 1 shows the second title and
                // loads page type 3.
                return RingHouseUserListFragment.newInstance(dataBus, pageType[position])
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which would replace
        // any custom views set earlier.
        requireView().findViewById<TabLayout>(R.id.online_tab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    private fun bindListener() {
        requireView().findViewById<TabLayout>(R.id.online_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabSelect(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                onTabSelect(tab, false)
            }

            // Tapping the current tab again leaves its styling unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initTabIndicator() {
        titles.forEachIndexed { index, s ->
            val fms = requireView().findViewById<TabLayout>(R.id.online_tab).getTabAt(index)
            fms?.setCustomView(R.layout.view_tab_textview)
            val customView = fms?.customView
            val tvTitle =  customView?.findViewById<TextView>(R.id.tv_tab)
            // Tab 0 starts with the selected style, which matches the ViewPager's first page.
            tvTitle?.isSelected = index ==0
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            if(index == 0){
                tvTitle?.paint?.isFakeBoldText = true
                tvTitle?.setTextColor(resources.getColor(R.color.color_s_02))
            }else{
                tvTitle?.paint?.isFakeBoldText = false
                tvTitle?.setTextColor(resources.getColor(R.color.color_s_06))
            }
            tvTitle?.text = s

            // The underline state is set here too, so the first paint matches what onTabSelect
            // would produce.
            setViewLineStatus(fms,index ==0)
        }
    }

    private fun onTabSelect(tab: TabLayout.Tab?, isSelect: Boolean) {
        val v = tab?.customView
        val tvTitle = v?.findViewById<TextView>(R.id.tv_tab)
        tvTitle?.isSelected = isSelect
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvTitle?.paint?.isFakeBoldText = isSelect
        // The title text is set again from titles, and a null tab falls back to index 0.
        tvTitle?.text = titles[tab?.position ?: 0]
        tvTitle?.setTextColor(
            resources.getColor(if (isSelect) R.color.color_s_02 else R.color.color_s_06)
        )
        setViewLineStatus(tab, isSelect)
    }

    private fun setViewLineStatus(tab: TabLayout.Tab?, isSelected: Boolean) {
        val v = tab?.customView;
        // INVISIBLE rather than GONE keeps the line's space, so the tab height stays the same when
        // the selection changes.
        v?.findViewById<View>(R.id.viewLine)?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        const val TAG = "OnlineUsersDialog"

        private val titles: ArrayList<String> = arrayListOf("默认", "按等级", "我关注的")
        /**
         * Each entry is the page type for the title at the same index in titles. Both lists must
         * keep the same length, because getCount uses titles.
         */
        private val pageType: ArrayList<Int> = arrayListOf(2, 3, 4)
        @JvmStatic
        fun newInstance(dataBus: DataBus?): OnlineUsersDialog {
            val args = Bundle()
            val fragment = OnlineUsersDialog()
            // The arguments bundle stays empty; the DataBus is passed only through the field
            // below.
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }
}
