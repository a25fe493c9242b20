/*
 * Shows a one-time, two-step onboarding overlay on top of an Activity's content frame.
 * showGuideView checks and clears a persisted flag, inflates the overlay, shifts its hint panels
 * by the caller's offset, adds it to the content FrameLayout and sets a tap handler on the mask.
 * Each tap on the mask runs hideGuideView, which first swaps the guideTab hint for the
 * guideComplete hint and on the next tap removes the overlay.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R

class BodyGuideView {
    private lateinit var guideView: View
    private lateinit var frameLayout: FrameLayout

    private fun adjustLayout(
        offset: Int,
    ) {
        val params: ConstraintLayout.LayoutParams = guideView.findViewById<ConstraintLayout>(
            R.id.guideTab
        ).layoutParams as ConstraintLayout.LayoutParams
        // The offset is added to the margin set in the layout, so a positive offset moves the tab
        // hint down and a negative one moves it up.
        params.topMargin += offset
        guideView.findViewById<ConstraintLayout>(R.id.guideTab).layoutParams = params
        // The complete hint's margin is replaced rather than added to. For example, with a 2000 px
        // screen, an offset of 100 and dpToPx(58f) returning 174, the margin is 1100 + 100 - 174 =
        // 1026.
        val params1: ConstraintLayout.LayoutParams = guideView.findViewById<ConstraintLayout>(
            R.id.guideComplete
        ).layoutParams as ConstraintLayout.LayoutParams
        //设置底部按钮的具体位置，高度屏幕0.55
        params1.topMargin = (ScreenUtils.getScreenHeight() * 0.55).toInt() + offset - ScreenUtils.dpToPx(58f).toInt()
        guideView.findViewById<ConstraintLayout>(R.id.guideComplete).layoutParams = params1
    }

    private fun hideGuideView(){
        // 隐藏上次新手引导按的提示
        if(guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility == View.GONE) {
            if (guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility == View.VISIBLE) {
                guideView.findViewById<ConstraintLayout>(R.id.mask).visibility = View.GONE
                frameLayout.removeView(guideView)
            }
        }
        // 隐藏第一步新手引导按的提示
        if(guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility == View.VISIBLE){
            guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility = View.GONE
            guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility = View.VISIBLE
        }
    }

    private fun initListener(){
        guideView.findViewById<ConstraintLayout>(R.id.mask).setOnClickListener{
            hideGuideView()
        }
    }

    /**
     * @param activity：宿主 Activity
     * @param offset：设置新手引导view包裹內容高度
     * 仅在首次调用时展示引导
     */
    fun showGuideView(
        activity: Activity?,
        offset: Int,
    ){
        if(!SKV.single().getBoolean(KEY_BODY_GUIDE_VIEW, true)){
            return
        }
        // The flag is cleared before the null check, so a call with a null activity still uses up
        // the one showing.
        SKV.single().putBoolean(KEY_BODY_GUIDE_VIEW,false)
        if(activity != null){
            frameLayout = activity.findViewById(android.R.id.content)
            guideView = LayoutInflater.from(activity).inflate(
                R.layout.layout_body_guide_view,
                frameLayout,
                false
            )
            adjustLayout(offset)
            frameLayout.addView(guideView)
            initListener()
        }
    }

    companion object {
        const val KEY_BODY_GUIDE_VIEW = "key_body_guide_view"
    }
}
