/*
 * Shows a centred popup that lists MoodBean entries in a three-column staggered grid. The first
 * tap marks that mood as current, and 250 ms later the popup passes the mood to the callback and
 * closes. Opening and closing both scale from the centre while fading, over 250 ms. setMoodData
 * uses moodAdapter, which is only assigned in onViewCreated, so calling it before the content view
 * exists throws on the lateinit access.
 */
package cn.syvefen.android.component.bubble.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.syvefen.android.component.bubble.adapter.PublishMoodAdapter
import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.executors.LightExecutor
import razerdp.basepopup.BaseLazyPopupWindow

class BubbleMoodPop(context: Context?) : BaseLazyPopupWindow(context) {

    private lateinit var moodAdapter: PublishMoodAdapter

    private var callback: ((mood: MoodBean) -> Unit)? = null

    /**
     * Set on the first tap so further taps during the 250 ms delay are ignored; nothing here
     * resets it, so each instance accepts one choice.
     */
    private var isSelected:Boolean = false

    /**
     * 创建渐变动画
     */
    private fun createAlphaAnimation(alphaFrom: Float, alphaTo: Float): Animation {
        return AlphaAnimation(alphaFrom, alphaTo)
    }

    /**
     * 创建缩放动画
     */
    private fun createScaleAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, pivotXValue: Float, pivotYValue: Float): Animation {
        return ScaleAnimation(fromX, toX,
                fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotXValue,
                Animation.RELATIVE_TO_SELF, pivotYValue)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_pop_bubble_mood)
    }

    override fun onCreateDismissAnimation(): Animation {
        // Shrinks to 10% around the view's own centre while fading out; AnimationSet(false) lets
        // each child keep its own interpolator, and the set's 250 ms duration applies to both.
        val scaleAnimation = createScaleAnimation(1f, 0.1f, 1f, 0.1f, 0.5f, 0.5f)
        val alphaAnimation = createAlphaAnimation(1f, 0f)
        return AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 250
        }
    }

    override fun onCreateShowAnimation(): Animation {
        val scaleAnimation = createScaleAnimation(0.1f, 1f, 0.1f, 1f, 0.5f, 0.5f)
        val alphaAnimation = createAlphaAnimation(0f, 1f)
        return AnimationSet(false).apply {
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            duration = 250
        }
    }

    override fun onViewCreated(contentView: View) {
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        val moodRv = contentView.findViewById<RecyclerView>(R.id.moodRv)
        moodAdapter = PublishMoodAdapter()
        // Safe calls cover a layout without moodRv, though the adapter is still created and used.
        moodRv?.layoutManager = StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL)
        moodRv?.adapter = moodAdapter
        moodAdapter.setOnItemClickListener { _, _, position ->
            if (isSelected) return@setOnItemClickListener
            isSelected = true
            // position indexes the adapter's current data list directly.
            val moodItem = moodAdapter.data[position]
            moodAdapter.currentMoodName = moodItem.tip
            // Rebinds every row so they reflect the new currentMoodName before the popup closes.
            moodAdapter.notifyDataSetChanged()
            // Runs on the UI executor after 250 ms, so the updated list is visible before the
            // callback fires and dismiss starts.
            LightExecutor.ui(250) {
                callback?.invoke(moodItem)
                dismiss()
            }
        }
    }

    /**
     * Returns this so setup calls can be chained.
     */
    fun setCallback(call:((mood: MoodBean) -> Unit)?):BubbleMoodPop{
        this.callback = call
        return this
    }

    fun setMoodData(moodList:List<MoodBean>,moodName:String?):BubbleMoodPop {
        moodAdapter.currentMoodName = moodName
        moodAdapter.addData(moodList)
        return this
    }
}
