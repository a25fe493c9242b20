/*
 * Shows a full-screen card dialog built from a ChatRevenueBean, with a closed face and an open
 * face that flip when the closed background is tapped. show() finds the top resumed activity and
 * displays the dialog there only if isFitActivityCondition allows it. If not, it registers a
 * lifecycle callback that retries on each later activity start until a fitting FragmentActivity
 * appears, then unregisters itself. The deferral path and both successful show paths call
 * ChatRevenueHelper.reset().
 */
package cn.syvefen.android.client.component.middle.platform.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.point.ChatRevenueBean
import cn.syvefen.android.client.component.middle.platform.utils.ChatRevenueHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.lib.basic.manager.AppLifecycleManager

import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidGetPointDialogBinding

/**
 * All text and images come from chatRevenueBean: close fields fill the front face, and open fields
 * fill the back face.
 */
class ChatRevenueDialog(private val chatRevenueBean:ChatRevenueBean) : BaseBindingDialogFragment<CMidGetPointDialogBinding>() {
    override fun initView() {
        with(binding) {
            bgBefore.load(chatRevenueBean.closeBg)
            contentBefore.text = chatRevenueBean.closeSubTitle
            titleBefore.text = chatRevenueBean.closeTitle
            pointBefore.text = chatRevenueBean.closeContent
            
            bgAfter.load(chatRevenueBean.openBg)
            contentAfter.text = chatRevenueBean.openTitle
            bagIcon.load(chatRevenueBean.openIcon)
            tips1.text = chatRevenueBean.openTips1
            tips2.text = chatRevenueBean.openTips2

            close.setOnClickListener {
                dismiss()
            }

            // 翻转礼包卡片
            bgBefore.setOnClickListener {
                // The flip runs in two halves. The front turns to 90 degrees, edge-on, over 500 ms
                // and is hidden. The back then starts at -90 and turns to 0 over another 500 ms,
                // about 1 s in total, continuing the same turn direction.
                binding.contentBeforeLayout.animate().rotationY(90f).setDuration(500).withEndAction {
                    binding.contentBeforeLayout.visibility=View.GONE
                    binding.contentAfterLayout.visibility = View.VISIBLE
                    binding.contentAfterLayout.rotationY = -90f
                    binding.contentAfterLayout.animate().rotationY(0f).setDuration(500).start()
                }.start()
            }
        }
    }

    /**
     * Width and height come from the real screen size, so the dialog spans the full screen over
     * the color window background.
     */
    override fun getDialogHeight(): Int =MateScreenUtil.getScreenRealHeight()
    override fun getDialogWidth(): Int =MateScreenUtil.getScreenRealWidth()

    override fun getWindowBackgroundResId(): Int= R.color.color_66000000

    /**
     * 是否是合适的页面，返回true
     * */
    private fun isFitActivityCondition(topActivity :Activity ) :Boolean{
        // The check compares the simple class name, so an activity named exactly VideoChatActivity
        // in any package blocks the dialog.
        if(topActivity.javaClass.simpleName == "VideoChatActivity"){
            // 视频聊天的时候不需要弹框
            return false
        }
        // When isFemaleEndMatch is set, any activity whose simple name contains MatchActivity is
        // also unsuitable.
        if(ChatRevenueHelper.isFemaleEndMatch && topActivity.javaClass.simpleName.contains("MatchActivity")){
            return false
        }
        // Once shouldShowDialog is false, no activity qualifies.
        if(!ChatRevenueHelper.shouldShowDialog){
            LogWithLine.d("ChatRevenueDialog", "已经展示过了")

            return false
        }
        return true
    }



    fun show() {
        val topActivity = AppListenerHelper.getTopResumedActivity()
        // With no resumed activity, nothing is shown, no retry is registered and the helper is not
        // reset.
        if(topActivity == null){
            LogWithLine.e("ChatRevenueDialog", "show failed cause topActivity is null")
            return
        }
        if (!isFitActivityCondition(topActivity)) {
            LogWithLine.d("ChatRevenueDialog", "show failed cause+" + topActivity)
            // onActivityStarted is the only callback with a body, so each activity start is one
            // retry.
            val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {
                    LogWithLine.d("ChatRevenueDialog", "onActivityStarted+" + activity)
                    // Both the condition and a FragmentActivity are needed, since showing uses its
                    // supportFragmentManager.
                    if(isFitActivityCondition(activity) && activity is FragmentActivity){
                        // Unregistering before showing means this callback shows the dialog at
                        // most once.
                        AppLifecycleManager.instance().unregisterActivityLifecycleCallback(this)
                        this@ChatRevenueDialog.show(activity.supportFragmentManager, "ChatRevenueDialog")
                        ChatRevenueHelper.reset()
                    }else{
                        // For an activity that doesn't fit, the callback stays registered and
                        // waits for the next start.
                        LogWithLine.d("ChatRevenueDialog", "show failed again cause+" + activity)

                    }
                }

                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            }
            AppLifecycleManager.instance().registerActivityLifecycleCallback(activityLifecycleCallbacks)
            // The helper is reset as soon as the retry is registered, not when the retry fires;
            // the callback calls reset again after it shows the dialog.
            ChatRevenueHelper.reset()
            return
        }
        // A fitting activity that is not a FragmentActivity only logs an error; nothing is retried
        // and the helper is not reset.
        if (topActivity is FragmentActivity) {
            LogWithLine.d("ChatRevenueDialog", "show " + topActivity)
            show(topActivity.supportFragmentManager, "ChatRevenueDialog")
            ChatRevenueHelper.reset()
        }else{
            LogWithLine.e("ChatRevenueDialog", "show failed+" + topActivity)

        }

    }
}
