/*
 * Builds the header of a group square screen from an inflated layout: an ad banner with its own
 * dot indicator, a four-column grid of group categories, a horizontal row of match cards, and a
 * recommend/newest toggle pair. The constructor wires the adapters and click handlers. After that,
 * callers push content in through setAdsData, setClassData, setMatchCardData and
 * setMatchCardState. Taps on categories and match cards are tracked and then routed to other
 * screens. A toggle tap restyles both buttons and reports the chosen mode to IRecNewestCallBack,
 * if one is set.
 */
package cn.syvefen.android.component.group.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.adapter.GroupMatchAdapter
import cn.syvefen.android.component.group.adapter.GroupMatchItemDecoration
import cn.syvefen.android.component.group.adapter.GroupSquareClassAdapter
import cn.syvefen.android.component.group.adapter.GroupSquareImageHolderView
import cn.syvefen.android.component.group.bean.GroupSquareClassItem
import cn.syvefen.android.component.group.callback.IRecNewestCallBack
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.singleClick
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.view.WrapContentLinearLayoutManager
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import kotlinx.android.synthetic.main.c_ct_group_square_head.view.*
import kotlin.jvm.JvmOverloads

class GroupSquareHeadView : ConstraintLayout {

    /**
     * Both adapters start with empty data and are created the first time the constructor's init
     * methods touch them. Later data replaces their lists.
     */
    private val groupClassAdapter: GroupSquareClassAdapter by lazy { GroupSquareClassAdapter(arrayListOf()) }
    private val groupMatchAdapter: GroupMatchAdapter by lazy { GroupMatchAdapter() }

    constructor(context: Context) : this(context, null)
    /**
     * The layout must be inflated into this view before the init calls, because they reach child
     * views through the synthetic accessors, which find views only in the attached layout. The
     * two-argument form gets defStyleAttr 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.c_ct_group_square_head, this)
        initGroupClassAdapter()
        initStyle()
        initMatchAdapter()
    }

    /**
     * Each tap goes through singleClick with 500 before both buttons are restyled. tvRecommend
     * passes true and tvNewest passes false.
     */
    private fun initStyle() {
        tvRecommend.singleClick(500) {
            setStyleViewState(true)
        }

        tvNewest.singleClick(500) {
            setStyleViewState(false)
        }
    }

    /**
     * 设置“样式”切换按钮的状态
     */
    internal fun setStyleViewState(isRecommend: Boolean) {
        //设置“推荐”样式的状态
        updateSwitchStatus(tvRecommend,isRecommend)

        //设置“最新”样式的状态
        updateSwitchStatus(tvNewest,isRecommend)

        // Fires after both buttons are restyled, on every call, even when the mode is unchanged.
        // With no callback set, only the styling happens.
        iRecNewestCallBack?.recNewestCallBack(isRecommend)
    }

    /**
     * 更新推荐和最新的切换按钮的状态
     */
    private fun updateSwitchStatus(textView: TextView,isRecommend: Boolean){
        // Each style below is chosen twice: first by which button this is, then by isRecommend.
        // The active button gets the drawable background, alpha 1 and bold text, and the other
        // gets background 0, alpha 0.5 and normal text. Example: with isRecommend false,
        // tvRecommend gets background 0 and alpha 0.5, while tvNewest gets the drawable and alpha
        // 1.
        val isRecommendView = textView == tvRecommend

        //设置切换按钮的背景图
        val selectViewBg = select(isRecommendView,R.drawable.c_ct_bg_select_friend_btn,0)
        val unSelectViewBg = select(isRecommendView,0,R.drawable.c_ct_bg_select_friend_btn)
        textView.setBackgroundResource(select(isRecommend,selectViewBg,unSelectViewBg))

        //设置切换按钮的透明度
        val selectViewAlpha = select(isRecommendView,1f,0.5f)
        val unSelectViewAlpha = select(isRecommendView,0.5f,1f)
        textView.alpha = select(isRecommend,selectViewAlpha,unSelectViewAlpha)

        //设置字体加粗
        textView.paint.isFakeBoldText = isRecommendView == isRecommend

        //切换字体
        val selectTypeface = select(isRecommendView,Typeface.DEFAULT_BOLD,Typeface.DEFAULT)
        val unSelectTypeface = select(isRecommendView,Typeface.DEFAULT,Typeface.DEFAULT_BOLD)
        textView.typeface = select(isRecommend,selectTypeface,unSelectTypeface)
    }

    /**
     * Public, and also set through setRecCallBack, which writes this same field. While it is null,
     * toggles are not reported.
     */
    var iRecNewestCallBack: IRecNewestCallBack? = null

    fun setRecCallBack(iRecNewestCallBack: IRecNewestCallBack) {
        this.iRecNewestCallBack = iRecNewestCallBack
    }

    private fun initGroupClassAdapter() {
        // Categories are laid out four per row.
        val manager = GridLayoutManager(context, 4)
        groupClassRecycleView.layoutManager = manager
        groupClassRecycleView.adapter = groupClassAdapter
        groupClassAdapter.addChildClickViewIds(R.id.classItem)
        // Only taps on the classItem child view reach this listener. A null item is ignored. A
        // null classifyName is tracked as an empty string, and the item's id is passed as
        // classifyId to the category screen.
        groupClassAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as GroupSquareClassItem?
            item?.let {
                GroupChatEventUtils.trackClickChatGroup_Square_Category(it.classifyName ?: "")
                RingRouter.instance()
                        .route("/im/GroupClassifyActivity")
                        .withInt("classifyId", it.id)
                        .navigate()
            }

        }
    }

    private fun initMatchAdapter() {
        // Match cards scroll horizontally and are spaced by GroupMatchItemDecoration.
        val manager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        matchRv.layoutManager = manager
        matchRv.adapter = groupMatchAdapter
        matchRv.addItemDecoration(GroupMatchItemDecoration())
        groupMatchAdapter.addChildClickViewIds(R.id.tvMatch)
        // Only taps on tvMatch arrive here. A null card or a null iconId returns before tracking,
        // so nothing is recorded or opened. Otherwise iconId is sent as a string, and activityId
        // is always "1".
        groupMatchAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.data[position] as GroupMatchCardInfo?
            if (item == null || item.iconId == null) return@setOnItemChildClickListener
            trackClickChatGroup_Square_MatchClk(item.iconName ?: "")
            RingRouter.instance().build("/chat/groupMatch")
                .withString("iconId",item.iconId.toString())
                .withString("activityId","1")
                .navigate()
        }
    }

    private fun trackClickChatGroup_Square_MatchClk(type: String) {
        // Sends a "clk" event named ChatGroup_Square_MatchClk. Its only parameter, type, carries
        // the card's iconName or an empty string.
        val map = HashMap<String, Any>()
        map["type"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_Square_MatchClk", map)
    }

    private fun dealAdsData(list: List<OperationModel>) {
        // The dots are rebuilt from scratch on each call, one per ad, so their count matches the
        // banner's pages. Only the first dot starts checked.
        llIndicator.removeAllViews()
        for (i in list.indices) {
            val pointView = View(context)
            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.c_ct_bg_indicator_checked)
            } else {
                pointView.setBackgroundResource(R.drawable.c_ct_bg_indicator_unchecked)
            }
            // 设置小点的大小
            val params = ViewGroup.MarginLayoutParams(
                Dp2pxUtils.dip2px(4f),
                Dp2pxUtils.dip2px(4f)
            )
            // 设置小点的间距
            params.leftMargin = Dp2pxUtils.dip2px(2f)
            params.rightMargin = Dp2pxUtils.dip2px(2f)
            // Each dot is 4dp square with 2dp on each side, so neighbouring dots sit 4dp apart.
            pointView.layoutParams = params
            llIndicator.addView(pointView)
        }
        // Each ad becomes one page, drawn by a new GroupSquareImageHolderView.
        squareBanner.setPages(
            { GroupSquareImageHolderView() },
            list
        )
        // The banner's own points are hidden and llIndicator is shown instead. Manual paging is
        // switched off first and turned back on only when there is more than one ad.
        squareBanner.setPointViewVisible(false)
        squareBanner.setPageIndicator(
                intArrayOf(
                    R.drawable.c_ct_bg_indicator_checked,
                    R.drawable.c_ct_bg_indicator_unchecked
                )
            )
        squareBanner.setManualPageable(false)
        // With two or more ads, the dots are shown and the banner swipes, loops and turns on its
        // own, with 3000 passed to startTurning. A single ad gets hidden dots and a fixed page.
        if (list.size > 1) {
            llIndicator.visibility = View.VISIBLE
            // 设置banner手动可滑动
            squareBanner.setManualPageable(true)
            // 设置banner可以自动循环
            squareBanner.setCanLoop(true)
            // 设置banner可以自动播放
            squareBanner.startTurning(3000)
            // 设置banner的页面切换监听
            squareBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    i: Int,
                    v: Float,
                    i1: Int
                ) {
                }

                // Clears every dot and then checks the one at the selected index. This relies on
                // llIndicator holding exactly one dot per page, as built above.
                override fun onPageSelected(i: Int) {
                    // 切换小点的图片
                    for (j in 0 until llIndicator.childCount) {
                        val pointView: View = llIndicator.getChildAt(j)
                        pointView.setBackgroundResource(R.drawable.c_ct_bg_indicator_unchecked)
                    }
                    val pointView: View = llIndicator.getChildAt(i)
                    pointView.setBackgroundResource(R.drawable.c_ct_bg_indicator_checked)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        } else {
            llIndicator.visibility = View.GONE
        }
    }

    fun setAdsData(list: List<OperationModel>?) {
        // Null or empty input hides the whole banner area and leaves the old pages and dots in
        // place. Otherwise the area is shown and then the banner is rebuilt.
        if (list.isNullOrEmpty()) {
            groupBanner?.letGone()
        } else {
            groupBanner?.letVisible()
            dealAdsData(list)
        }
    }

    fun setClassData(classItems: ArrayList<GroupSquareClassItem>) {
        // The given list becomes the adapter's data, replacing whatever was shown before.
        groupClassAdapter.setNewInstance(classItems)
    }

    fun setMatchCardData(items: ArrayList<GroupMatchCardInfo>) {
        // The given list becomes the match adapter's data, replacing earlier cards.
        groupMatchAdapter.setNewInstance(items)
    }

    fun setMatchCardState(show: Boolean) {
        // Shows the match card area when show is true, and otherwise makes it gone so it takes no
        // space.
        matchGroup.visibleOrGone(show)
    }

}
