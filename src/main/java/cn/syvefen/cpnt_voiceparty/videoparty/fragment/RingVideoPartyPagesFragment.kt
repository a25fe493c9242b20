/*
 * Shows video-party categories as tabs over a ViewPager2 and decides which first-run guide dialog
 * to show. initViewsAndEvents binds the view, sets the adapter and page callback, registers the
 * view-model observers and asks for user info. requestData then queries categories, and the result
 * flows into onLoadClassify, which fills mClassifySet, attaches the tab mediator and jumps to the
 * page for mCurrentClassifyId. That id starts from the "room_classify_code" argument, then follows
 * page swipes and is posted as an event on visibility. onDestroyView clears the list and detaches
 * the mediator and callback, so a rebuilt view starts empty.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import cn.melvono.lib.ring_view.tablayout.RingTabLayout.OnTabSelectedListener
import cn.melvono.lib.ring_view.tablayout.RingTabLayout.Tab
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpFragPgVideoPartyListBinding
import cn.syvefen.cpnt_voiceparty.event.ChooseVideoPartyClassifyEvent
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyPagerAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyListVM
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyGuideDialog
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyNobilityGuideDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

/**
 * 视频交友滑动ViewPager&TabLayout的Fragment
 */
class RingVideoPartyPagesFragment : LazyFragment<IPresenter>() {

    /**
     * The adapter holds mClassifySet by reference, so pages appear by appending to that list and
     * then notifying the adapter.
     */
    private val adapter by lazy {
        RingVideoPartyPagerAdapter(
            this, mClassifySet
        )
    }
    internal val partyListVM by lazy {
        ViewModelProvider(this).get(RingVideoPartyListVM::class.java)
    }
    private var viewBinding: CVpFragPgVideoPartyListBinding? = null
    private var tabLayoutMediator: RingTabLayoutMediator? = null
    private val mClassifySet: ArrayList<RingVideoPartyCategoryBean> = arrayListOf()
    /**
     * Holds 1 until initData reads the argument, then changes on each page selection.
     */
    private var mCurrentClassifyId: Int = 1
    private var pageChangeCallback: OnPageChangeCallback? = null

    override fun createPresenter(): MartianPresenter<*, *>? {
        return null
    }

    private fun bindTabWithVP() {
        // Reads mClassifySet by page position, so the list must stay in step with what the adapter
        // shows.
        pageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mCurrentClassifyId = mClassifySet[position].categoryId
            }
        }
        viewBinding?.vp2Content?.adapter = adapter
        pageChangeCallback?.let { viewBinding?.vp2Content?.registerOnPageChangeCallback(it) }
    }

    private fun initObserver() {
        partyListVM.videoPartyCategoryListLiveData.observe(viewLifecycleOwner) {
            // Null entries are dropped before the categories are loaded.
            it?.let { onLoadClassify(it.filterNotNull()) }
        }

        partyListVM.randomRoomInfoData.observe(viewLifecycleOwner) {
            // Joins only on success with a non-empty roomId; tracking gets playCode, or 0 when it
            // is null.
            if (it?.status == DataStatus.SUCCESS) {
                it.data?.let {
                    if (!it.roomId.isNullOrEmpty()) {
                        RingVideoPartyRouter.joinRoom(it.roomId, 0, 1)
                        RingVideoPartyEventUtils.trackClickUserGuideStart_click(it.playCode ?: 0)
                    }
                }
            }
        }

        partyListVM.videoPartyUserInfoLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Each flag key is the user id plus a suffix, so each account sees each guide
                // once; the new-user flag is written as soon as the dialog shows, whether or not
                // start is pressed.
                if (it.newUser && !ChatMKVUtil.getBoolean(DataCenter.getUserId() + "_vp_new_user", false)) {
                    val dialog = RingVideoPartyGuideDialog.newInstance()
                    dialog.setStartCallBack {
                        partyListVM.getRandomRoomInfo()
                    }
                    dialog.show(childFragmentManager)
                    ChatMKVUtil.putBoolean(DataCenter.getUserId() + "_vp_new_user", true)
                } else if (!it.newUser && !ChatMKVUtil.getBoolean(DataCenter.getUserId() + "_vp_nobility_guide", false)) {
                    // A user who is not new and has no nobility flag triggers the entry-switch
                    // query, handled by the entrySwitchData observer below.
                    partyListVM.functionEntrySwitch()
                }
            }
        }

        partyListVM.entrySwitchData.observe(viewLifecycleOwner) {
            if (it?.status == DataStatus.SUCCESS) {
                it.data?.let {
                    // Only the "videoFieldLevel" entry with show exactly true opens the dialog,
                    // and the flag is then stored so it is not shown again.
                    it.dataMap?.get("videoFieldLevel")?.let {
                        if (it.show == true) {
                            val dialog = RingVideoPartyNobilityGuideDialog.newInstance()
                            dialog.setStartCallBack {
                                ChatRoomRouter.openH5Router(H5Helper.buildUrl("${Const.BASE_H5_URL}chatroom/#/video/level", HashMap()))
                                RingVideoPartyEventUtils.trackClickNoblePopup_click()
                            }
                            dialog.show(childFragmentManager)
                            ChatMKVUtil.putBoolean(DataCenter.getUserId() + "_vp_nobility_guide", true)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadClassify(list: List<RingVideoPartyCategoryBean>) {
        // Appends to the shared list; onDestroyView is the only place that empties it.
        mClassifySet.addAll(list)
        // Needs both the tab layout and the pager; if either is missing, the list still grows but
        // no tabs are built.
        viewBinding?.tlClassify?.also { tabLayout ->
            viewBinding?.vp2Content?.also { vp2 ->
                tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                    override fun onTabSelected(tab: Tab?) {
                        tab?.let {
                            // Each tab tap posts the tapped category's id.
                            MartianEvent.post(ChooseVideoPartyClassifyEvent(mClassifySet[it.position].categoryId))
                        }
                    }

                    override fun onTabUnselected(tab: Tab?) {
                    }

                    override fun onTabReselected(tab: Tab?) {
                    }
                })

                // The mediator labels each tab with the categoryName at the same index.
                tabLayoutMediator = RingTabLayoutMediator(tabLayout, vp2) { tab, position ->
                    tab.text = mClassifySet[position].categoryName
                }
                tabLayoutMediator?.attach()

                // indexOfFirst gives the matching index, e.g. id 3 in ids [1, 2, 3] selects item
                // 2, and gives -1 when no id matches.
                vp2.currentItem =
                    mClassifySet.indexOfFirst { it.categoryId == mCurrentClassifyId }
                // Tells the adapter the shared list changed so the appended pages are shown.
                vp2.adapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Stores classifyId under the key that initData reads back.
         */
        fun newInstance(classifyId: Int): RingVideoPartyPagesFragment {
            return RingVideoPartyPagesFragment().apply {
                arguments = Bundle().apply {
                    putInt("room_classify_code", classifyId)
                }
            }
        }
    }

    override fun getRootLayoutRes(): Int = R.layout.c_vp_frag_pg_video_party_list

    override fun initData() {
        // Bundle.getInt yields 0 if arguments exist but lack the key.
        arguments?.let { mCurrentClassifyId = it.getInt("room_classify_code") }
    }

    override fun initViewsAndEvents(rootView: View) {
        // The binding must come first, because bindTabWithVP and the observers read views through
        // it.
        viewBinding = CVpFragPgVideoPartyListBinding.bind(rootView)
        bindTabWithVP()
        initObserver()
        partyListVM.queryVideoPartyUserInfo()
    }

    /**
     * Tears down in step with the view: clears categories, detaches the mediator and unregisters
     * the callback before dropping the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mClassifySet.clear()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        pageChangeCallback?.let { viewBinding?.vp2Content?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        RingVideoPartyEventUtils.trackExpoVideoRoomList_Expo1()
    }

    override fun requestData() {
        // Returns only when both views are absent.
        if (viewBinding?.tlClassify == null && viewBinding?.vp2Content == null) {
            return
        }
        // Clears old tabs before the category list is queried again.
        viewBinding?.tlClassify?.removeAllTabs()
        partyListVM.queryVideoPartyCategoryList(1)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment turns visible, it announces the current category.
        if (isVisibleToUser) MartianEvent.post(ChooseVideoPartyClassifyEvent(mCurrentClassifyId))
    }
}
