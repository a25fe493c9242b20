/*
 * Shows a one-time onboarding overlay with three hints on top of an Activity's content frame.
 * showGuideView checks and clears a persisted flag, inflates the overlay, shifts the guideTab,
 * guideComplete and guideAiPic panels by the caller's offset, adds the overlay to the content
 * FrameLayout and sets a tap handler on the mask. Each tap runs hideGuideView, which moves from
 * guideAiPic to guideTab to guideComplete and then removes the overlay. The flag key is the same
 * string that BodyGuideView uses, so showing either guide marks both as shown.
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

class BodyGuideViewNew {
    private lateinit var guideView: View
    private lateinit var frameLayout: FrameLayout

    private fun adjustLayout(
        offset: Int,
    ) {
        val params: ConstraintLayout.LayoutParams = guideView.findViewById<ConstraintLayout>(
            R.id.guideTab
        ).layoutParams as ConstraintLayout.LayoutParams
        params.topMargin += offset
        guideView.findViewById<ConstraintLayout>(R.id.guideTab).layoutParams = params
        // The tab and AI hints keep their layout margins plus the offset. The complete hint is
        // placed at 55% of the screen height plus the offset, minus dpToPx(58f). For example, with
        // a 1600 px screen, an offset of 0 and 150 px for the dp value, the margin is 880 - 150 =
        // 730.
        val params1: ConstraintLayout.LayoutParams = guideView.findViewById<ConstraintLayout>(
            R.id.guideComplete
        ).layoutParams as ConstraintLayout.LayoutParams
        //设置底部按钮的具体位置，高度屏幕0.55
        params1.topMargin = (ScreenUtils.getScreenHeight() * 0.55).toInt() + offset - ScreenUtils.dpToPx(58f).toInt()
        guideView.findViewById<ConstraintLayout>(R.id.guideComplete).layoutParams = params1

        val params2: ConstraintLayout.LayoutParams = guideView.findViewById<ConstraintLayout>(
            R.id.guideAiPic
        ).layoutParams as ConstraintLayout.LayoutParams
        //设置ai文生图按钮的具体位置
        params2.topMargin = params2.topMargin + offset
        guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).layoutParams = params2
    }

    private fun hideGuideView(){
        // 隐藏上次新手引导按的提示
        if(guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility == View.VISIBLE) {
            guideView.findViewById<ConstraintLayout>(R.id.mask).visibility = View.GONE
            frameLayout.removeView(guideView)
        }
        // 隐藏第一步新手引导按的提示
        if(guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility == View.VISIBLE){
            guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility = View.GONE
            guideView.findViewById<ConstraintLayout>(R.id.guideComplete).visibility = View.VISIBLE
        }
        // 隐藏ai文生图按钮的提示
        if(guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).visibility == View.VISIBLE){
            guideView.findViewById<ConstraintLayout>(R.id.guideAiPic).visibility = View.GONE
            guideView.findViewById<ConstraintLayout>(R.id.guideTab).visibility = View.VISIBLE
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
        SKV.single().putBoolean(KEY_BODY_GUIDE_VIEW,false)
        if(activity != null){
            frameLayout = activity.findViewById(android.R.id.content)
            guideView = LayoutInflater.from(activity).inflate(
                R.layout.layout_body_guide_view_new,
                frameLayout,
                false
            )
            // The margins are adjusted while the view is still detached, so the first layout pass
            // after addView already uses the shifted positions.
            adjustLayout(offset)
            frameLayout.addView(guideView)
            initListener()
        }
    }

    companion object {
        const val KEY_BODY_GUIDE_VIEW = "key_body_guide_view"
    }
}
