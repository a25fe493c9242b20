/*
 * Pages through the users tied to a post and lists them with load-more paging, using
 * PostAccessUserVM. loadAccessUserList records the load type in mLoadType, adjusts mPageIndex, and
 * asks the view model for that page. The LiveData observer then reads mLoadType to decide whether
 * to replace the list, append to it, or show the empty or error view. mLoadType, mPageIndex and
 * mLoadMoreFailed are state shared between the request side and the observer. initView reads the
 * intent, sets up the list, registers the observer, and then starts the first load, in that order.
 */
package cn.syvefen.android.square.post

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.melvono.lib.ring_view.CommonLoadingMoreView
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseVmActivity
import cn.syvefen.android.square.R
import cn.syvefen.android.square.databinding.ActivityPostInvisibleMemberLayoutBinding
import cn.syvefen.android.square.mvvm.PostAccessUserVM
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.singleClick

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

@Router(path = "/post/invisibleMemberList")
@StatusBar(show = false)
class PostInVisibleMemberActivity : BaseVmActivity<ActivityPostInvisibleMemberLayoutBinding, PostAccessUserVM>() {
    /**
     * postId, authorIdEcpt and accessType come from the intent in initParams and are passed
     * unchanged to every query. When the extras are missing they default to 0, null and 0.
     */
    private var postId: Long = 0L
    private var authorIdEcpt: String? = null
    private var accessType = 0
    // 加载的页面目的
    private var mLoadType = 1
    /**
     * The page to request next. A load of type 1 resets it to 1, and a load of type 4 raises it
     * only when the previous load-more did not fail.
     */
    private var mPageIndex = 1
    /**
     * Set by the observer when a load-more response is null. The next load-more then requests the
     * same page again instead of skipping it.
     */
    private var mLoadMoreFailed = false
    private val mAccessUserListAdapter: PostInVisibleMemberAdapter by lazy {
        PostInVisibleMemberAdapter()
    }

    companion object {
        fun start(context: Context, postId: Long, authorId: String?, accessType: Int) {
            val intent = Intent(context, PostInVisibleMemberActivity::class.java)
            intent.putExtra("postId", postId)
            intent.putExtra("authorId", authorId)
            intent.putExtra("accessType", accessType)
            context.startActivity(intent)
        }
    }

    /**
     * Built lazily and shown when a load of type 1 returns an empty or null user list.
     */
    private val emptyView by lazy {
        CommonEmptyView(this).apply {
            emptyCenter = true
            emptyDesc = "暂无不可见Ring"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    /**
     * Shown when a load of type 1 returns null. Its action button reruns loadAccessUserList(1),
     * which resets paging and shows the loading view again.
     */
    private val errorView by lazy {
        CommonEmptyView(this).apply {
            emptyCenter = true
            emptyDesc = "数据加载失败"
            emptyImage = R.drawable.icon_common_image_network_error
            emptyActionText = "重新加载"
            onActionClickListener = object : CommonEmptyView.OnActionClickListener {
                override fun onActionClick(view: View) {
                    loadAccessUserList(1)
                }
            }
        }
    }

    private fun hideLoading() {
        binding.loadingView.stopLoading()
    }

    private fun initParams() {
        val intent = this.intent
        postId = intent.getLongExtra("postId", 0)
        authorIdEcpt = intent.getStringExtra("authorId")
        accessType = intent.getIntExtra("accessType", 0)
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PostInVisibleMemberActivity)
            adapter = mAccessUserListAdapter
            // Glide image requests are paused while a fling settles and resumed on drag or idle.
            // The finished-activity check comes first because Glide.with rejects a destroyed
            // activity.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!GlideUtils.isActivityFinished(this@PostInVisibleMemberActivity)) {
                                Glide.with(this@PostInVisibleMemberActivity).pauseRequests()
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE -> {
                            if (!GlideUtils.isActivityFinished(this@PostInVisibleMemberActivity)) {
                                Glide.with(this@PostInVisibleMemberActivity).resumeRequests()
                            }
                        }
                    }
                }
            })
        }
        // Scrolling near the end triggers loadAccessUserList(4) through the adapter's load-more
        // module.
        mAccessUserListAdapter.loadMoreModule.apply {
            loadMoreView = CommonLoadingMoreView()
            setOnLoadMoreListener {
                loadAccessUserList(4)
            }
        }
    }

    /**
     * mLoadType is stored before the request so the observer can tell how to apply the response. A
     * type other than 1 or 4 re-queries the current page, and the observer then ignores the
     * result.
     */
    fun loadAccessUserList(aptLoadType: Int) {
        mLoadType = aptLoadType
        when (aptLoadType) {
            1 -> {
                resetParams()
                showLoading()
            }
            4 -> {
                // Worked example: page 3 fails, so mPageIndex stays 3 with the flag set, and the
                // next call requests page 3 again. When that succeeds, the following call asks for
                // page 4.
                if (!mLoadMoreFailed) {
                    mPageIndex++
                }
                mLoadMoreFailed = false
            }
        }
        // the second parameter keeps its default value
        viewModel.queryAccessUser(
            mPageIndex,
            accessType = accessType,
            postId = postId,
            authorIdEcpt = authorIdEcpt
        )
    }

    private fun observeViewModel() {
        viewModel.postAccessUserLiveData.observe(this) {
            // A null value is treated as a failed request.
            if (it == null) {
                when (mLoadType) {
                    1 -> {
                        hideLoading()
                        mAccessUserListAdapter.setList(null)
                        mAccessUserListAdapter.setEmptyView(errorView)
                    }
                    4 -> {
                        mLoadMoreFailed = true
                        mAccessUserListAdapter.loadMoreModule?.loadMoreFail()
                    }
                }
                return@observe
            }
            val list = it.accessUserList
            // An empty page at load-more ends paging. An empty first page clears the list and
            // shows emptyView.
            if (list.isNullOrEmpty()) {
                when (mLoadType) {
                    4 -> {
                        mAccessUserListAdapter.loadMoreModule?.loadMoreEnd(true)
                    }
                    1 -> {
                        hideLoading()
                        mAccessUserListAdapter.setList(null)
                        mAccessUserListAdapter.setEmptyView(emptyView)
                    }
                }
                return@observe
            }
            when (mLoadType) {
                1 -> {
                    hideLoading()
                    // Turning the empty view off keeps a previously shown empty or error view from
                    // taking the place of the loaded rows.
                    mAccessUserListAdapter.isUseEmpty = false
                    mAccessUserListAdapter.setList(list)
                }
                4 -> {
                    // New rows are appended after the existing ones. loadMoreComplete lets the
                    // module fire the next load-more.
                    mAccessUserListAdapter.addData(list)
                    mAccessUserListAdapter.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    private fun resetParams() {
        // Clearing the failure flag here keeps a stale failure from a previous load-more from
        // affecting the fresh first page.
        mPageIndex = 1
        mLoadMoreFailed = false
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied right after finish so it plays as the activity closes.
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    private fun showLoading() {
        binding.loadingView.startLoading()
    }

    override fun initView() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        (binding.ctlTitle.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            // The title bar is moved down by the status bar height, since the layout starts at the
            // very top of the screen.
            it.topMargin = ScreenUtils.getStatusBarHeight()
        }
        binding.ivBack.singleClick(500) {
            finish()
        }
        // Intent values must be read before the first query uses them. The observer is registered
        // before the first request is sent.
        initParams()
        initRecyclerView()
        observeViewModel()
        loadAccessUserList(1)
    }
}
