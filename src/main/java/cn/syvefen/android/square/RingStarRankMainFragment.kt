/*
 * Shows a ranking list in a RecyclerView built from rankHomeBean, with an optional own-rank row
 * followed by one row per starList entry. Assigning the bean rebuilds the rows through update(),
 * and the adapter is lazy, so this works before initView binds the view. EventBus follow events
 * change the followed flags inside starList and then refresh the whole adapter. initView must run
 * before onResume or the tab callbacks, because they read the lateinit binding.
 */
package cn.syvefen.android.square

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.databinding.FragmentRankMainBinding
import cn.syvefen.android.square.event.FollowUserEvent
import cn.syvefen.android.square.view.TabListener
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.quarolor.component.componentlib.service.user.bean.User
import org.greenrobot.eventbus.Subscribe

@RegisterEventBus
class RingStarRankMainFragment : BaseKotlinFragment(), TabListener {

    lateinit var binding: FragmentRankMainBinding
    private val adapter by lazy { RankMainAdapter(RankHomeBean.VerticalTab.mainTab) }

    private val linearLayoutManger by lazy { LinearLayoutManager(context) }
    /**
     * Only the first row gets a 16dp top offset, and every row gets an 8dp bottom offset, so
     * neighbouring rows sit 8dp apart.
     */
    private val rankDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == 0) {
                    // 第一个 item 上间距 16dp
                    outRect.top = ScreenUtils.dpToPx(16f).toInt()
                }
                outRect.bottom = ScreenUtils.dpToPx(8f).toInt()
            }
        }
    }

    /**
     * Every assignment rebuilds the rows, and assigning null clears them.
     */
    var rankHomeBean: RankHomeBean? = null
        set(value) {
            field = value
            update()
        }

    override fun getRootLayoutRes(): Int {
        return R.layout.fragment_rank_main;
    }

    /**
     * Acts only on follow actions that carry a User, and only while starList has entries.
     */
    @Subscribe
    fun handleFollowEvent(eventMessage: EventMessage?) {
        if (eventMessage == null) {
            return
        }
        val obj = eventMessage.obj
        // 关注事件数据
        if (eventMessage.action == EventAction.ACTION_USER_FOLLOW && obj is User) {
            rankHomeBean?.starList?.let {
                if (it.isNotEmpty()) {
                    val userId = obj.userIdEcpt
                    onUserFollowChange(userId, obj.followed)
                }
            }
        }
    }

    @Subscribe
    fun handleFollowUserEvent(followUserEvent: FollowUserEvent?) {
        if (followUserEvent != null && !followUserEvent.userIdEcpt.isNullOrEmpty()) {
            onUserFollowChange(followUserEvent.userIdEcpt, followUserEvent.followed)
        }
    }

    /**
     * Matches users by userIdEcpt across every group, so all copies of a user change. The whole
     * adapter is refreshed even when nothing matched.
     */
    private fun onUserFollowChange(userIdEcpt: String?, followed: Boolean) {
        // 更新榜单中对应用户的关注状态
        rankHomeBean?.starList?.let {
            it.forEach { item ->
                item.items?.forEach { user ->
                    if (user.userIdEcpt == userIdEcpt) {
                        user.followed = followed
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears the rows, then adds a type 0 row for the own rank only if medalRank is above 0. A
     * missing selfRank or medalRank counts as 0. It then adds one type 2 row per starList entry,
     * so medalRank 3 with two entries gives three rows.
     */
    private fun update() {
        adapter.setList(null)
        val myRank: RankHomeBean.RankUser? = rankHomeBean?.selfRank
        val medalRank = myRank?.medalRank ?: 0
        if (medalRank > 0) {
            adapter.addData(RankDataWrapper(0, myRank))
        }
        val list = rankHomeBean?.starList
        if (!list.isNullOrEmpty()) {
            list.forEach {
                adapter.addData(RankDataWrapper(2, it))
            }
        }
    }

    override fun initView() {
        binding = FragmentRankMainBinding.bind(rootView)
        binding.rankRv.layoutManager = linearLayoutManger
        binding.rankRv.addItemDecoration(rankDecoration)
        binding.rankRv.adapter = adapter
        update()
    }

    override fun onResume() {
        super.onResume()
        // Posting queues the relayout and refresh on the view's message queue instead of running
        // them inside onResume.
        binding.rankRv.post {
            binding.rankRv.requestLayout()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onTabDoubleTap(): Boolean {
        binding.rankRv.post {
            binding.rankRv.smoothScrollToPosition(0)
        }
        return true
    }

    /**
     * A single tap also scrolls to the top, the same as a double tap.
     */
    override fun onTabTap(): Boolean {
        binding.rankRv.post {
            binding.rankRv.smoothScrollToPosition(0)
        }
        return true
    }

}
