/*
 * Shows a list of operation entries as an auto-scrolling banner, with its own row of page dots and
 * a button for closing the banner. bindData hands the list to the banner, keeps it for the click
 * and page listeners, and rebuilds the dots. onPageSelected moves the selected dot using
 * prePosition and tracks each entry's exposure once through its isExposed flag. The close button
 * toggles isExpand. When it opens, a tip appears, and clicking that tip removes the banner row
 * from the adapter passed to setAdapter and stores the close time.
 */
package cn.syvefen.android.chatroom.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import cn.melvono.lib.ring_entity.OperationModel
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.adapter.ChatRoomBannerHolder
import cn.syvefen.android.chatroom.adapter.MultiChatRoomAdapter
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.expandViewTouchDelegate
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.SceneTrackUtils
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.widget.floatlayer.viewer.DurationFloatWindow
import cn.syvefen.lib.widget.floatlayer.viewer.OnFloatLayerClick
import cn.syvefen.lib.widget.floatlayer.viewer.TipFloatWindow
import kotlin.jvm.JvmOverloads

class ChatRoomBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Same list the banner pages show; item clicks and page selection index into it by position.
     */
    private var operations: List<OperationModel>? = null
    private var llContain : LinearLayout? = null
    /**
     * Index of the dot currently drawn as selected, so the next page change knows which dot to
     * shrink back.
     */
    private var prePosition = 0

    private var bannerCloseFloatWindow : DurationFloatWindow<ImageView>? = null
    private var bannerView: ScaleConvenientBanner<OperationModel>? = null
    private var mAdapter: MultiChatRoomAdapter<*>? = null
    /**
     * True while the close tip is meant to be open; the close button and the tip's gone callback
     * keep it in step with the icon.
     */
    private var isExpand = false
    private var ivClose: ImageView? = null
     /**
      * Dots are drawn only for two or more entries. The first starts selected at 8dp and full
      * alpha, and the rest are 6dp at 0.7 alpha with a 5dp gap, so prePosition is reset to 0 to
      * match.
      */
     private fun addDots(list: List<OperationModel?>?) {
        prePosition = 0
        llContain?.removeAllViews()
        if (list != null && list.size > 1) {
            list.forEachIndexed { index, any ->
                val dot = View(this.context)
                val params: LinearLayout.LayoutParams
                if (index == 0) {
                    params = LinearLayout.LayoutParams(dp(8), dp(8))
                    dot.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                    dot.alpha = 1f
                } else {
                    params = LinearLayout.LayoutParams(dp(6),dp(6))
                    dot.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                    dot.alpha = 0.7f
                    params.leftMargin = dp(5)
                }
                dot.layoutParams = params
                llContain?.addView(dot)
            }
        }
    }

    init {

        // The layout must be inflated before initViews looks up its children.
        inflate(context, R.layout.c_ct_layout_chat_room_banner, this)
        initViews()
    }

    private fun initViews() {
        bannerView = findViewById<ScaleConvenientBanner<OperationModel>>(R.id.bannerView)
        ivClose = findViewById<ImageView>(R.id.ivClose)
        llContain = findViewById(R.id.llContain)
        ivClose?.let {
            // Widens the small close icon's touch area by 6dp on each side.
            expandViewTouchDelegate(it, dp(6), dp(6), dp(6), dp(6))
        }
        bannerView?.apply {
            setPointViewVisible(false)
            setNestedScrollWithViewPager2(true)
            setOnItemClickListener {pos ->
                operations?.get(pos)?.jumpUrl?.let {
                    // Home page links are opened from the top activity with the single-top and
                    // clear-top flags; other links use the router's default navigation.
                    if (it.contains("/common/homepage")) {
                        RingRouter.instance().build(it)
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigate(AppListenerHelper.getTopActivity())
                    } else {
                        RingRouter.instance().build(it).navigate()
                    }
                    operations?.get(pos)?.let {
                        // The click is tracked only when the entry has a jump URL.
                        SceneTrackUtils.track_Reach_Strategy_Position_Click(it.id, it.positionDetailCode)
                    }
                }
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Only width, height, background and alpha change, so each dot keeps its margin.
                // For example, moving from page 0 to page 2 shrinks dot 0 to 6dp and grows dot 2
                // to 8dp.
                override fun onPageSelected(position: Int) {
                    operations?.get(position)?.let { model ->
                        llContain?.getChildAt(prePosition)?.let {
                            val params = it.layoutParams
                            params.width = dp(6)
                            params.height = dp(6)
                            it.setBackgroundResource(R.drawable.c_ct_shape_chat_room_normal_dot)
                            it.alpha = 0.7f
                            it.layoutParams = params
                        }
                        llContain?.getChildAt(position)?.let {
                            val params = it.layoutParams
                            params.width = dp(8)
                            params.height = dp(8)
                            it.setBackgroundResource(R.drawable.c_ct_shape_chat_room_selected_dot)
                            it.alpha = 1f
                            it.layoutParams = params
                        }
                        prePosition = position
                        // isExposed lives on the model, so an entry shown again after looping, or
                        // rebound with the same objects, is not tracked twice.
                        if (!model.isExposed) {
                            SceneTrackUtils.track_Reach_Strategy_Position_Expose(model.id, model.positionDetailCode)
                            model.isExposed = true
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            (this.context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }
        ivClose?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                // Clicks within 500 ms of the previous one are ignored, yet the stored time is
                // updated on every click. With clicks at 0, 300 and 700 ms, only the first acts,
                // since the gaps are 300 and 400 ms.
                if (curClickTime - ivClose!!.getLastClickTime() >= 500) {
                    // Opening swaps in the up icon and shows the tip; closing only swaps the icon
                    // back.
                    if (!isExpand) {
                        ivClose?.setImageResource(R.drawable.c_ct_icon_banner_up)
                        showCloseTip()
                    } else {
                        ivClose?.setImageResource(R.drawable.c_ct_icon_banner_down)
                    }
                    isExpand = !isExpand
                }
                ivClose!!.setLastClickTime(curClickTime)
            }
        })
    }

    // 关闭banner 提示语
    @SuppressLint("Range")
    internal fun showCloseTip() {
            ivClose?.let {
                // The tip window is built once on first use and reused afterwards.
                if (bannerCloseFloatWindow == null) {
                    bannerCloseFloatWindow = TipFloatWindow.Builder(it, "")
                    .anchor(6)
                    .floatAnimation()
                    .foreverGoneCallback{ float ->
                        ivClose?.setImageResource(R.drawable.c_ct_icon_banner_down)
                        // When the tip goes away for good, the icon and isExpand are reset, so the
                        // next tap opens it again.
                        isExpand = false
                    }
                    .floatLayerClick(object : OnFloatLayerClick {
                        override fun onClick() {
                            mAdapter?.let { adapter ->
                                if (adapter.bannerPosition != -1) {
                                    adapter.removeAt(adapter.bannerPosition)
                                }
                            }
                            // The close time is stored even when no row was removed.
                            ChatMKVUtil.putLong(
                                "chat_room_list_banner_close",
                                System.currentTimeMillis()
                            )
                        }
                    })
                    .contentLayout(R.layout.lib_ct_layout_chat_room_banner_close)
                    .actionByAnim()
                    .forever()
                    .shadow(false)
                    .outsideTouchable(true)
                    .content("关闭组件")
                    .radius(dp(6).toFloat())
                    .noArrow()
                    .showDelayLevel(3)
                    .dy(dp(60))
                    .create()
            }
                // The tip is shown only when a window exists and is not already showing; a null
                // window gives null here, not false.
                if(bannerCloseFloatWindow?.isShowing() == false) {
                    bannerCloseFloatWindow?.let { window ->
                        window.show()
                    }
                }
            }
            }

    /**
     * A null or empty list leaves the current pages, dots and operations untouched.
     */
    fun bindData(operations: List<OperationModel>?) {
        operations?.let {list ->
            if (list != null && list.isNotEmpty()) {
                bannerView?.let { banner ->
                    banner.setPages({
                        ChatRoomBannerHolder()
                    }, list as List<OperationModel?>)
                    this@ChatRoomBannerView.operations = list
                    val size = list.size
                    // Looping follows the page count on every bind. Auto-turning every 3000 ms,
                    // manual paging and the 1000 ms scroll are set up only when two or more pages
                    // arrive and the banner is not already turning.
                    banner?.setCanLoop(size > 1)
                    if (!banner.isTurning && size > 1) {
                        banner.startTurning(3000)
                        banner.isManualPageable = size > 1
                        banner.scrollDuration = 1000
                    }
                    // Rebuilds the dots for the new list, with the first one selected.
                    addDots(list)
                    // With one page, onPageSelected never fires, so the exposure is tracked here
                    // instead. This one is marked exposed, so a rebind does not track it again.
                    if (list.size == 1) {
                        list[0]?.takeIf { !it.isExposed }?.let {
                            SceneTrackUtils.track_Reach_Strategy_Position_Expose(it.id, it.positionDetailCode)
                            it.isExposed = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter is used only when the close tip is clicked, to remove the banner row; until it
     * is set, that click only stores the close time.
     */
    fun setAdapter(multiChatRoomAdapter: MultiChatRoomAdapter<*>) {
        this.mAdapter = multiChatRoomAdapter
    }
}
