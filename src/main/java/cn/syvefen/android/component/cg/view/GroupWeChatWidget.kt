/*
 * Shows the chosen group members as a horizontal strip whose width follows the number of items, up
 * to a cap. updateSelectedAdapter is the entry point: adding sets the width at once and scrolls to
 * the new item, while removing drops the item at once and resizes after a delay, animating only
 * when the list becomes empty. The runAnim flag, the ValueAnimator and its listener are shared
 * between these paths, and after clearAllState the animated path no longer runs.
 * updateItemWhenDelKeyDown drives a two-press delete of the last item.
 */
package cn.syvefen.android.component.cg.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.group.adapter.SelectFriendListAdapter
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.letVisible

class GroupWeChatWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Set when mRecyclerView is first created and is the same object given to it as layoutParams,
     * so the animation listener writes widths through it.
     */
    @JvmField
    var mSelectRecyclerViewParams: FrameLayout.LayoutParams? = null

    /**
     * 最大的宽度
     */
    private var maxWidth = ScreenUtils.getScreenWidth() * 3 / 4
    // 宽度动画
    private var valueAnimator: ValueAnimator? = null
    private val itemWidth = ScreenUtils.dpToPx(50f).toInt()
    private val friendListAdapter: SelectFriendListAdapter by lazy { SelectFriendListAdapter() }

    /**
     * Created on first access; the init block forces that, which also fills
     * mSelectRecyclerViewParams.
     */
    private val mRecyclerView: RecyclerView by lazy {
        val view = RecyclerView(context)
        mSelectRecyclerViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        view.layoutParams = mSelectRecyclerViewParams
        // 横向滑动
        view.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view
    }

    /**
     * Runs before the initializers of animatorListener and runAnim below, since Kotlin runs
     * initializers and init blocks in declaration order.
     */
    init {
        addView(mRecyclerView)
        initHeadSelectView()
    }

    // 动画监听器
    private var animatorListener: ValueAnimator.AnimatorUpdateListener? = ValueAnimator.AnimatorUpdateListener { animation ->
        mSelectRecyclerViewParams?.let {
            // Reassigning the params makes the RecyclerView lay out again with the new width on
            // each animation frame.
            it.width = animation.animatedValue as Int
            mRecyclerView.layoutParams = mSelectRecyclerViewParams
        }
    }

    // 控制是否开启动画
    private var runAnim = true

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    /*
     * 新增选择时
     * */
    private fun addSelectedUser(adapter: SelectFriendListAdapter, model: GroupUserModel) {
        model.isSelected = true
        // A running shrink animation is cancelled so it cannot overwrite the width set below.
        valueAnimator?.let {
            if (it.isRunning) it.cancel()
        }

        // Counts the item about to be added, e.g. with two items already shown the strip becomes
        // three item widths, capped at maxWidth.
        val itemWidth = itemWidth * (adapter.itemCount + 1)
        if (itemWidth < this@GroupWeChatWidget.maxWidth) {
            mRecyclerView.layoutParams?.width = itemWidth
        } else {
            mRecyclerView.layoutParams?.width = this@GroupWeChatWidget.maxWidth
        }
        adapter.addData(model)
        mRecyclerView.letVisible()
        // 滑动到item
        adapter.notifyItemInserted(adapter.itemCount - 1)
        // itemCount already includes the new model here, so this is its position at the end.
        mRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    // 初始化头部展示选择过的好友列表
    private fun initHeadSelectView() {
        mRecyclerView.adapter = friendListAdapter
    }

    /*
     * 删除选择过的好友列表
     * */
    private fun removeSelectedUser(adapter: SelectFriendListAdapter, model: GroupUserModel) {
        var mPosition = -1
        // Items are matched by userIdEcpt; if none matches, mPosition stays -1 and nothing is
        // removed.
        for ((index, item) in adapter.data.withIndex()) {
            if (item?.userIdEcpt == model.userIdEcpt) {
                mPosition = index
                break
            }
        }
        // 选中的位置超过了数据源或者数据源中没有
        if (adapter.itemCount > mPosition && mPosition != -1) {
            // 更新数据源
            runAnim = !runAnim
            // runAnim is flipped once per removal and again in each delayed callback: with two
            // removals inside 370 ms the first callback finds it true, flips it back and returns,
            // so only the second one resizes.
            adapter.data.removeAt(mPosition)
            adapter.notifyItemRemoved(mPosition)
            adapter.notifyItemRangeChanged(mPosition, adapter.data.size - 1)
            LightExecutor.ui(370) {
                // 动画中不执行
                if (runAnim) {
                    runAnim = !runAnim
                    return@ui
                }
                runAnim = !runAnim
                // Uses the item count at callback time, e.g. three items left give three item
                // widths; at or above maxWidth the width is left as it is.
                val itemWidth = itemWidth * adapter.itemCount
                if (itemWidth < this@GroupWeChatWidget.maxWidth) {    // 删除的时候，直接更新宽度
                    // Only an emptied list animates, from the current width down to zero;
                    // otherwise the width is set directly.
                    if (friendListAdapter.data.isNullOrEmpty()) { // 数据源刷新完毕
                        updateSelectViewWidth((mRecyclerView.layoutParams?.width ?: 0), itemWidth)
                    } else {
                        mRecyclerView.layoutParams?.width = itemWidth
                        mRecyclerView.requestLayout()
                    }
                }
            }
        }
    }

    private fun updateSelectViewWidth(from: Int, to: Int) {
        // 存在动画则停止
        valueAnimator?.let {
            if (it.isRunning) it.cancel()
        }

        animatorListener?.let {
            // Runs for 120 ms on an accelerating curve; does nothing once clearAllState has nulled
            // the listener.
            valueAnimator = ValueAnimator.ofInt(from, to).setDuration(120L).apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener(it)
            }.also { anim -> anim.start() }
        }
    }

    fun clearAllState() {
        valueAnimator?.cancel()
        valueAnimator = null
        animatorListener = null
    }

    /*
     * 获取勾选的用户列表
     * */
    fun getSelectedMembers(): List<GroupUserModel> = friendListAdapter.data

    fun setOnItemClick(function: ((GroupUserModel?) -> Unit)?) {
        // The clicked item's isSelected is toggled before the caller's function receives it.
        friendListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = friendListAdapter.getItem(position)
            item?.run { isSelected = !isSelected }
            function?.invoke(item)
        }
    }

    // 键盘删除监听
    fun updateItemWhenDelKeyDown(function: ((GroupUserModel?) -> Unit)?) {
        // The first press marks the last item with deleteStatus 1 and redraws it with a payload; a
        // second press while it is marked clears the mark, unselects it and hands it to function.
        val model = friendListAdapter.data[friendListAdapter.itemCount - 1]
        if (model != null && model.deleteStatus == 1) { // 已获得焦点

            model.deleteStatus = 0
            model.isSelected = false
            function?.invoke(model)
        } else { // 物理键盘卡片聚焦
            model?.deleteStatus = 1
            friendListAdapter.notifyItemChanged(friendListAdapter.itemCount - 1, model)
        }
    }

    /**
     * 添加完毕或者删除完毕后更新页面
     */
    fun updateSelectedAdapter(t: GroupUserModel, type: Int, function: ((Int) -> Unit)? = null) {
        val adapter = friendListAdapter
        // 0 为添加，其余为删除
        if (type == 0) {
            addSelectedUser(adapter, t)
        } else {
            removeSelectedUser(adapter, t)
        }
        // Reports the size right after the change; a removal's delayed resize comes later.
        function?.invoke(adapter.data.size)
    }
}
