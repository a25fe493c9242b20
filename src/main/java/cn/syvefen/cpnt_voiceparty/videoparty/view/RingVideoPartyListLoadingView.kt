/*
 * Shows a fixed, non-scrolling two-column grid of six placeholder cells while a list is loading.
 * The adapter binds nothing, so every cell is the static loading layout, with its cover height set
 * from ChatRoomHelper.itemWidth. An item decoration gives each cell a 16dp top gap and outer/inner
 * side gaps that depend on its column. destroy clears the adapter's data and detaches the adapter.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 视频房loading
 */
class RingVideoPartyListLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :RecyclerView(context,attrs,defStyleAttr){

    private var loadingViewAdapter: LoadingViewAdapter? = null

    init {
        initView()
    }

    /**
     * Produces the list 1 to 6, which means six placeholder cells. convert never reads the values.
     */
    private fun buildData() = (1..6).map { it }.toMutableList()

    private fun initView() {
        itemAnimator = null
        isVerticalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        setHasFixedSize(true)
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Offsets are applied only while the layout manager is a GridLayoutManager. The
                // manager is assigned after the decoration, but offsets are computed at layout
                // time, when it is already set.
                val lastPosition = parent.layoutManager is GridLayoutManager
                if (lastPosition) {
                    val lastPosition = parent.getChildLayoutPosition(view)
                    outRect.top = dp(16)
                    // With two columns, even positions sit on the left. Position 2 gets 16dp on
                    // the left and 6dp on the right, and position 3 gets 6dp on the left and 16dp
                    // on the right, so the outer edges have 16dp and the gap between columns is
                    // 12dp.
                    if (lastPosition % 2 == 0) {
                        outRect.left = dp(16)
                        outRect.right = dp(6)
                    } else {
                        outRect.left = dp(6)
                        outRect.right = dp(16)
                    }
                }
            }
        })
        // Both this layout manager and the view override refuse vertical scrolling, so the grid
        // neither scrolls nor overscrolls.
        layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically() = false
        }
        loadingViewAdapter = LoadingViewAdapter(buildData())
        adapter = loadingViewAdapter
    }
    
    fun destroy() {
        // Calling destroy a second time does nothing, because the adapter reference is already
        // null.
        loadingViewAdapter?.also {
            it.data.clear()
            adapter = null
            loadingViewAdapter = null
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

    private class LoadingViewAdapter(data: MutableList<Int>) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.c_vp_item_ring_video_party_loading, data) {

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.getViewOrNull<View>(R.id.itemLoadingCoverView)?.also {
                // Each cell's cover height is set once, when its holder is created, not on every
                // bind.
                it.layoutParams?.height = ChatRoomHelper.itemWidth
            }
        }

        /**
         * Left empty because placeholder cells show only the static layout.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {

        }
    }
}
