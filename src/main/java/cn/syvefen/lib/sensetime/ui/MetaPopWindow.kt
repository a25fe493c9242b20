/*
 * Shows a focusable popup near the bottom of an anchor view. The popup bobs up and down in a loop,
 * runs the given callback when tapped, and closes itself after five seconds. A companion flag
 * shared by every instance lets show go ahead only once until dismiss clears the flag. show sets
 * the flag before it checks the view, so a call with a null view still blocks later calls until
 * dismiss runs.
 */
package cn.syvefen.lib.sensetime.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.databinding.LCmLayoutMetaPopBinding
import cn.syvefen.lib.utils.ext.singleClick

class MetaPopWindow(var context: Context, clickCallback: () -> Unit) : PopupWindow() {
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    private val binding by lazy { LCmLayoutMetaPopBinding.inflate(mLayoutInflater) }
    private val translationYAnimator by lazy {
        // Runs from -8dp, truncated to whole pixels, back to 0, so the content rises 8dp and
        // settles; the REVERSE mode set in initAnimator makes it bounce between the two.
        ObjectAnimator.ofFloat(
            binding.root, "translationY",
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -8f, Resources.getSystem().displayMetrics
            ).toInt().toFloat(), 0f
        )
    }

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(null)
        animationStyle = 0
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = MateScreenUtil.dp2px(150f)
        initAnimator()
        binding.root.singleClick {
            dismiss()
            clickCallback()
        }
    }

    private fun initAnimator() {
        translationYAnimator.duration = 600
        translationYAnimator.repeatMode = ObjectAnimator.REVERSE
        translationYAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun startAnimator() {
        translationYAnimator.start()
    }

    private fun stopAnimator() {
        translationYAnimator.cancel()
    }

    /**
     * Cancels the endless animator before closing and clears the shared flag so the next show can
     * proceed.
     */
    override fun dismiss() {
        stopAnimator()
        isShow = false
        super.dismiss()
    }

    fun show(view: View?, offsetY: Int) {
        if (isShow) {
            return
        }
        isShow = true
        if (view == null) {
            return
        }
        // x is the screen width in pixels; y is 50dp plus offsetY up from the bottom, e.g. at
        // density 3, 150px + 20 = 170px.
        showAtLocation(
            view,
            Gravity.BOTTOM,
            MateScreenUtil.getScreenWidth(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt() + offsetY
        )
        startAnimator()

        // Closes after 5000 ms; if a tap closed it first, this repeats the cancel and close.
        LightExecutor.ui(5000L) { dismiss() }
    }

    companion object {
        /**
         * One flag for all instances, not one per window.
         */
        var isShow = false
    }
}
