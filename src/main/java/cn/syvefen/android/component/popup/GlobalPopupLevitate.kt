/*
 * Shows a floating popup built from the ext fields of a push message. The companion show copies
 * those fields into a GlobalPopupData and loads this provider through LevitateWindow. It then
 * attaches the data, trace logger and finish callback, records exposure events and asks the window
 * to show. onCreate binds the views and builds a SlideUpToCloseHelper whose callbacks either close
 * the popup or route to jumpUrl. onShow fills text and images from the stored data and starts the
 * helper's countdown, so setData must run before onShow or nothing is drawn.
 */
package cn.syvefen.android.component.popup

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.component.view.CircularProgressBar
import cn.syvefen.android.utils.BitmapUtil
import cn.syvefen.android.utils.SlideUpToCloseHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.android.client.component.middle.platform.R

import java.io.Serializable

import kotlin.jvm.JvmStatic

class GlobalPopupLevitate : AbstractLevitateProvider() {
    /**
     * Assigned by show; close taps, successful taps and exposure are reported through it, and each
     * report is skipped while it is null.
     */
    var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null
    /**
     * Built in onCreate, so countdown, animation and recycle calls made before then do nothing.
     */
    var mSlideUpToCloseHelper: SlideUpToCloseHelper? = null

    private var root: ConstraintLayout? = null

    private var backgroundIv: ImageView? = null
    private var titleTv: TextView? = null
    private var subTitleTv: TextView? = null
    private var navigateTv: TextView? = null
    private var progress: CircularProgressBar? = null

    /**
     * Stored by setData and read by onShow, by the click trace and by the tap callback that routes
     * to jumpUrl.
     */
    private var result: GlobalPopupData? = null
    /**
     * The R.id lookups in onCreate expect the views of this layout.
     */
    override fun getLevitateLayoutId(): Int {
        return R.layout.c_mid_global_popup_levitate_simple
    }

    override fun onCreate(view: View?) {
         if (view != null) {
            root = view.findViewById(R.id.root)
            backgroundIv = view.findViewById(R.id.backgroundIv)
            titleTv = view.findViewById(R.id.titleTv)
            subTitleTv = view.findViewById(R.id.subTitleTv)
            navigateTv = view.findViewById(R.id.navigateTv)
            progress = view.findViewById(R.id.progress)

            // Debounced on the close view: a tap within 500 ms of the last accepted tap is
            // ignored. For example, taps at 1000 and 1300 ms run once, and a further tap at 1600
            // ms runs again.
            view.findViewById<View>(R.id.closeIv).setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                // Inside the lambda, view is the tapped close button, so the last click time is
                // kept on that button.
                if (currentTimeMillis - view.getLastClickTime() > 500L) {
                    view.setLastClickTime(currentTimeMillis)
                    (view as ImageView).apply {
                        mSlideUpToCloseHelper?.animationDismiss()
                        iTraceLog?.traceCloseClick()
                    }
                }
            }

            /**
             *  绑定手势滑动
             */
            mSlideUpToCloseHelper = SlideUpToCloseHelper(view.context, root,
                dismiss = {
                    dismiss()
                },
                onClick = {
                    iTraceLog?.traceSuccessClick()
                    traceSuccessClick()
                    RingRouter.instance().build(result!!.jumpUrl).navigate()
                    dismiss()
                }).setGestureDetector()?.apply {
                // setGestureDetector returns a nullable value, so the progress bar is bound to the
                // countdown only when it returns the helper. The helper's dismiss callback closes
                // the popup. Its onClick reports to iTraceLog and the click recorder, routes to
                // jumpUrl, then closes.
                setCountDownTimer(progress)
            }
            // The entry animation starts as soon as the helper is built, before onShow fills in
            // any content.
            mSlideUpToCloseHelper?.animationShow()

        }
    }

    private fun traceSuccessClick() {
        // Uses the same "source" key and positionDetailCode as the OverallPopup_Exp exposure
        // recorded in show, so clicks can be paired with exposures.
        PlatformUBTRecorder.onClickEvent("OverallPopup_Clk", "source", result?.positionDetailCode)
    }

    /**
     * Nothing is released here; the helper is recycled in onHide and in dismiss.
     */
    override fun onDismiss() {
    }

    override fun onHide() {
        mSlideUpToCloseHelper?.recycler()
    }

    /**
     * Hides and then unregisters this provider by its class, then recycles the gesture helper.
     */
    private fun dismiss() {
        LevitateWindow.instance2().dismiss(this.javaClass)
        LevitateWindow.instance2().removeProvider(this.javaClass)
        mSlideUpToCloseHelper?.recycler()
    }

    override fun onShow() {
        // Returns without touching any view when setData has not been called.
        val result = this.result ?: return
        mSlideUpToCloseHelper?.startCountDown()
        iTraceLog?.traceExpose()
        titleTv?.text = result.title
        subTitleTv?.text = result.text
        var buttonMessage = result.buttonMessage

        // subImage is preferred, and showImage is the fallback when subImage is null or empty. For
        // example, subImage "" with showImage "a.png" loads "a.png".
        val subImage = if (result.subImage.isNullOrEmpty()) result.showImage else result.subImage
        //如果没有
        if (buttonMessage.isNullOrEmpty() || buttonMessage.length > 2) {
            // The accept string replaces a missing label or one longer than two characters. A
            // three-character label is replaced, while a two-character one is kept.
            buttonMessage = context.getString(R.string.accept)
        }
        navigateTv?.text = buttonMessage

        // The same image is loaded twice: once as a bitmap whose main color tints the button text,
        // and once into the background view.
        Glide.with(CornerStone.getContext())
            .asBitmap()
            .load(subImage)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    try {
                        val mainColor = BitmapUtil.getBitmapMainColor(resource)
                        // A main color of 0 leaves the button text color as the layout set it, and
                        // any exception from the extraction is caught so the popup still shows.
                        if (mainColor != 0) {
                            navigateTv?.setTextColor(mainColor)
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }

                }

                // On failure the button keeps its existing text color.
                override fun onLoadFailed(errorDrawable: Drawable?) {

                }
            })
        // If the image cannot be loaded, a two-stop left-to-right linear gradient with 12 px
        // corners is shown instead.
        backgroundIv?.apply {
            val colors = intArrayOf(
                Color.parseColor("#EB0075FF"),
                Color.parseColor("#EB00D1FF")
            )
            val defaultImg = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors
            )
            defaultImg.cornerRadius = 12f
            defaultImg.gradientType = GradientDrawable.LINEAR_GRADIENT
            Glide.with(this.context)
                .load(subImage)
                .centerCrop()
                .error(defaultImg)
                .into(this)
        }
    }

    /**
     * The popup is neither aligned horizontally nor draggable by the window. It closes through the
     * close button or the slide helper.
     */
    override fun alignHorizontal(): Boolean {
        return false
    }

    override fun isAllowDrag(): Boolean {
        return false
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setData(result: GlobalPopupData): GlobalPopupLevitate {
        this.result = result
        return this
    }


    /**
     * Serializable holder for the push ext values. Every field starts as an empty string but is
     * nullable, so readers such as onShow check with isNullOrEmpty or ?.
     */
    class GlobalPopupData : Serializable {
        var title: String? = ""
        var text: String? = ""
        var buttonMessage: String? = ""
        var showImage: String? = ""
        var positionDetailCode: String? = ""
        var reachStrategyId: String? = ""
        var jumpUrl: String? = ""
        var buttonTextColor: String? = ""
        var subImage: String? = ""
    }

    companion object {
        /**
         * 倒计时的总数量
         */
        const val DEFAULT_MILLIS_IN_FUTURE: Long = 7000

        /**
         * 倒计时间隔
         */
        const val COUNT_DOWN_INTERVAL: Long = 100

        /**
         * 全局自动消失弹窗
         */
        @JvmStatic
        fun show(message: ImMessage, dismissBlock: GlobalWindowFinishCallback, iTraceLog: BaseGlobalWindowTask.ITraceLog) {
            val pushMessage = message.pushMessage
            pushMessage.getExt("type")
            // Provider instance held by the window, configured here before the window's show is
            // called.
            val levitateWindow = LevitateWindow.instance2().loadLevitateProvider(GlobalPopupLevitate::class.java)
            val globalPopupData = GlobalPopupData()
            globalPopupData.title = pushMessage.getExt("title") //标题
            globalPopupData.text = pushMessage.getExt("text")
            globalPopupData.buttonMessage = pushMessage.getExt("buttonMessage") //按钮文案
            globalPopupData.showImage = pushMessage.getExt("showImage") // 背景图
            globalPopupData.subImage = pushMessage.getExt("subImage") // 新背景图
            globalPopupData.positionDetailCode = pushMessage.getExt("positionDetailCode") //溯源
            globalPopupData.reachStrategyId = pushMessage.getExt("reach_strategy_id") //溯源
            globalPopupData.jumpUrl = pushMessage.getExt("jumpUrl") //跳转
            globalPopupData.buttonTextColor = pushMessage.getExt("buttonTextColor")

            levitateWindow.setData(
                globalPopupData
            )

            levitateWindow.iTraceLog = iTraceLog
            levitateWindow.setFinishCallback(dismissBlock)
            // Both exposure events are recorded when show is requested, separately from
            // iTraceLog.traceExpose, which runs in onShow.
            PlatformUBTRecorder.onExposureEvent("Reach_Strategy_Position_Expose", "positionDetailCode", globalPopupData.positionDetailCode,"reach_strategy_id", globalPopupData.reachStrategyId)
            PlatformUBTRecorder.onExposureEvent("OverallPopup_Exp","source", globalPopupData.positionDetailCode)

            // Data, logger and finish callback are set before this call, so the provider has them
            // when the window shows it.
            LevitateWindow.instance2().show()
        }

        /**
         * 关闭全局自动消失弹窗
         */
        @JvmStatic
        fun detach() {
            // Only hides the provider by class; unlike the private dismiss, it neither removes the
            // provider nor recycles the helper directly.
            LevitateWindow.instance2().dismiss(GlobalPopupLevitate::class.java)
        }
    }
}
