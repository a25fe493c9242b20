/*
 * Shows one month of a user's square posts in a list that is paged by post id. loadDataFirst
 * stores the year and month, clears the adapter and requests the first page. The adapter's
 * load-more hook then requests each later page, passing the id of the last post received. Each
 * load disposes the request before it, and detaching disposes the last one. A scroll listener
 * keeps the latest vertical step so that a scroll ending at the top after moving upward calls
 * onScrollToTopOver, and a recommend-user card can be put among the posts and taken out again.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.square.post.SquareUserAdapter
import cn.syvefen.android.component.square.post.SquareUserApiManager
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.HomePagePostInfo
import cn.syvefen.android.square.bean.RecommendUserInfo
import cn.syvefen.android.square.component.SquareAdapterDataAction
import cn.syvefen.android.square.databinding.CSqLayoutPostFilterBinding
import cn.syvefen.android.square.post.bean.Post
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.disposables.Disposable

/**
 * A user's posts of one month, shown over the home page list when a month is picked on the time
 * bar. It pages through the home page posts of that month (newest first) and can hold a
 * recommend-user card. Pulling down past the top of the list tells the listener, which closes it.
 */
class PostFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface PostFilterListener {
        fun onScrollToTopOver()
    }

    private val binding = CSqLayoutPostFilterBinding.inflate(LayoutInflater.from(context), this, true)
    val adapter = SquareUserAdapter(SquareAdapterDataAction())
    var listener: PostFilterListener? = null
    /**
     * Every assignment is also copied into the adapter's extraData, so the adapter always holds
     * the same params as this view.
     */
    var pageParams: IPageParams? = null
        set(value) {
            field = value
            adapter.extraData.iPageParams = value
        }
    var userIdEcpt: String? = null

    private var year = 0
    private var month = 0
    /**
     * -1 means no page has loaded yet; it is only sent when positive, so the first request carries
     * no lastId.
     */
    private var lastId = -1L
    private var disposable: Disposable? = null
    /**
     * The dy of the most recent onScrolled call; a negative value means the last step moved toward
     * the top of the list.
     */
    private var lastDy = 0

    init {
        val recyclerView = binding.rvPost.recyclerView
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Pages after the first come only from this load-more trigger, always with first = false.
        adapter.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                lastDy = dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only when scrolling has stopped, the last step moved upward and the list
                // cannot scroll further up; e.g. a last step of dy = -12 that ends idle at the top
                // calls the listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastDy < 0 && !recyclerView.canScrollVertically(-1)) {
                    // Reset so that a later idle state with no new upward scrolling does not call
                    // the listener again.
                    lastDy = 0
                    listener?.onScrollToTopOver()
                }
            }
        })
    }

    fun getRecyclerView(): RecyclerView = binding.rvPost.recyclerView

    /**
     * Shows the posts of the given year and month (1..12) from the first page on.
     */
    fun loadDataFirst(year: Int, month: Int) {
        this.year = year
        this.month = month
        // Clearing before the request means a failed or empty first load leaves an empty list, not
        // the previous month's posts.
        adapter.setList(null)
        loadData(true)
    }

    private fun loadData(first: Boolean) {
        // A first load restarts paging, so the cursor left by the previous month is not sent.
        if (first) lastId = -1L
        val params = mutableMapOf<String, Any>()
        userIdEcpt?.let { params["userIdEcpt"] = it }
        // Paging cursor: the id of the last post of the previous page.
        if (lastId > 0L) params["lastId"] = lastId
        params["year"] = year
        params["month"] = month
        params["firstVisitFlag"] = "0"
        params["orderType"] = "DESC"
        // Disposing the pending request keeps a slow earlier page, or a page from an earlier
        // month, from landing after this one.
        disposable?.dispose()
        disposable = SquareUserApiManager.getInstance().newApiaApi
            .userSquarePost(params)
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(object : HttpSubscriber<HomePagePostInfo?>() {
                override fun error(code: Int, message: String?) {
                    // A failed first page only leaves the list empty; the adapter is told of
                    // failures only on load-more.
                    if (!first) adapter.loadMoreModule.loadMoreFail()
                }

                override fun success(info: HomePagePostInfo?) {
                    val posts: List<Post>? = info?.postList
                    // A missing or empty list ends paging and leaves the current items as they
                    // are.
                    if (posts.isNullOrEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                        return
                    }
                    // A first page replaces the list; later pages are appended.
                    if (first) adapter.setList(posts) else adapter.addData(posts)
                    adapter.loadMoreModule.loadMoreComplete()
                    // The last post of this page becomes the cursor for the next load-more
                    // request.
                    lastId = posts[posts.size - 1].id
                }
            })
    }

    /**
     * Puts the card after the first post that is on screen.
     */
    fun addRecommendUserCard(info: RecommendUserInfo?) {
        if (info == null) return
        // Removing the old card first keeps repeated calls from stacking cards.
        removeRecommendUserCard()
        var position = 0
        val layoutManager = getRecyclerView().layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // The layout manager counts header views; subtracting the header count turns its
            // positions into data indexes.
            val first = layoutManager.findFirstVisibleItemPosition() - adapter.headerLayoutCount
            val last = layoutManager.findLastVisibleItemPosition() - adapter.headerLayoutCount
            // Finds the first visible data item that is a Post. If none is found, position stays 0
            // and the card goes to index 1. When nothing is visible, both positions are negative
            // and the range is empty.
            for (i in first.coerceAtLeast(0)..last) {
                if (i < adapter.data.size && adapter.data[i] is Post) {
                    position = i
                    break
                }
            }
        }
        // Inserts one after the found post, capped at the list size; e.g. a first visible post at
        // index 3 puts the card at 4, and an empty list puts it at 0.
        position = (position + 1).coerceAtMost(adapter.data.size)
        adapter.addData(position, info)
    }

    fun removeRecommendUserCard() {
        // Only the first card found is removed.
        val index = adapter.data.indexOfFirst { it is RecommendUserInfo }
        if (index >= 0) adapter.removeAt(index)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the pending request so its callbacks no longer touch the adapter after the view
        // is detached.
        disposable?.dispose()
    }
}
