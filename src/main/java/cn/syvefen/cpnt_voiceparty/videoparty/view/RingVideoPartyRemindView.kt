/*
 * Shows up to four rooms from a remind list in a two-column grid, with an empty-state text, a link
 * to the full room list and an entry to the user remind list. The binding is inflated in init
 * before the click handlers and the grid are set up, since both reach the views only through it.
 * bindData switches between the empty and filled states and moves the title's bottom margin to
 * match, while trackRemindPartyExp reports a page start under this view's id only once the adapter
 * holds rooms.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutVideoPartyRemindViewBinding
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyRouter
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyMultiListAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListModel
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide

class RingVideoPartyRemindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPageParams {
    private val mAdapter by lazy {
        RingVideoPartyMultiListAdapter<Any>(-200)
    }

    private var binding: CVpLayoutVideoPartyRemindViewBinding? = null

    private fun initRecyclerView() {
        binding?.let { mBinding ->
            mBinding.remindRecyclerView?.let {
                it.itemAnimator = null
                it.isVerticalScrollBarEnabled = false
                it.setHasFixedSize(true)
                it.addItemDecoration(VideoPartySpaceItemDecoration())
                it.layoutManager = GridLayoutManager(it.context, 2)
                it.adapter = mAdapter
                // Glide loads are paused while the list is dragged or settling and resumed when it
                // goes idle, in both cases only if the hosting activity is not finishing.
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> { // 滑动结束状态
                                // activity是否还没销毁
                                if (!GlideUtils.isActivityFinished(it.context)) {
                                    Glide.with(it.context).resumeRequests()
                                }
                            }
                            RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_DRAGGING -> { // 滑动中和拖拽中
                                if (!GlideUtils.isActivityFinished(it.context)) {
                                    Glide.with(it.context).pauseRequests()
                                }
                            }
                        }
                    }
                })
            }
        }

        // Only items that are room models with a roomInfo join a room and get tracked; other item
        // types or a missing roomInfo make the tap do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            (item as? RingVideoPartyRoomListItemModel)?.let { item ->
                item.roomInfo?.let {
                    RingVideoPartyRouter.joinRoom(it.roomId, 0, 6)
                    RingVideoPartyEventUtils.trackClickVP_Buildingreminder_click()
                }

            }
        }
    }

    private fun initViews() {
        binding?.ctlRemind?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 500 ms of the last accepted tap on the same view are dropped; the
            // tvRemindMore handler below uses the same gap.
            if (currentTime - it.getLastClickTime() > 500L) {
                // The user remind list opens with KEY_REMIND_USER_REQUEST_CODE, and only when the
                // context is an Activity; otherwise the tap just updates the click time.
                it.setLastClickTime(currentTime)
                (context as? Activity)?.let { curActivity ->
                    RingRouter.instance().build("/chat/videoUserRemindList")
                        .navigate(KEY_REMIND_USER_REQUEST_CODE, curActivity)
                }
            }
        }
        binding?.tvRemindMore?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 500L) {
                it.setLastClickTime(currentTime)
                RingRouter.instance().build("/chat/videoRoomRemindList").navigate()
            }
        }
    }

    companion object {
        /**
         * Request code passed when opening the user remind list from ctlRemind.
         */
        const val KEY_REMIND_USER_REQUEST_CODE = 2022
    }

    /**
     * A null model gives a null list, so it falls into the empty state just like an empty
     * roomList. With more than four rooms only the first four are shown and the more link appears,
     * e.g. seven rooms show four plus the link; four or fewer show all and hide the link.
     */
    fun bindData(model: RingVideoPartyRoomListModel?) {
        binding?.let { mBinding ->
            model?.roomList.let { list ->
                if (list.isNullOrEmpty()) {
                    mBinding.remindRecyclerView.letGone()
                    mBinding.tvRemindMore.letGone()
                    mBinding.tvEmpty.text = "暂无开启派对提醒的群主创建派对"
                    mBinding.tvEmpty.letVisible()
                    updateRemindBottomMargin(true)
                } else {
                    mBinding.remindRecyclerView.letVisible()
                    mBinding.tvEmpty.letGone()
                    if (list.size > 4) {
                        mBinding.tvRemindMore.letVisible()
                        mAdapter.setList(list.subList(0, 4))
                    } else {
                        mBinding.tvRemindMore.letGone()
                        mAdapter.setList(list)
                    }
                    updateRemindBottomMargin(false)
                }
            }
        }
    }

    init {
        orientation = VERTICAL
        // Passing this as the parent attaches the layout's views straight to this LinearLayout; it
        // has to run before initViews and initRecyclerView, which do nothing while binding is
        // null.
        binding = CVpLayoutVideoPartyRemindViewBinding.inflate(LayoutInflater.from(context), this)
        initViews()
        initRecyclerView()
    }

    /**
     * Page id used when trackRemindPartyExp starts the analytics page; params adds no extra
     * values.
     */
    override fun id(): String = "VP_Buildingreminder"

    override fun params(): MutableMap<String, Any> = mutableMapOf()

    fun trackRemindPartyExp() {
        if (mAdapter.data.size > 0) {
            RingAnalyticsV2.getInstance().onPageStart(this)
        }
    }

    /**
     * Sets the title's bottom margin to 18dp in the empty state and 2dp otherwise, converted with
     * the system display metrics. The existing layout params object is changed in place, and
     * nothing changes if they are not ConstraintLayout params.
     */
    fun updateRemindBottomMargin(empty: Boolean) {
        binding?.tvRemind?.let {
            val levelThemeLayoutParams = it.layoutParams as? ConstraintLayout.LayoutParams
            levelThemeLayoutParams?.bottomMargin =
                select(
                    empty,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        18F,
                        Resources.getSystem().displayMetrics
                    ).toInt(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
        }
    }
}
