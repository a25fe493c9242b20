/*
 * Shows a paged list of users for video-party reminders, fetched through the view model with a
 * page index plus a server cursor. Initial load, pull-to-refresh and load-more all go through
 * loadVideoPartyUserList, which records the mode in mLoadType. The single LiveData observer reads
 * that mode to decide whether to replace the list, append to it, show the empty view or update the
 * load-more footer. Tapping a row's child view opens a remind dialog whose callback can remove
 * that row, and tapping the row opens the user's home page. A nonzero remind result is returned as
 * RESULT_OK when the screen closes.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chatroom.bean.SimpleRoomModel
import cn.syvefen.android.chatroom.fragment.BaseRoomUserRemindDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityVideoPartyRemindUserListLayoutBinding
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyRemindUserListAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyRemindUserListVM
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide

@Router(path = "/chat/videoUserRemindList")
class RingVideoPartyRemindUserListActivity :
    BaseVmActivity<CVpActivityVideoPartyRemindUserListLayoutBinding, RingVideoPartyRemindUserListVM>() {
    /**
     * Starts at 1 and goes back to 1 on reset, and each load-more adds one; it is sent together
     * with mPageCursor.
     */
    private var mPageIndex = 1
    /**
     * Null for a first page, then replaced by every non-null response's cursor, including one with
     * an empty list.
     */
    private var mPageCursor: String? = null
    /**
     * Only the latest mode is kept, because the observer receives just the response and needs to
     * know how to apply it.
     */
    private var mLoadType = 1

    /**
     * Held so onDestroy can dismiss a dialog that is still open.
     */
    private var remindUserDialogFragment: VideoPartyUserRemindDialogFragment? = null

    private val mUserListAdapter: RingVideoPartyRemindUserListAdapter by lazy {
        RingVideoPartyRemindUserListAdapter()
    }

    /**
     * Built once and reused in every empty case; 85dp is converted to pixels with the system
     * display metrics.
     */
    private val commonEmptyView: CommonEmptyView by lazy {
        CommonEmptyView(this@RingVideoPartyRemindUserListActivity).apply {
            emptyMarginTop =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85f, Resources.getSystem().displayMetrics)
                    .toInt()
            emptyDesc = "没有内容"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    /**
     * The last type reported by the remind dialog; any nonzero value makes both back paths set
     * RESULT_OK before closing.
     */
    internal var remindType = 0

    /**
     * Listeners and observers are attached before the first query is issued.
     */
    override fun initView() {
        initRefreshLayout()
        initRecyclerView()
        observeViewModel()
        loadVideoPartyUserList(LOAD_TYPE_INITIALIZE)

        binding.ivBack.singleClick(500L) {
            if (remindType != 0) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    override fun onBackPressed() {
        if (remindType != 0) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * Clears the adapter click listeners and dismisses the dialog, since both refer back to this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        mUserListAdapter.setOnItemClickListener(null)
        mUserListAdapter.setOnItemChildClickListener(null)
        remindUserDialogFragment?.dismiss()
        remindUserDialogFragment = null
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            setItemAnimator(null)
            setVerticalScrollBarEnabled(false)
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            setHasFixedSize(true)

            setLayoutManager(LinearLayoutManager(this@RingVideoPartyRemindUserListActivity))
            setAdapter(mUserListAdapter)
            // Pauses Glide image loads while a fling settles and resumes them when idle or
            // dragged; the finished-activity check is needed because Glide.with rejects a
            // destroyed activity.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE,
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            if (!GlideUtils.isActivityFinished(this@RingVideoPartyRemindUserListActivity)) {
                                Glide.with(this@RingVideoPartyRemindUserListActivity).resumeRequests()
                            }
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isActivityFinished(this@RingVideoPartyRemindUserListActivity)) {
                                Glide.with(this@RingVideoPartyRemindUserListActivity).pauseRequests()
                            }
                        }

                        else -> {}
                    }
                }
            })
            // When the adapter has no load-more module, no footer is set up and only the first
            // page can be shown.
            mUserListAdapter.loadMoreModule?.apply {
                loadMoreView = CustomLoadMoreView()
                setOnLoadMoreListener {
                    loadVideoPartyUserList(LOAD_TYPE_LOADMORE)
                }
            }

            // The clicked position is captured here and later used to remove the row if the dialog
            // reports -1.
            mUserListAdapter.setOnItemChildClickListener { adapter, _, position ->
                val data = adapter.getItem(position)
                (data as? SimpleRoomModel)?.let {
                    showRemindNotifyDialog(it, position)
                }
            }

            mUserListAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position)
                (data as? SimpleRoomModel)?.let {
                    RingRouter.instance()
                        .build("/user/userHomeActivity")
                        .withString("KEY_USER_ID_ECPT", it.userIdEcpt)
                        .withString("KEY_SOURCE", "MINE_PAGE")
                        .navigate()
                }
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
            setOnRefreshListener {
                loadVideoPartyUserList(LOAD_TYPE_PULL_REFRESH)
            }
        }
    }

    // 加载视频派对提醒列表
    private fun loadVideoPartyUserList(loadType: Int) {
        // Set before the query so the observer applies the response in the matching mode.
        mLoadType = loadType
        when (loadType) {
            LOAD_TYPE_INITIALIZE -> {
                resetParams()
                showLoading()
            }

            LOAD_TYPE_PULL_REFRESH -> {
                resetParams()
            }

            LOAD_TYPE_LOADMORE -> {
                // For example, after the first page two load-mores bring the index to 3, while the
                // cursor stays whatever the last response returned.
                mPageIndex += 1
            }

            else -> {}
        }
        viewModel.queryRemindUserList(mPageCursor, mPageIndex)
    }

    private fun resetParams() {
        mPageIndex = 1
        mPageCursor = null
    }


    private fun hideLoading() {
        binding.loadingView.letGone()
    }

    private fun showLoading() {
        binding.loadingView.letVisible()
    }

    /**
     * 观察ViewModel中的数据
     */
    private fun observeViewModel() {
        // Stops the refresh spinner on every completed request, but only in pull-refresh mode.
        viewModel.requestCountLiveData?.observe(this) {
            if (mLoadType == LOAD_TYPE_PULL_REFRESH) {
                binding.refreshLayout.isRefreshing = false
            }
        }

        viewModel.remindUserListLiveData.observe(this) {
            // A null response in first-page modes clears the list and shows the empty view; in
            // load-more mode it only marks the footer as failed and keeps the rows already loaded.
            if (null == it) {
                if (mLoadType in 1..3) {
                    if (mLoadType == LOAD_TYPE_INITIALIZE) {
                        hideLoading()
                    }
                    mUserListAdapter.setList(null)
                    mUserListAdapter.setEmptyView(commonEmptyView)
                } else if (mLoadType == 4) {
                    mUserListAdapter.loadMoreModule?.loadMoreFail()
                }
            } else {
                // Saved before the emptiness check, so the next load-more sends the latest cursor.
                mPageCursor = it.pageCursor
                val list = it.data
                if (list.isNullOrEmpty()) {
                    if (mLoadType == LOAD_TYPE_LOADMORE) {
                        // An empty page during load-more ends paging instead of clearing rows that
                        // are already shown.
                        mUserListAdapter.loadMoreModule?.loadMoreEnd()
                    } else if (mLoadType in 1..3) {
                        if (mLoadType == LOAD_TYPE_INITIALIZE) {
                            hideLoading()
                        }
                        mUserListAdapter.setList(null)
                        mUserListAdapter.setEmptyView(commonEmptyView)
                    }
                } else {
                    if (mLoadType in 1..3) {
                        if (mLoadType == LOAD_TYPE_INITIALIZE) {
                            hideLoading()
                        }
                        // Turned off so the empty view is not drawn over real rows; setEmptyView
                        // is assumed to switch it back on for the empty cases.
                        mUserListAdapter.isUseEmpty = false
                        mUserListAdapter.setList(list)
                        // A "-1" cursor on the first page closes the footer at once, so no
                        // load-more request goes out.
                        if ("-1" == it.pageCursor) {
                            // 已经加载完所有数据
                            mUserListAdapter.loadMoreModule?.loadMoreEnd()
                        }
                    } else {
                        // 加载更多
                        mUserListAdapter.addData(list)
                        if ("-1" == it.pageCursor) {
                            // 已经加载完所有数据
                            mUserListAdapter.loadMoreModule?.loadMoreEnd()
                        } else {
                            // Re-arms the footer so the next scroll to the bottom asks for another
                            // page.
                            mUserListAdapter.loadMoreModule?.loadMoreComplete()
                        }
                    }
                }
            }
        }
    }

    private fun showRemindNotifyDialog(data: SimpleRoomModel, remindPosition: Int) {
        // Skipped when the activity is finishing, since showing a fragment then is not allowed.
        if (!GlideUtils.isActivityFinished(this@RingVideoPartyRemindUserListActivity)) {
            remindUserDialogFragment =
                VideoPartyUserRemindDialogFragment.newInstance(data.userIdEcpt, data.id)
            remindUserDialogFragment?.let {
                it.show(supportFragmentManager, "")
                it.mOnRemindNotifyListener = (object : BaseRoomUserRemindDialogFragment.OnRemindNotifyListener {
                    override fun onRemindNotify(type: Int) {
                        // Any reported type is stored, not only -1, so the back handlers return
                        // RESULT_OK for every nonzero type.
                        remindType = type
                        // -1: the user was removed from the remind list
                        if (type == -1) {
                            // Removes the row at the index captured when it was clicked.
                            mUserListAdapter.removeAt(remindPosition)
                            // When the last row is removed, the list is cleared so the empty view
                            // appears instead of a blank list.
                            if (mUserListAdapter.data.size == 0) {
                                mUserListAdapter.setList(null)
                                mUserListAdapter.setEmptyView(commonEmptyView)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The observer's 1..3 range check covers initialize and pull-refresh, while 4 marks load-more.
     */
    companion object {
        private const val LOAD_TYPE_INITIALIZE = 1
        private const val LOAD_TYPE_PULL_REFRESH = 2
        private const val LOAD_TYPE_LOADMORE = 4
    }
}
