/*
 * Drives the avatar dressing screen's colour strip and loading dialog for one Activity. initView
 * must run first: it binds either the activity or the fragment layout, records 45% of the real
 * screen height, and fetches the two lists and two text views. showColorList and hideColorList
 * animate the colour list between 0 and 56dp over ANIMATION_DURATION ms, resizing the component
 * list in the same frame so the pair always sums to showHeight minus 48dp. When attached to a
 * lifecycle, ON_DESTROY cancels both animators.
 */
package cn.quarolor.android.nawa.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.loadview.RingLoadingDialog
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.CPtActivityAvatarBrandBinding
import cn.syvefen.lib.sensetime.databinding.CPtFragmentAvatarBodyBinding

class MetaDressBlock(val activity: Activity) : LifecycleObserver {

    private var loadingDialog: RingLoadingDialog? = null
    private var mShowAnimator: ValueAnimator? = null
    private var mHideAnimator: ValueAnimator? = null

    private var showHeight = 0
    /**
     * Whether the colour list is shown or heading there; starting true means showColorList is a
     * no-op until hideColorList has run once.
     */
    private var mLastHasColor = true

    /**
     * Set only in initView; an animation frame before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rvAvatarColor: RecyclerView
    private lateinit var rvAvatarComponent: RecyclerView

    fun hideColorList() {
        if (!mLastHasColor) return

        mLastHasColor = false
        // Cancelling any running animator first keeps two update listeners from writing the same
        // layout params at once.
        if (mShowAnimator?.isRunning == true) {
            mShowAnimator?.cancel()
        }
        if (mHideAnimator?.isRunning == true) {
            mHideAnimator?.cancel()
        }
        val colorListHeight = MateScreenUtil.dp2px(56f)
        mHideAnimator = ValueAnimator.ofInt(colorListHeight, 0)
            .setDuration(ANIMATION_DURATION.toLong())
        // The component list grows by exactly what the colour list loses: with showHeight 900px at
        // 3x density, minHeight is 900-168-144=588, and as the colour height falls 168→0 the
        // component height rises 588→756.
        val minHeight = showHeight - MateScreenUtil.dp2px(56f) - MateScreenUtil.dp2px(48f)
        mHideAnimator?.addUpdateListener { animation ->
            val colorListAnimatedValue = animation.animatedValue as Int
            val nullHeight = colorListHeight - colorListAnimatedValue
            if (colorListAnimatedValue >= 0) {
                val lp = rvAvatarColor.layoutParams as RelativeLayout.LayoutParams
                lp.height = colorListAnimatedValue
                rvAvatarColor.layoutParams = lp
            }
            val layoutParams = rvAvatarComponent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = minHeight + nullHeight
            rvAvatarComponent.layoutParams = layoutParams
        }
        mHideAnimator?.start()
    }

    fun hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    fun initView(view: View, isActivity: Boolean) {
        // Only binding.root is used afterwards, so both layouts must contain rvAvatarColor,
        // rvAvatarComponent, tvStone and tvRingCoin, or findViewById returns null and the non-null
        // assignment fails.
        val binding = if (isActivity) {
            CPtActivityAvatarBrandBinding.bind(view)
        } else {
            CPtFragmentAvatarBodyBinding.bind(view)
        }
        // This 45% is the total height that the two lists share.
        showHeight = (MateScreenUtil.getScreenRealHeight() * 0.45).toInt()
        rvAvatarColor = binding.root.findViewById<RecyclerView>(R.id.rvAvatarColor)
        rvAvatarComponent = binding.root.findViewById<RecyclerView>(R.id.rvAvatarComponent)
        val tvStone = binding.root.findViewById<TextView>(R.id.tvStone)
        val tvRingCoin = binding.root.findViewById<TextView>(R.id.tvRingCoin)

        val typeface = Typeface.createFromAsset(activity.assets, "DIN-Condensed-Bold-2.ttf")
        tvStone.typeface = typeface
        tvRingCoin.typeface = typeface
    }

    /**
     * 组件销毁时取消动画并移除监听
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mShowAnimator?.cancel()
        mShowAnimator?.removeAllUpdateListeners()
        mHideAnimator?.cancel()
        mHideAnimator?.removeAllUpdateListeners()
    }

    fun showColorList() {
        if (mLastHasColor) return

        mLastHasColor = true

        if (mShowAnimator?.isRunning == true) {
            mShowAnimator?.cancel()
        }
        if (mHideAnimator?.isRunning == true) {
            mHideAnimator?.cancel()
        }

        val colorListHeight = MateScreenUtil.dp2px(56f)
        mShowAnimator = ValueAnimator.ofInt(0, colorListHeight)
            .setDuration(ANIMATION_DURATION.toLong())
        // Mirror of the hide case: with showHeight 900px at 3x density the component list shrinks
        // from 756 to 588 as the colour list grows 0→168.
        val minHeight = showHeight - MateScreenUtil.dp2px(48f)
        mShowAnimator?.addUpdateListener { animation ->
            val colorListAnimatedValue = animation.animatedValue as Int
            if (colorListAnimatedValue >= 0) {
                val lp = rvAvatarColor.layoutParams as RelativeLayout.LayoutParams
                lp.height = colorListAnimatedValue
                rvAvatarColor.layoutParams = lp
            }
            val layoutParams = rvAvatarComponent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = minHeight - colorListAnimatedValue
            rvAvatarComponent.layoutParams = layoutParams
        }
        mShowAnimator?.start()
    }

    fun showLoadingDialog() {
        // A dialog that is already showing is reused; otherwise a new one replaces the old
        // reference.
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            return
        }
        try {
            loadingDialog = RingLoadingDialog.Builder(activity).setWithBg(false).create()
            loadingDialog?.show()
        } catch (e: Exception) {
            // Failures while building or showing the dialog are printed and swallowed, so the
            // caller carries on without a dialog.
            e.printStackTrace()
        }
    }

    companion object {
        const val ANIMATION_DURATION = 300
    }
}
