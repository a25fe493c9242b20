/*
 * Shows video party rooms in a two-column grid, with first load, pull-to-refresh and load-more all
 * routed through loadVideoPartyList, which resets or advances the paging fields and then calls
 * loadData. loadData is empty here, so a subclass supplies the actual fetch and can pass results
 * to addData or addAllData. initView reads the classify code, wires the refresh layout and the
 * grid, then observes the view model. The first onResume starts the first load. mLoadType records
 * the current mode so the request-count observer knows when to stop the refresh spinner, and
 * onDetach unhooks the listeners and clears the adapter.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.mvvm.BaseVoicePartyViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyListFragmentBinding
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyMultiListAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOperationModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyListLoadingView
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyLoadMoreView
import cn.syvefen.cpnt_voiceparty.videoparty.view.VideoPartySpaceItemDecoration
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseVideoPartyListFragment<T : BaseVoicePartyViewModel> : BaseVmFragment<CVpLayoutVideoPartyListFragmentBinding, T>() {
    /**
     * Holds the last loadType given to loadVideoPartyList (1, 2 or 4). The request-count observer
     * compares it with 2.
     */
    protected var mLoadType = 1
    /**
     * Reset to 1 on first load and refresh, and incremented before each load-more, so the second
     * page request sees 2.
     */
    protected var mPageIndex = 1
    /**
     * Only ever reset to null in this class.
     */
    protected var mPageCursor: String? = null
    protected var mClassifyCode = 0

    private var loadingView: RingVideoPartyListLoadingView? = null
    private var isFirstLoad = true
    /**
     * Lazy, so the adapter receives whatever mClassifyCode holds when it is first accessed.
     */
    protected val mVideoPartyAdapter:BaseQuickAdapter<Any,BaseViewHolder> by lazy {
        RingVideoPartyMultiListAdapter(mClassifyCode)
    }

    override fun initView() {
        // This must run before initRecyclerView, because that is where the lazy adapter is first
        // built with this code.
        arguments?.let { mClassifyCode = it.getInt("room_classify_code") }
        initRefreshLayout()
        initRecyclerView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The load runs once per fragment instance, on the first resume rather than at view
        // creation. Later resumes do not reload.
        if (isFirstLoad) {
            isFirstLoad = false
            loadVideoPartyList(1)
        }
    }

    override fun onDetach() {
        super.onDetach()
        mVideoPartyAdapter.data.clear()
        mVideoPartyAdapter.setOnItemClickListener(null)
        mVideoPartyAdapter.loadMoreModule.setOnLoadMoreListener(null)
        mVideoPartyAdapter.removeAllHeaderView()
        mVideoPartyAdapter.removeAllFooterView()
        mVideoPartyAdapter.removeEmptyView()

        // The binding may never have been created if the view was not inflated, so view cleanup is
        // guarded.
        if (isBindingInitialized()) {
            binding.recyclerView.adapter = null
            binding.refreshLayout.setOnRefreshListener(null)
            hideLoading()
        }
    }

    protected open fun canShowLoading():Boolean {
        return true
    }

    /**
     * 刷新、加载数据
     * loadType: 1 first load, 2 pull to refresh, 4 load more
     */
    protected fun loadVideoPartyList(loadType: Int) {
        // This is recorded even for values the when does not handle, so a loadType of 3 changes
        // mLoadType but loads nothing.
        mLoadType = loadType
        when (loadType) {
            1 -> {
                resetParams()
                showLoading()
                loadData(loadType)
            }
            2 -> {
                resetParams()
                loadData(loadType)
            }
            4 -> {
                mPageIndex++
                loadData(loadType)
            }
        }
    }

    protected open fun loadData(loadType: Int) {
    }

    protected fun showLoading() {
        if (!canShowLoading()) {
            return
        }

        // A reused view is detached from its current parent first, because adding a view that
        // already has a parent throws IllegalStateException.
        if (loadingView == null) {
            loadingView = RingVideoPartyListLoadingView(requireContext())
        } else {
            val parent = loadingView?.parent
            if (parent is ViewGroup) {
                parent.removeView(loadingView)
            }
        }
        binding.flContainer.addView(loadingView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    protected fun hideLoading() {
        // The view is destroyed and dropped, so the next showLoading builds a new one.
        loadingView?.also {
            binding.flContainer.removeView(loadingView)
            it.destroy()
            loadingView = null
        }
    }

    protected open fun trackVideoParty(model:RingVideoPartyRoomInfoModel?){}

    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
            setOnRefreshListener { loadVideoPartyList(2) }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            addItemDecoration(VideoPartySpaceItemDecoration())
            layoutManager = GridLayoutManager(context, 2)
            adapter = mVideoPartyAdapter

            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The AbsListView constants 0, 1 and 2 line up with RecyclerView idle,
                    // dragging and settling, so image loading pauses only while the list flings.
                    when (newState) {
                        AbsListView.OnScrollListener.SCROLL_STATE_IDLE, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ->{
                            // Glide.with rejects a destroyed activity, hence the finished check
                            // before each call.
                            if (!GlideUtils.isActivityFinished(activity)) {
                                activity?.let {
                                    Glide.with(it).resumeRequests()
                                }
                            }
                        }
                        AbsListView.OnScrollListener.SCROLL_STATE_FLING -> {
                            if (!GlideUtils.isActivityFinished(activity)) {
                                activity?.let {
                                    Glide.with(it).pauseRequests()
                                }
                            }
                        }
                    }
                }
            })

            // This lets header views stay visible when the empty view is shown.
            mVideoPartyAdapter.headerWithEmptyEnable = true
            mVideoPartyAdapter.loadMoreModule.apply {
                loadMoreView = RingVideoPartyLoadMoreView()
                setOnLoadMoreListener { loadVideoPartyList(4) }
            }
            mVideoPartyAdapter.setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? RingVideoPartyRoomListItemModel)?.roomInfo?.also {
                    // classify code -200 joins the room with code 6
                    RingVideoPartyRouter.joinRoom(it.roomId,0, if (mClassifyCode == -200) 6 else mClassifyCode)
                    // This runs after the join request, with the same room info.
                    trackVideoParty(it)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Any emission stops the spinner, but only when the last load was a pull-to-refresh.
        viewModel?.requestCountLiveData?.observe(viewLifecycleOwner, Observer{
            if (mLoadType == 2) {
                binding.refreshLayout.isRefreshing = false
            }
        })
    }

    private fun resetParams() {
        mPageCursor = null
        mPageIndex = 1
    }

    protected fun addData(index:Int,data: MutableList<RingVideoPartyOperationModel>) {
        // The whole operation list becomes one adapter item at index. The notified position is
        // shifted by the header count, so index 0 with one header becomes position 1.
        mVideoPartyAdapter.data.add(index, data)
        mVideoPartyAdapter.notifyItemInserted(index+mVideoPartyAdapter.headerLayoutCount)
        // When this card is now the only item, a full refresh is issued.
        if (mVideoPartyAdapter.data.size == 1) { //只有运营位卡片
            mVideoPartyAdapter.notifyDataSetChanged()
        }
    }

    protected fun addAllData(data: List<RingVideoPartyRoomListItemModel>) {
        mVideoPartyAdapter.data.addAll(data)
        // The start position is the old size plus headers. With 10 existing items, 20 new ones and
        // one header, this gives notifyItemRangeInserted(11, 20).
        mVideoPartyAdapter.notifyItemRangeInserted(mVideoPartyAdapter.data.size - data.size + mVideoPartyAdapter.headerLayoutCount, data.size)
        // Equal sizes mean the list was empty before the append, so a full refresh is issued.
        if (mVideoPartyAdapter.data.size == data.size) {
            mVideoPartyAdapter.notifyDataSetChanged()
        }
    }

}
