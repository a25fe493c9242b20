/*
 * Shows one vertical tab of a star rank as a scrolling list. On resume it fetches the tab's rank
 * data once, then rebuilds the adapter with an optional self-rank row (type 0) followed by one row
 * per post (type 1). Two EventBus events keep follow state in sync by setting the followed flag on
 * matching posts and redrawing the list. Each resume also reports exposure for the post rows on
 * screen, and tapping the tab scrolls back to the top.
 */
package cn.syvefen.android.square

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.bean.RankVerticalBean
import cn.syvefen.android.square.databinding.CSqFragmentRankVerticalBinding
import cn.syvefen.android.square.event.FollowUserEvent
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.track.SquareAnalyticsEvent
import cn.syvefen.android.square.view.TabListener
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.quarolor.component.componentlib.service.user.bean.User
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class RingStarRankVerticalFragment() : BaseKotlinFragment(), TabListener {

    // The tab is kept in the arguments, so a fragment the system rebuilds gets it back.
    constructor(verticalTab: RankHomeBean.VerticalTab) : this() {
        arguments = Bundle().apply { putSerializable("verticalTab", verticalTab) }
    }

    /**
     * The no-arg constructor alone leaves this argument unset, so the cast fails on first use; the
     * tab has to come through the other constructor.
     */
    private val verticalTab by lazy { arguments?.getSerializable("verticalTab") as RankHomeBean.VerticalTab }

    private lateinit var binding: CSqFragmentRankVerticalBinding
    /**
     * Stays null until a response arrives, and onResume reads null as "not loaded yet", so a null
     * response leads to another fetch on the next resume.
     */
    private var rankVerticalBean: RankVerticalBean? = null
    private val adapter: RankMainAdapter by lazy {
        RankMainAdapter(verticalTab)
            .apply {
                ownerLifecycle = lifecycle
            }
    }

    private val linearLayoutManger: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    private val rankDecoration: RankItemDecoration by lazy { RankItemDecoration() }

    override fun getRootLayoutRes(): Int {
        return R.layout.c_sq_fragment_rank_vertical
    }

    @Subscribe
    fun handleFollowEvent(message: EventMessage?) {
        if (message == null) {
            return
        }
        if (message.action == EventAction.ACTION_USER_FOLLOW) {
            // Skips the update when no posts are loaded, since no row could match the user.
            if (message.obj is User && !rankVerticalBean?.posts.isNullOrEmpty()) {
                val user = message.obj as User
                onUserFollowChange(user.userIdEcpt, user.followed)
            }
        }
    }

    private fun getRankVerticalInfo() {
        PostApiService.getRankVerticalInfo(
            verticalTab.code,
            object : SimpleHttpCallback<RankVerticalBean?>() {
                override fun onNext(bean: RankVerticalBean?) {
                    rankVerticalBean = bean
                    update()
                }

            }
        )
    }

    @Subscribe
    fun handleFollowUserEvent(event: FollowUserEvent?) {
        if (event == null || event.userIdEcpt.isNullOrEmpty()) return
        // Events tagged with this tab's own source string are ignored. For a tab named "Music"
        // that string is "StarRankVertical-Music", and for a null name it is "StarRankVertical-".
        if (event.from == "StarRankVertical-${verticalTab.name ?: ""}") return
        onUserFollowChange(event.userIdEcpt, event.followed)
    }

    /**
     * Matches by author id, so every post by the same author changes together, then the whole list
     * redraws.
     */
    private fun onUserFollowChange(userIdEcpt: String, followed: Boolean) {
        rankVerticalBean?.posts?.forEach {
            if (it.authorIdEcpt == userIdEcpt) it.followed = followed
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        binding = CSqFragmentRankVerticalBinding.bind(rootView)
        binding.rankRv.layoutManager = linearLayoutManger
        binding.rankRv.addItemDecoration(rankDecoration)
        binding.rankRv.adapter = adapter
    }


    override fun onResume() {
        super.onResume()
        // Loads the data only once per fragment instance. Later resumes keep the list they already
        // have.
        if (rankVerticalBean == null) {
            getRankVerticalInfo()
        }
        trackPostExpo()
    }

    private fun trackPostExpo() {
        // The first resume runs before any data arrives, so nothing is tracked then, and the data
        // arriving does not trigger tracking on its own.
        val first = (binding.rankRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = (binding.rankRv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        for (i in first..last) {
            val holder = binding.rankRv.findViewHolderForAdapterPosition(i)
            // Only post rows are reported; the self-rank row and rows with no bound holder are
            // skipped.
            if (holder is StarRankPostViewHolder) {
                val post = holder.post
                SquareAnalyticsEvent.trackStarRankPostExpo(post, verticalTab.name)
            }
        }

    }

    private fun update() {
        // Clears the list first so that a repeated update does not add the same rows twice.
        adapter.setList(null)
        val medalRank = rankVerticalBean?.selfRank?.medalRank ?: 0
        // A missing or zero medal rank means no self row; a rank of 3, for example, puts the self
        // row first, above the posts.
        if (medalRank > 0) {
            adapter.addData(RankDataWrapper(0, rankVerticalBean?.selfRank))
        }
        rankVerticalBean?.posts?.forEach {
            adapter.addData(RankDataWrapper(1, it))
        }
        adapter.notifyDataSetChanged()


    }

    override fun onTabDoubleTap(): Boolean {
        binding.rankRv.let {
            // Posting defers the scroll until after any pending layout; both tap handlers return
            // true.
            it.post {
                it.smoothScrollToPosition(0)
            }
        }
        return true
    }

    override fun onTabTap(): Boolean {
        binding.rankRv.let {
            it.post {
                it.smoothScrollToPosition(0)
            }
        }
        return true
    }

    private class RankItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The first row gets a 16dp top gap, and every row gets an 8dp bottom gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = ScreenUtils.dpToPx(16f).toInt()
            }
            outRect.bottom = ScreenUtils.dpToPx(8f).toInt()
        }
    }
}
