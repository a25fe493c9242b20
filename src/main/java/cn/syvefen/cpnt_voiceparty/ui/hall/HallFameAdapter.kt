/*
 * Fills a hall-of-fame screen built from three kinds of rows: a horizontal cover strip (type 0), a
 * three-column top list (type 1) and a vertical full list (type 2). Each row holds a nested
 * RecyclerView, and each kind of row is served by one lazily created child adapter that every bind
 * reuses and refills with setNewInstance. The two convert overloads choose the bind steps by view
 * type. Clicks on avatars and status views pass the item's roomId to callback.enterRoom, and the
 * back icon calls callback.onBack. The board text view is kept in tvBoard so requestBoardFocus can
 * be called again later from outside.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HallFameEntity
import cn.syvefen.cpnt_voiceparty.widget.MarqueeTextView
import cn.syvefen.lib.basic.utils.DimenUtil
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Every use of callback goes through a safe call, so while it is null, clicks on avatars, status
 * views and the back icon do nothing.
 */
class HallFameAdapter(var callback: IHallFameCallback? = null) :
    BaseMultiItemQuickAdapter<HallFameEntity, BaseViewHolder>() {
    /**
     * One instance serves every bind of a type 0 row, so each bind swaps its data and listener
     * instead of creating a new adapter.
     */
    private val coverAdapter by lazy {
        HallFameCoverAdapter()
    }

    private val topAdapter by lazy {
        HallFameTopAdapter()
    }

    private val hallFameListAdapter by lazy {
        HallFameListAdapter()
    }

    /**
     * Holds the board view of the last bound type 1 row. It stays null until such a row is bound,
     * or if that row's layout has no board view.
     */
    private var tvBoard: MarqueeTextView? = null

    init {
        // These numbers must match the item types that HallFameEntity reports, and the branches in
        // both convert overloads.
        addItemType(0, R.layout.c_vp_hall_fame_cover_list)
        addItemType(1, R.layout.c_vp_hall_fame_top_list)
        addItemType(2, R.layout.c_vp_hall_fame_list)
    }

    private fun bindCoverBackground(holder: BaseViewHolder, item: HallFameEntity) {
        val rl_cover_top = holder.getView<RelativeLayout>(R.id.rl_cover_top)
        Glide.with(context).asDrawable().load(item.curRankInfo?.mainBackgroundUrl ?: "")
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    rl_cover_top.background = resource
                    // The height is read inside post, after the new background has been laid out,
                    // and is then capped. For example, a row that grows to 800dp tall is reset to
                    // 690dp. The cast holds only while rl_cover_top is laid out directly by the
                    // RecyclerView.
                    rl_cover_top.post {
                        if (rl_cover_top.height > DimenUtil.dp2px(690f)) {
                            val layoutParams =
                                rl_cover_top.layoutParams as RecyclerView.LayoutParams
                            layoutParams.height = DimenUtil.dp2px(690f)
                            rl_cover_top.layoutParams = layoutParams
                        }
                    }
                }
            })
    }

    /**
     * With more than one cover it scrolls to the second-to-last one, otherwise to the last, and
     * places it 50dp from the start. For example, 5 covers scroll to position 3 and 1 cover
     * scrolls to position 0. bindCoverList sets the layout manager before calling this, so the
     * cast finds the expected type.
     */
    private fun scrollToLastCover(recyclerView: RecyclerView) {
        val rvLayoutManager = recyclerView.layoutManager as WrapContentLinearLayoutManager?
        rvLayoutManager?.scrollToPositionWithOffset(if (coverAdapter.data.size > 1) coverAdapter.data.size - 2 else coverAdapter.data.size - 1,
            DimenUtil.dp2px(50f))
    }

    private fun bindCoverList(holder: BaseViewHolder, item: HallFameEntity) {
        val rv_hall_fame_cover_list = holder.getView<RecyclerView>(R.id.rv_hall_fame_cover_list)
        // A new layout manager is created on every bind, so the scroll in scrollToLastCover starts
        // from that fresh manager.
        rv_hall_fame_cover_list.layoutManager =
            WrapContentLinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

        coverAdapter.addChildClickViewIds(R.id.rank_history)
        coverAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rank_history -> {
                    val coverInfo = coverAdapter.getItem(position)
                    // Opens the history page for the tapped cover, passing its periodIdEcpt as a
                    // query parameter.
                    RingRouter.instance()
                        .build("${Const.H5URL.HISTORY_BILLBOARD}?periodIdEcpt=${coverInfo.periodIdEcpt}")
                        .navigate()
                }

                else -> {}
            }
        }

        rv_hall_fame_cover_list.adapter = coverAdapter
        coverAdapter.setNewInstance(item.hallFameCoverList)
        scrollToLastCover(rv_hall_fame_cover_list)
        // Any decoration from an earlier bind is removed first, so rebinding the same holder keeps
        // a single set of offsets.
        while (rv_hall_fame_cover_list.itemDecorationCount > 0) rv_hall_fame_cover_list.removeItemDecorationAt(0)
        rv_hall_fame_cover_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // A single cover gets no offsets. With more covers, each one gets 22dp on the left
                // and the last one also gets 22dp on the right. For example, with 3 covers,
                // positions 0 to 2 get left 22dp and position 2 also gets right 22dp.
                if (coverAdapter.itemCount > 1) {
                    val viewLayoutPosition =
                        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    if (viewLayoutPosition == (parent.adapter?.itemCount
                            ?: 0) - 1
                    ) {//最后一个item的右间距为22dp
                        outRect.right = DimenUtil.dp2px(22f)
                    }
                    outRect.left = DimenUtil.dp2px(22f)
                }
            }
        })
    }

    /**
     * Does nothing while tvBoard is null. Otherwise it makes the board focusable, including in
     * touch mode, and asks for focus.
     */
    fun requestBoardFocus() {
        tvBoard?.isFocusable = true
        tvBoard?.isFocusableInTouchMode = true
        tvBoard?.requestFocus()
    }

    private fun bindBoardContent(holder: BaseViewHolder, boardContent: List<String>?) {
        // getViewOrNull lets a layout without the board view pass through, in which case every
        // later tvBoard call is skipped.
        tvBoard = holder.getViewOrNull(R.id.tv_hall_fame_board)
        if (boardContent.isNullOrEmpty()) {
            tvBoard?.visibility = View.GONE
        } else {
            tvBoard?.visibility = View.VISIBLE
            val stringBuilder = StringBuilder()
            // Each entry is followed by seven spaces, the last one included, so ["a", "b"] becomes
            // "a       b       ".
            for (content in boardContent) {
                stringBuilder.append("$content       ")
            }
            tvBoard?.text = stringBuilder.toString()
            requestBoardFocus()
        }
    }

    private fun bindFameList(holder: BaseViewHolder, item: HallFameEntity) {
        val rv_hall_fame_list = holder.getView<RecyclerView>(R.id.rv_hall_fame_list)
        hallFameListAdapter.setNewInstance(item.hallFameList)
        rv_hall_fame_list.adapter = hallFameListAdapter
        hallFameListAdapter.addChildClickViewIds(R.id.tv_user_status, R.id.user_avatar)
        hallFameListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_user_status, R.id.user_avatar -> {
                    // An item with a null roomId is ignored, so the callback never receives null.
                    hallFameListAdapter.getItem(position).roomId?.let { callback?.enterRoom(it) }
                }

                else -> {}
            }
        }
        // Any decoration from an earlier bind is removed first as well, so offsets stay the same
        // each time this row is rebound.
        while (rv_hall_fame_list.itemDecorationCount > 0) rv_hall_fame_list.removeItemDecorationAt(0)
        rv_hall_fame_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                // The first item gets 16dp on top. When there is more than one item, every item
                // except the last also gets 32dp at the bottom. For example, with 3 items:
                // position 0 gets top 16dp and bottom 32dp, position 1 gets bottom 32dp, and
                // position 2 gets nothing. A single item gets only the top 16dp.
                val viewLayoutPosition =
                    (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                if (viewLayoutPosition == 0) {//第一个item的上间距为16dp
                    outRect.top = DimenUtil.dp2px(16f)
                }

                if (hallFameListAdapter.itemCount > 1) {
                    val viewLayoutPosition =
                        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    if (viewLayoutPosition < (parent.adapter?.itemCount
                            ?: 0) - 1
                    ) {//除最后一个item的下间距为32dp
                        outRect.bottom = DimenUtil.dp2px(32f)
                    }

                }
            }
        })
    }

    /**
     * When isEnable is false the button is just hidden. When it is true the button is shown, its
     * image loads while skipping Glide's memory cache, and the loaded drawable becomes the view's
     * background.
     */
    private fun bindJoinBg(holder: BaseViewHolder, item: HallFameEntity, isEnable: Boolean) {
        val view: TextView = holder.getView(R.id.tv_join)
        if (isEnable) {
            view.letVisible()
            Glide.with(view.context).asDrawable()
                .load(item.curRankInfo?.gloryButtonUrl).skipMemoryCache(true)
                .placeholder(R.drawable.c_vp_hall_fame_join)
                .error(R.drawable.c_vp_hall_fame_join)
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?,
                    ) {
                        view.background = resource
                    }
                })
            // The click opens the rules page through RingRouter. This is set again on every
            // enabled bind.
            view.singleClick(500L) {
                RingRouter.instance().build(Const.H5URL.HALL_FAME_RULE).navigate()
            }
        } else {
            view.letGone()
        }
    }

    private fun bindTopList(holder: BaseViewHolder, item: HallFameEntity) {
        val rv_top_list = holder.getView<RecyclerView>(R.id.rv_hall_fame_top_list)
        // Three columns per row of the top list.
        rv_top_list.layoutManager = GridLayoutManager(holder.itemView.context, 3)
        topAdapter.addChildClickViewIds(R.id.tv_top_user_status, R.id.iv_top_user_avatar)
        topAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_top_user_status, R.id.iv_top_user_avatar -> {
                    topAdapter.getItem(position).roomId?.let { callback?.enterRoom(it) }
                }

                else -> {}
            }
        }
        // rankMode is assigned before the new data arrives, so the rows bound from that data see
        // the current mode.
        topAdapter.rankMode = item.rankMode
        topAdapter.setNewInstance(item.hallFameTopList)
        rv_top_list.adapter = topAdapter
    }

    private fun bindHallFameTopTitle(holder: BaseViewHolder, item: HallFameEntity) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        // The first line is fixed white 15sp bold text. A second, 11sp regular line with the rank
        // name and period is added only when curRankInfo exists.
        val spanUtils = SpanUtils.with(tvTitle)
            .append("名人堂实时榜单").setForegroundColor(Color.parseColor("#FFFFFF"))
            .setFontSize(15, true).setTypeface(Typeface.DEFAULT_BOLD)
        if (item.curRankInfo != null) {
            spanUtils.append("\n")
                .append("${item.curRankInfo?.rankName} ${item.curRankInfo?.periodBegin}-${item.curRankInfo?.periodEnd}")
                .setFontSize(11, true).setTypeface(Typeface.DEFAULT)
                .setForegroundColor(Color.parseColor("#FFFFFF"))
        }
        // The builder was made with tvTitle, and create() is what places the built text on it.
        spanUtils.create()
    }

    private fun bindHallFameListBg(holder: BaseViewHolder, item: HallFameEntity) {
        val hallFameListView = holder.getView<ConstraintLayout>(R.id.hall_fame_list_container)
        // Without rank info, 10dp of bottom padding is added. With rank info the padding is
        // cleared, so a reused holder does not keep it.
        if (item.curRankInfo == null) {
            hallFameListView.setPadding(0, 0, 0, DimenUtil.dp2px(10f));
        } else {
            hallFameListView.setPadding(0, 0, 0, 0)
        }
        // A null color leaves whatever color the reused view already had.
        item.backgroundColor?.let { hallFameListView.setBackgroundColor(Color.parseColor(it)) }
    }

    private fun bindTopListBg(holder: BaseViewHolder, item: HallFameEntity) {
        val hallFameTopView = holder.getView<ConstraintLayout>(R.id.hall_fame_top_container)
        item.backgroundColor?.let { hallFameTopView.setBackgroundColor(Color.parseColor(it)) }
    }

    private fun bindBack(holder: BaseViewHolder) {
        holder.getView<ImageView>(R.id.iv_back).singleClick(500L) {
            callback?.onBack()
        }
    }

    /**
     * For type 0, a Boolean first payload only shows or hides the join button, so
     * notifyItemChanged(position, false) hides it without reloading the covers. Any other payload
     * runs the full bind. Types 1 and 2 ignore payloads and always rebind fully.
     */
    override fun convert(holder: BaseViewHolder, item: HallFameEntity, payloads: List<Any>) {
        when (holder.itemViewType) {
            0 -> {
                if (payloads[0] is Boolean) {
                    bindJoinBg(holder, item, payloads[0] == true)
                } else {
                    bindCoverBackground(holder, item)
                    bindCoverList(holder, item)
                    bindJoinBg(holder, item, true)
                    bindBack(holder)
                }
            }

            1 -> {
                bindHallFameTopTitle(holder, item)
                bindTopList(holder, item)
                bindTopListBg(holder, item)
                bindBoardContent(holder, item.boardContent)
            }

            2 -> {
                bindFameList(holder, item)
                bindHallFameListBg(holder, item)
            }

            else -> {}
        }
    }

    /**
     * Runs the same full bind as the payload overload's fallback, with the join button always
     * shown.
     */
    override fun convert(holder: BaseViewHolder, item: HallFameEntity) {
        when (holder.itemViewType) {
            0 -> {
                bindCoverBackground(holder, item)
                bindCoverList(holder, item)
                bindJoinBg(holder, item, true)
                bindBack(holder)
            }

            1 -> {
                bindHallFameTopTitle(holder, item)
                bindTopList(holder, item)
                bindTopListBg(holder, item)
                bindBoardContent(holder, item.boardContent)
            }

            2 -> {
                bindFameList(holder, item)
                bindHallFameListBg(holder, item)
            }

            else -> {}
        }
    }

    interface IHallFameCallback {
        /**
         * Receives the roomId of the tapped top-list or full-list item.
         */
        fun enterRoom(roomNumLong: String)

        fun onCoverJoinClick()

        fun onBack()
    }

}
