/*
 * Shows a paged list of online users inside a dialog, loaded through RingVideoPartyUserOnlineVM by
 * a string cursor. The fragment sends its current pageCursor to getUserList, and the LiveData
 * observer decides whether to replace or append rows, stores the next cursor and settles the
 * load-more state. Pull-to-refresh and the empty/error view's action both reset the cursor to ""
 * before loading. Row taps on the button or avatar go to an IActionCallback set from outside, and
 * updateUserStatus lets callers change or drop a single row without reloading.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.fragment

import android.os.Bundle
import android.view.View
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpDialogVideoPartyOnlineUserBinding
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOnlineUserAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.IActionCallback
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm.RingVideoPartyUserOnlineVM
import cn.syvefen.cpnt_voiceparty.widget.CustomLoadMoreView
import cn.syvefen.lib.basic.utils.NetUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import kotlin.jvm.JvmStatic

class RingVideoPartyUserListFragment : BaseVmDialogFragment<CVpDialogVideoPartyOnlineUserBinding, RingVideoPartyUserOnlineVM>() {

    private val mAdapter by lazy {
        RingVideoPartyOnlineUserAdapter()
    }

    /**
     * Cursor of the request in flight; "" asks for the first page, and "-1" from the server marks
     * the last page.
     */
    private var pageCursor = ""
    private var actionCallback: IActionCallback? = null
    companion object {
        @JvmStatic
        fun newInstance(selectSeatId: Int? = 0) = RingVideoPartyUserListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("selectSeatId", selectSeatId ?: 0)
            arguments = bundle
        }
    }
    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cursor is reset on every view creation, so a recreated view always starts from the
        // first page.
        pageCursor = ""
        initListener()
        initAdapter()
        binding.listUser.adapter = mAdapter
        // Observation is set up before the first load so the response always reaches a live
        // observer.
        initViewModel()
        loadData()
    }

    fun setActionCallback(iActionCallback: IActionCallback) {
        actionCallback = iActionCallback
    }

    /**
     * Finds the row with a matching userId; status 3 removes it, and any other status is written
     * to the model and redrawn with the model as payload. Null or empty ids are ignored.
     */
    fun updateUserStatus(userId: String?, online: Int) {
        if (userId.isNullOrEmpty()) return
        mAdapter.data.forEachIndexed { index, item ->
            if (item.userId == userId && mAdapter.data.size > index) {
                if (online == 3) {
                    mAdapter.data.remove(item)
                    mAdapter.notifyItemRangeRemoved(index, 1)
                    // the list was modified, so iteration must stop here
                    return
                } else {
                    item.online = online
                    mAdapter.notifyItemChanged(index, item)
                }
            }
        }
    }

    private fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            pageCursor = ""
            bindEmpty(false)
            loadData()
        }
    }

    private fun initAdapter() {
        mAdapter.apply {
            addChildClickViewIds(R.id.btnClick, R.id.avatar)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btnClick -> {
                        if (mAdapter.data.size > position) {
                            val model = mAdapter.data[position]
                            val online = model.online
                            //无法操作
                            if (online == 2) return@setOnItemChildClickListener
                            actionCallback?.let {
                                // The second argument is true only when the row's status is 0;
                                // status 2 never gets this far.
                                it.toggleConnection(mAdapter.data[position], online == 0)
                            }
                        }
                    }
                    R.id.avatar -> {
                        if (mAdapter.data.size > position) {
                            actionCallback?.openUserInfoCard(mAdapter.data[position])
                        }
                    }
                }
            }

            loadMoreModule.apply {
                loadMoreView = CustomLoadMoreView()
                setOnLoadMoreListener {
                    loadData()
                }
            }
        }
    }
    private fun emptyView() {
        binding.emptyView?.let {
            it.apply {
                emptyDesc = (
                    "还没有符合条件的群成员哦~"
                )
                visibility = View.VISIBLE
                emptyActionText = ""
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        pageCursor = ""
                        loadData()
                    }
                })
            }
        }
    }

    private fun errorView(isError: Boolean) {
        binding.emptyView?.let {
            it.apply {
                this.emptyDesc = "网络错误\n请检查网络连接后重试"
                visibility = View.VISIBLE
                // The reload action text is shown only for an explicit error, not for a plain loss
                // of network.
                emptyActionText = if (isError) "重新加载" else ""
                onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
                    override fun onActionClick(view: View) {
                        pageCursor = ""
                        loadData()
                    }
                })
            }
        }
    }

    /**
     * With isEmpty set, the list is hidden and the error view wins over the empty view whenever
     * the network is down or isError is true.
     */
    private fun bindEmpty(isEmpty: Boolean = true, isError: Boolean = false) {
        if (isEmpty) {
            letGone(binding.refreshLayout)
            if (NetUtils.isNetworkConnected() && !isError) {
                emptyView()
            } else {
                errorView(isError)
            }
        } else {
            letVisible(binding.refreshLayout)
            letGone(binding.emptyView)
        }
    }

    private fun initViewModel() {
        viewModel.onlineUserModel.observe(viewLifecycleOwner) { info ->
            binding.refreshLayout.isRefreshing = false
            // A null response means the request failed and falls through to the error state below.
            info?.let {
                bindEmpty(false)
                info.memberList?.let {
                    // When nothing is shown yet, an empty page shows the empty view and a
                    // non-empty one fills the list.
                    if (mAdapter.data.isNullOrEmpty()){
                        if (it.isEmpty()){
                            bindEmpty(true)
                        }else{
                            mAdapter.setNewInstance(it)
                        }

                    }else{
                        // pageCursor still holds the cursor of the answered request, so blank
                        // means a refresh; for example, 20 rows shown and a refresh returning 15
                        // replaces them with the 15, while a non-blank cursor appends.
                        if (pageCursor.isBlank()) {
                            mAdapter.setNewInstance(it)
                            if (it.isEmpty()) bindEmpty(true)
                        } else {
                            mAdapter.addData(it)
                        }
                    }

                }

                // The cursor is taken from the response even when memberList is null, so the next
                // load-more continues from it.
                pageCursor = info.pageCursor
                if (pageCursor == "-1") {
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            } ?: bindEmpty(isError = true)
        }
    }

    private fun loadData() {
        viewModel.getUserList(pageCursor)
    }
}
