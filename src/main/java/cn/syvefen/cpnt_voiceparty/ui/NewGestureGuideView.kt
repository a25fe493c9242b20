/*
 * Overlay that plays a left-swipe guide animation with a tip, then falls back to a plain mask.
 * showAnimation loads the animation from a dynamic resource URL, marks the guide as shown for the
 * current user and schedules onlyShowMaskBg after 8 seconds. A tap on the view runs onlyShowMaskBg
 * at once. onlyShowMaskBg hides the animation and tip, swaps the background, posts false to the
 * view model's slide-guide LiveData and cancels the pending task. That false value reaches the
 * view model only after setViewModel has been called.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpNewGestureGuideViewBinding
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import java.io.Serializable

/**
 * 功能说明：手势引导视图
 */
class NewGestureGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var chatRoomListViewModel: ChatRoomListViewModel? = null

    private var binding: CVpNewGestureGuideViewBinding? = null

    init {
        inflate(context, R.layout.c_vp_new_gesture_guide_view, this)
        binding = CVpNewGestureGuideViewBinding.bind(this)

    //    初始化点击事件，触发只展示遮罩的操作
        setOnClickListener {
            onlyShowMaskBg()
        }
    }

    private fun canVisible(): Boolean {
        return  !SKVExt.getBooleanWithUser("isSlideLeftHadShow",false)
    }

    /**
     * 功能说明：将动画的视图全部隐藏，只留下遮罩视图
     */
    fun onlyShowMaskBg(){
        binding?.lottieSlideLeft.letGone()
        binding?.tips.letGone()
        cancelAnimation()
        binding?.bg?.setBackgroundResource(R.drawable.c_vp_recomend_top_mask)
        this@NewGestureGuideView.letVisible()
        chatRoomListViewModel?.slideGuideLeftShowLiveData?.value = false
        // Removing the delayed task here keeps a tap that comes before the 8 seconds from running
        // this method a second time.
        handler?.removeCallbacks(onlyShowMaskRunnable)
    }


    /**
     * A single lazy instance is both posted and removed, so removeCallbacks matches the task that
     * postDelayed queued.
     */
    private val onlyShowMaskRunnable: OnlyShowMaskRunnable by lazy { OnlyShowMaskRunnable() }

    inner class OnlyShowMaskRunnable : Runnable{
        override fun run() {
            onlyShowMaskBg()
        }

    }

    /**
     * 功能说明：展示左滑引导动画，8秒后只保留遮罩
     */
    fun showAnimation(){
        binding?.lottieSlideLeft?.letVisible()
        binding?.lottieSlideLeft?.setAnimationFromUrl(RingResourcesManager.dynamic().setGroupId("19").setSubTypeId("156").setSourceId("10960").get()?.sourceUrl)
        binding?.tips?.letVisible()
        binding?.bg?.setBackgroundResource(R.drawable.c_vp_slide_mask_bg)
        // View.getHandler() is null while the view is not attached to a window, so in that case
        // nothing is scheduled and the switch to the mask is left to a tap or a direct call.
        handler?.postDelayed(onlyShowMaskRunnable,8000)
        this.letVisible()
        SKVExt.putBooleanWithUser("isSlideLeftHadShow",true)
    }

    /**
     * 功能说明：取消动画
     */
    fun cancelAnimation(){
        binding?.lottieSlideLeft?.cancelAnimation()
    }

    /**
     * 功能说明：是否显示动画提示
     */
    fun isSlideLeftVisible():Boolean{
        // True while the animation view is visible, which is after showAnimation and before
        // onlyShowMaskBg.
        return binding?.lottieSlideLeft?.visibility == VISIBLE
    }

    /**
     * 功能说明：移除延迟只展示遮罩的任务
     */
    fun removeOnlyShowMaskRunnable(){
        handler?.removeCallbacks(onlyShowMaskRunnable)
    }

    fun setViewModel(chatRoomListViewModel: ChatRoomListViewModel?) {
        this.chatRoomListViewModel = chatRoomListViewModel
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.lottieSlideLeft?.cancelAnimation()
        // The flag is also set on detach, so the guide counts as shown for this user even if
        // showAnimation never ran.
        SKVExt.putBooleanWithUser("isSlideLeftHadShow",true)
    }

    class SlideEvent(): Serializable {
        var canSlide = false
    }
}
