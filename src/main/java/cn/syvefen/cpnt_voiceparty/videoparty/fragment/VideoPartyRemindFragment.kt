/*
 * Shows the reminder room list one page at a time and applies each view-model result to the
 * inherited adapter according to mLoadType. initView registers the observer once. loadData then
 * queries the view model with mPageCursor and mPageIndex, and the observer saves the returned
 * cursor for the next request. Page-exposure analytics start on the first non-empty replacing load
 * and again on each resume while the adapter holds rows. Clicking a room runs the base tracking
 * and then this page's own click event.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.content.res.Resources
import android.util.TypedValue

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyFollowListVM
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils

/**
 *
 * @Description:提醒列表页面
 */
class VideoPartyRemindFragment : BaseVideoPartyListFragment<RingVideoPartyFollowListVM>(),
    IPageParams {

    companion object {

        fun newInstance(): VideoPartyRemindFragment = VideoPartyRemindFragment()
    }

    init {
        // Sets the inherited mClassifyCode in the initializer, so it holds -200 from construction
        // onward.
        mClassifyCode = -200
    }

    /**
     * Lets the observer call trackPageExp only on the first replacing load that brings rows for
     * this fragment instance.
     */
    private var isPageExp = false
    /**
     * Built lazily, so requireContext runs only when an empty result first arrives and the
     * fragment is attached. The 85 dp top margin is converted with the system display metrics, so
     * a density of 3.0 gives 255 px.
     */
    private val commonEmptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 85f, Resources.getSystem().displayMetrics
            ).toInt()
            emptyDesc = getString(R.string.c_vp_video_party_remind_room_empty)
            emptyImage = R.drawable.img_empty_chat
        }
    }

    private fun observeViewModel() {
        // load types 1..3 replace the list, 4 appends the next page
        viewModel.reminderRoomListLiveData.observe(viewLifecycleOwner){
            if (it == null) {
                // A null result on a replacing load clears the list and shows the empty view; on
                // load type 1 this branch calls hideLoading, like the other branches.
                if (mLoadType in 1..3) {
                    if (mLoadType == 1) {
                        hideLoading()
                    }
                    mVideoPartyAdapter.setList(null)
                    mVideoPartyAdapter.setEmptyView(commonEmptyView)
                } else if (mLoadType == 4) {
                    mVideoPartyAdapter.loadMoreModule?.loadMoreFail()
                }
            } else {
                // The cursor is stored even when the page is empty, so the next loadData call
                // continues from the position the server returned.
                mPageCursor = it.pageCursor
                val list = it.roomList
                // An empty page during load-more ends paging, and an empty page on load types 1..3
                // clears the list. Any other load type leaves the adapter unchanged.
                if (list == null || list.isEmpty()) {
                    if (mLoadType == 4) {
                        mVideoPartyAdapter.loadMoreModule?.loadMoreEnd()
                    } else {
                        if (mLoadType in 1..3) {
                            if (mLoadType == 1) {
                                hideLoading()
                            }
                            mVideoPartyAdapter.setList(null)
                            mVideoPartyAdapter.setEmptyView(commonEmptyView)
                        }
                    }
                } else {
                    if (mLoadType in 1..3) {
                        if (mLoadType == 1) {
                            hideLoading()
                        }
                        // Switches off the empty view that an earlier empty result may have set,
                        // so it cannot show once rows exist.
                        mVideoPartyAdapter.isUseEmpty = false
                        mVideoPartyAdapter.setList(list)
                        if (!isPageExp) {
                            isPageExp = true
                            trackPageExp()
                        }
                    } else {
                        // This branch handles every load type outside 1..3. loadMoreComplete
                        // re-arms the load-more module so it can request the next page.
                        addAllData(list)
                        mVideoPartyAdapter.loadMoreModule?.loadMoreComplete()
                    }
                }
            }
        }
    }

    private fun trackPageExp() {
        // With no rows, for example when onResume runs before the first result, page tracking is
        // not started.
        if( mVideoPartyAdapter.data.size>0) {
            RingAnalyticsV2.getInstance().onPageStart(this)
        }
    }

    override fun initView() {
        super.initView()
        observeViewModel()
    }

    override fun loadData(loadType: Int) {
        super.loadData(loadType)
        // Runs after the base loadData and uses the cursor saved by the observer from the last
        // result.
        viewModel.queryReminderRoomList(mPageCursor, mPageIndex)
    }

    override fun onResume() {
        super.onResume()
        trackPageExp()
    }

    override fun params(): MutableMap<String, Any> {
        // This page adds no extra analytics parameters.
        return mutableMapOf()
    }

    override fun id(): String = "VP_Buildingreminderdetails"

    override fun trackVideoParty(model: RingVideoPartyRoomInfoModel?) {
        super.trackVideoParty(model)
        RingVideoPartyEventUtils.trackClickVP_Buildingreminderdetails_click()
    }
}
