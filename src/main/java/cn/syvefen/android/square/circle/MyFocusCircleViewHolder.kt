/*
 * Shows the user's followed circles as a horizontal strip in the square feed, or an empty-state
 * card when there are none. onCreate connects the RecyclerView to a lazily built layout manager, a
 * spacing decoration, the adapter and an exposure scroll listener, and registers a lifecycle
 * observer on the square's owner. onBind chooses the filled or empty layout, sets the height and
 * click routes, and reloads the adapter only when the data is flagged as changed. A pause event
 * ends the current exposure once, guarded by the shared visible flag, and a resume event resets
 * that flag.
 */
package cn.syvefen.android.square.circle

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.base.getDp
import cn.syvefen.android.component.square.main.VHolderData
import cn.syvefen.android.component.square.main.squarepost.viewholder.BaseSquareViewHolder
import cn.syvefen.android.component.square.track.SquareEventV2
import cn.syvefen.android.mediaedit.utils.ScreenUtils
import cn.syvefen.android.square.ItemExposureCallback
import cn.syvefen.android.square.RecyclerViewItemExpose
import cn.syvefen.android.square.api.tag.bean.Circle
import cn.syvefen.android.square.api.tag.bean.CircleBriefs
import cn.syvefen.android.square.databinding.MyFocusCirclesBinding

class MyFocusCircleViewHolder(private val binding: MyFocusCirclesBinding) : BaseSquareViewHolder<CircleBriefs>(binding.root) {
    private val circleAdapter by lazy { FocusCircleAdapter() }
    /**
     * One instance is shared by the RecyclerView and the exposure tracker, so both read the same
     * visible positions.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildLayoutPosition(view)
                // The last index comes from the bound data's circleBriefs, not from the adapter's
                // count. With 5 circles, position 4 gets 0dp on the right and positions 0–3 get
                // 6dp. With null data, space is 0, so no position equals -1 and every item gets
                // 6dp.
                val space = data?.circleBriefs?.size ?: 0
                // no trailing spacing after the last item
                if (itemPosition == space - 1) {
                    outRect.right = 0.getDp()
                } else {
                    outRect.right = 6.getDp()
                }
            }
        }
    }
    /**
     * Registered as a scroll listener on the same layout manager, and the callback reports only
     * items that are Circle instances.
     */
    val exposure: RecyclerViewItemExpose by lazy {
        RecyclerViewItemExpose(layoutManager, object : ItemExposureCallback {
            override fun onExposure(data: Any?) {
                if (data is Circle) {
                    SquareEventV2.trackCircleExp(data)
                }
            }
        })
    }
    override fun onCreate(context: Context, extraData: VHolderData) {
        binding.circleRv.layoutManager = layoutManager
        binding.circleRv.addItemDecoration(itemDecoration)
        binding.circleRv.adapter = circleAdapter
        binding.circleRv.addOnScrollListener(exposure)
        // The observer is added only when square, its lifecycle owner and its lifecycle are all
        // non-null; otherwise pause and resume never reach this holder.
        extraData.square?.lifecycleOwner?.lifecycle?.addObserver(lifeCycleObserver)
    }


    /**
     * Set to false by the first pause, so later pauses skip leaveExposure until a resume sets it
     * back to true.
     */
    var visible = true
    private val lifeCycleObserver: LifecycleObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                onViewHoldPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                onViewHoldResume()
            }
        }
    }
    /**
     * Returns 1 on every path, whether or not exposure was left.
     */
    fun onViewHoldPause(): Int {
        try {
            if (visible) {
                visible = false
                exposure.leaveExposure()
            }
        } catch (e: Exception) {
        }
        return 1
    }



    /**
     * Only resets the flag and starts no exposure tracking itself.
     */
    fun onViewHoldResume(): Int {
        visible = true
        return 1
    }

    override fun onBind(t: CircleBriefs, position: Int) {

        // The height is written into this same params object in both branches below.
        val layoutParam = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // A null or empty list selects the 131dp empty card, with the strip and the "all" controls
        // hidden.
        if (t?.circleBriefs.isNullOrEmpty()) {
            layoutParam.height = ScreenUtils.dpToPxInt(131f)
            binding.circleRv.visibility = View.GONE
            binding.circleAll.visibility = View.GONE
            binding.circleAllArrow.visibility = View.GONE
            binding.circleEmpty.visibility = View.VISIBLE
            // This route carries an extra tab parameter that the filled-state routes do not.
            binding.circleCenter.setOnClickListener {
                RingRouter.instance()
                    .build("app://links.example/flutter/container?flutterPageId=page_quanzi_center&selectMyTab=0")
                    .navigate()
            }
            // consume clicks on the empty card
            binding.root.setOnClickListener {

            }
        } else {
            layoutParam.height = ScreenUtils.dpToPxInt(108f)

            binding.circleRv.visibility = View.VISIBLE
            binding.circleAll.visibility = View.VISIBLE
            binding.circleAllArrow.visibility = View.VISIBLE
            binding.circleEmpty.visibility = View.GONE
            // The "all" label, its arrow and the whole card share the same tracking event and
            // destination.
            binding.circleAll.setOnClickListener {
                SquareEventV2.trackCircleMoreClick()
                RingRouter.instance()
                    .build("app://links.example/flutter/container?flutterPageId=page_quanzi_center")
                    .navigate()
            }
            binding.circleAllArrow.setOnClickListener {
                SquareEventV2.trackCircleMoreClick()
                RingRouter.instance()
                    .build("app://links.example/flutter/container?flutterPageId=page_quanzi_center")
                    .navigate()
            }
            binding.root.setOnClickListener {
                SquareEventV2.trackCircleMoreClick()
                RingRouter.instance()
                    .build("app://links.example/flutter/container?flutterPageId=page_quanzi_center")
                    .navigate()
            }
            // The list is replaced, the "more" exposure is tracked and the strip is scrolled back
            // to the first circle only when dataChange is true. In every other bind the adapter
            // keeps whatever list it showed before.
            if (t?.dataChange == true) {
                SquareEventV2.trackCircleMoreExp()
                circleAdapter.setList(t?.circleBriefs)
                layoutManager.scrollToPosition(0)
            }
        }

    }



}
