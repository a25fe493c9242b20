/*
 * Shows a paged banner of hot rooms with a row of dot indicators. bindData stores the list, hands
 * it to the ScaleConvenientBanner, and rebuilds the dots. The click and page-change listeners, set
 * once during construction, read that stored list by page index to open a room or a link and to
 * send tracking events. destroy stops the banner and drops the list and dots.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.cpnt_voiceparty.ChatRoomListParams
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.binder.HotBannerHolder
import cn.syvefen.cpnt_voiceparty.bean.HotBannerBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.utils.ext.isNotEmpty

class HotBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shared with the click and page callbacks, which index into it; null after destroy.
     */
    private var hotBannerListBean: List<HotBannerBean>? = null
    private var squareBanner: ScaleConvenientBanner<HotBannerBean>? = null
    private var llIndicator: LinearLayout? = null

    init {
        View.inflate(context, R.layout.c_vp_hot_banner_view, this)
        // Must run after the inflate, because it looks views up in the inflated layout.
        initViews()
    }

    /**
     * Builds one 6 dp dot with 3 dp side margins per item, with the first dot checked. With one
     * item the row is INVISIBLE, so it keeps its space. Null data changes nothing.
     */
    private fun inflateDot(data: List<HotBannerBean>?) {
        data?.let {
            llIndicator?.let { indicator ->
                indicator.removeAllViews()
                if (data.size <= 1) {
                    indicator.visibility = View.INVISIBLE
                } else {
                    indicator.visibility = View.VISIBLE
                }
                data.indices.forEach { index ->
                    val point = View(context)
                    if (index == 0) {
                        point.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                    } else {
                        point.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                    }
                    val layoutParams = ViewGroup.MarginLayoutParams(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt()
                    )
                    layoutParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
                    layoutParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).toInt()
                    point.layoutParams = layoutParams
                    indicator.addView(point)
                }
            }
        }
    }

    private fun initViewPager() {
        squareBanner?.setNestedScrollWithViewPager2(true)
        // Fixes the pager height at 110 dp, converted with the system display metrics.
        squareBanner?.viewPager?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics).toInt())
        squareBanner?.setOnItemClickListener {
            if (hotBannerListBean.isNotEmpty()) {
                val bean = hotBannerListBean!![it]
                // Without a jump URL the click joins the banner's room; otherwise it routes to the
                // URL. Both paths send the click event.
                if (bean.jumpUrl.isNullOrEmpty()) {
                    ChatRoomRouter.joinRoom(bean.bizData?.roomId.toString())
                } else {
                    RingRouter.instance().build(bean.jumpUrl).navigate()
                }
                ChatRoomEventUtil.trackClickGroupChatList_RoomBannerClk(
                    pointId = bean.id.toString(), room_id = bean.bizData?.roomId.toString(), iPageParams = ChatRoomListParams()
                )
            }
        }
        squareBanner?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(index: Int) {
                // Exposure is tracked on each page selection, using the index as a position in the
                // stored list.
                if (hotBannerListBean.isNotEmpty()) {
                    val bean = hotBannerListBean!![index]
                    ChatRoomEventUtil.trackExpoGroupChatList_RoomBannerExp(bean.id.toString(), bean.bizData?.roomId.toString())
                }
                // Clears every dot, then checks the selected one; getChildAt gives null for an
                // index past the last dot.
                llIndicator?.apply {
                    for (i in 0 until childCount) {
                        getChildAt(i)?.setBackgroundResource(R.drawable.c_vp_hot_unchecked_33white)
                    }
                    getChildAt(index)?.setBackgroundResource(R.drawable.c_vp_hot_checked_white)
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        })
    }

    private fun initViews() {
        squareBanner = findViewById(R.id.squareBanner)
        llIndicator = findViewById(R.id.llIndicator)
        initViewPager()
    }

    fun bindData(hotBannerList: List<HotBannerBean>?) {
        hotBannerListBean = hotBannerList
        // Otherwise the banner is not touched, though the stored list was already replaced above.
        if (hotBannerList.isNotEmpty()) {
            squareBanner?.apply {
                setPages({
                    HotBannerHolder()
                }, hotBannerList)
                // Looping, paging and auto-turning need more than one item. With 3 items the
                // banner loops and turns every 4000 ms with a 1000 ms scroll. The isTurning check
                // keeps a repeated bindData from starting the turning again.
                val isShow = hotBannerList!!.size > 1
                setPointViewVisible(isShow)
                setCanLoop(isShow)
                if (!isTurning && isShow) {
                    startTurning(4000)
                    setManualPageable(isShow)
                    setScrollDuration(1000)
                }
                // With a single item no page change fires, so the one exposure is tracked here.
                if (hotBannerList.size == 1) {
                    val bean = hotBannerList[0]
                    ChatRoomEventUtil.trackExpoGroupChatList_RoomBannerExp(bean.id.toString(), bean.bizData?.roomId.toString())
                }
                inflateDot(hotBannerList)
            }
        }
    }

    /**
     * Clearing the list means later click or page callbacks find no list to index.
     */
    fun destroy() {
        squareBanner?.destroy()
        llIndicator?.removeAllViews()
        hotBannerListBean = null
    }


}
