/*
 * A centered popup for choosing a clock-in topic, shown and dismissed with a 250 ms scale-and-fade
 * about its center. setData must be called before the content view is created, because
 * onViewCreated reads the config and builds nothing without it. The "more" topics fill a
 * three-column grid, and non-empty "done" topics get their own grid inside a header of that list,
 * so they scroll together. Both grids share one click handler. The first tap marks the tapped
 * topic, then after 250 ms passes it to the callback and dismisses, and the isSelected flag
 * ignores any later taps.
 */
package cn.syvefen.android.component.bubble.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.component.bubble.adapter.PublishClockInAdapter
import cn.syvefen.android.component.bubble.api.bean.ClockInBean
import cn.syvefen.android.component.bubble.api.bean.ClockedInConfig
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isNotEmpty
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 选择打卡话题
 */
class BubbleClockInPop(context: Context?) : BaseLazyPopupWindow(context) {
    /**
     * Lazy because it is used only when the done header has to be inflated.
     */
    private val mInflater by lazy { LayoutInflater.from(context) }
    private var clockInConfig: ClockedInConfig? = null
    private var callback: ((ClockInBean) -> Unit)? = null
    private var selectedClockName: String? = null
    /**
     * Set on the first tap and never reset here, so one popup instance delivers at most one
     * selection.
     */
    private var isSelected = false

    fun setCallback(call: ((ClockInBean) -> Unit)?) = apply {
        callback = call
    }

    fun setData(clockInConfig: ClockedInConfig, clockName: String?) = apply {
        this.clockInConfig = clockInConfig
        this.selectedClockName = clockName
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_pop_bubble_clockin)
    }

    override fun onCreateShowAnimation(): Animation {
        // Scales from 10% to full size around the center with a fade-in. AnimationSet(false) lets
        // each child keep its own interpolator, and the duration set on the set is pushed down to
        // both children.
        val animation = createScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 0.5f, 0.5f)
        val fadeAnimation = createAlphaAnimation(0.0f, 1.0f)
        val allAnimation = AnimationSet(false).apply {
            addAnimation(animation)
            addAnimation(fadeAnimation)
            duration = 250
        }
        return allAnimation
    }

    override fun onCreateDismissAnimation(): Animation {
        // Mirror of the show animation: shrinks to 10% while fading out.
        val scaleAnimation = createScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, 0.5f, 0.5f)
        val fadeAnimation = createAlphaAnimation(1.0f, 0.0f)
        val allAnimation = AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(fadeAnimation)
            duration = 250
        }
        return allAnimation
    }

    override fun onViewCreated(contentView: View) {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        // Without a config only the gravity and outside dismissal are applied, and neither list
        // gets an adapter.
        val clockInConfig = clockInConfig ?: return

        // 创建包含已完成列表的头部View
        var headerView: View? = null
        if (clockInConfig.done.isNotEmpty()) {
            headerView = mInflater.inflate(R.layout.c_ct_layout_bubble_publish_clock_header, null)
            val doneRv = headerView.findViewById<RecyclerView>(R.id.doneRv)
            // Both adapters receive the current selection name so the already chosen topic can be
            // shown in either list.
            val doneAdapter = PublishClockInAdapter(true)
            doneAdapter.selectedClockName = selectedClockName
            initRecyclerView(doneRv, doneAdapter)
            doneAdapter.addData(clockInConfig.done!!)
        }

        // 更多列表
        val moreRv = contentView.findViewById<RecyclerView>(R.id.moreRv)
        val adapter = PublishClockInAdapter()
        adapter.selectedClockName = selectedClockName
        initRecyclerView(moreRv, adapter)
        // The done grid becomes a header row of the more list rather than a separate scrolling
        // area.
        headerView?.let { adapter.addHeaderView(it) }
        // A null more list is replaced with an empty one, so the adapter still receives data and
        // the header can show.
        clockInConfig.more?.let { adapter.addData(it) } ?: adapter.addData(arrayListOf())
    }

    private fun initRecyclerView(
        recycleView: RecyclerView,
        adapter: PublishClockInAdapter
    ) {
        recycleView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (isSelected) return@setOnItemClickListener
            isSelected = true
            val bean = (adapter.data[position] as ClockInBean)
            // Only the tapped adapter is redrawn with the new stateTip, so the change appears
            // during the 250 ms before the popup closes.
            adapter.selectedClockName = bean.stateTip
            adapter.notifyDataSetChanged()
            LightExecutor.ui(250L) {
                // The callback fires before dismiss, while the popup is still attached.
                callback?.invoke(bean)
                dismiss()
            }
        }
    }


    private fun createScaleAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        pivotXValue: Float,
        pivotYValue: Float
    ): Animation {
        return ScaleAnimation(
            fromX,
            toX,
            fromY,
            toY,
            Animation.RELATIVE_TO_SELF,
            pivotXValue,
            Animation.RELATIVE_TO_SELF,
            pivotYValue
        )
    }


    private fun createAlphaAnimation(fromAlpha: Float, toAlpha: Float): Animation {
        return AlphaAnimation(fromAlpha, toAlpha)
    }
}
