/*
 * Shows a non-draggable popup filled from the ext fields of a push message. The companion show
 * copies those fields into a MeMeetingPopData and loads this provider from the shared
 * LevitateWindow. It then sets the data, the finish callback and the trace log on the provider
 * before asking the window to show. onCreate binds the views and the two button handlers. onShow
 * records an exposure, posts a delayed dismiss, and fills in the texts, three random avatars and
 * the background image. Both buttons and a touch outside close the popup, and onDismiss cancels
 * the pending delayed dismiss.
 */
package cn.syvefen.android.component.popup

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.lastClickTime

import com.bumptech.glide.Glide
import com.syvefen.android.client.component.middle.platform.R

import java.util.ArrayList
import java.util.HashMap

/**
 * @description 遇见页的强制全局弹窗【字段和后端约定好的，前缀是ext】
 * title  标题
 * text   文本
 * buttonMessage    操作按钮文案
 * buttonImage     跳转图片
 * showImage       背景图
 * positionDetailCode   用于NAV曝光上报的埋点位
 * reach_strategy_id    用于NAV曝光上报的埋点位
 * jumpUrl    用于跳转的路由
 * buttonTextColor    指定button文字颜色
 * bizObtainParams    包括paramValue
 *     #paramValue    逗号分隔的头像，随机取其中三个
 */
class MeMeetingLevitate : AbstractLevitateProvider() {

    /**
     * Set only through setData from the companion show. While it is null, onShow does nothing and
     * the click reports send empty codes.
     */
    private var result:MeMeetingPopData? = null
    /**
     * Supplied by the owning task. It is notified on action clicks and close clicks only.
     */
    var iTraceLog: BaseGlobalWindowTask.ITraceLog? = null

    private var backgroundIv :ImageView? = null
    private var titleTv :TextView ?= null
    private var subTitleTv :TextView ?= null
    private var navigateTv :TextView ?= null
    private var tvCancel :TextView ?= null
    /**
     * Holds the three avatar views in layout order. onCreate clears it before adding them, so
     * binding again does not leave more than three views.
     */
    private var avatarImageList = ArrayList<RingAvatarView>()

    /**
     * Closes the popup and unregisters the provider. The lazy delegate keeps one Runnable
     * instance, so the one posted in onShow is the same one onDismiss passes to cancelUI.
     */
    private val dismissRunnable: Runnable by lazy {
        Runnable {
            LevitateWindow.instance2().dismiss(MeMeetingLevitate::class.java)
            LevitateWindow.instance2().removeProvider(MeMeetingLevitate::class.java)
        }
    }

    /**
     * Picks three distinct entries at random by removing each pick from the list. For example,
     * "a,b,c,d" yields three of the four with no repeats. With fewer than three entries the split
     * list is returned whole, and onShow then skips the avatars.
     */
    private fun get3randomAvatars(avatarString: String?): List<String> {
        val randomAvatars= avatarString?.split(",") as MutableList<String>
        val selectedNumbers = mutableListOf<String>()
        if(randomAvatars.size >= 3) {

            for (i in 0..2) {
                // The index is drawn from the current size, which shrinks by one after each
                // removal, so no index can go out of range.
                val g = (0 until randomAvatars.size).random()
                selectedNumbers.add("${randomAvatars[g]}")
                randomAvatars.removeAt(g)
            }
            return  selectedNumbers
        } else {
            return randomAvatars
        }
    }

    private fun setData(result: MeMeetingPopData): MeMeetingLevitate{
        this.result = result
        return this
    }

    override fun getLevitateLayoutId() = R.layout.c_mid_ring_me_meeting_levitate

    override fun onCreate(view: View?) {
        // Without a view nothing is bound, and the view fields stay null, so the later safe calls
        // in onShow do nothing.
        if(view == null) return
        backgroundIv = view.findViewById(R.id.backgroundIv)
        titleTv = view.findViewById(R.id.titleTv)
        subTitleTv = view.findViewById(R.id.subTitleTv)
        navigateTv = view.findViewById(R.id.navigateTv)
        tvCancel = view.findViewById(R.id.tv_cancel)
        avatarImageList.apply {
            clear()
            add(view.findViewById(R.id.ringer_avatar_blurred_1))
            add(view.findViewById(R.id.ringer_avatar_blurred_2))
            add(view.findViewById(R.id.ringer_avatar_blurred_3))
        }
        navigateTv?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps that come within 500 ms of the last accepted tap on this view are ignored. The
            // last accepted time is stored through lastClickTime.
            if (currentTime - it.lastClickTime > 500L) {
                it.lastClickTime = currentTime
                iTraceLog?.traceExpose()
                // The click is reported with the position code and the strategy id, each sent as
                // an empty string when missing.
                PlatformUBTRecorder.onExposureEvent("Reach_Strategy_Position_Click", mapOf("positionDetailCode" to (result?.positionDetailCode ?: ""),"reach_strategy_id" to (result?.reach_strategy_id ?: "")))
                // The popup is closed and unregistered before routing to jumpUrl.
                LevitateWindow.instance2().dismiss(MeMeetingLevitate::class.java)
                LevitateWindow.instance2().removeProvider(MeMeetingLevitate::class.java)
                RingRouter.instance().build(result?.jumpUrl).navigate()
            }
        }
        // The close button uses the same debounce and close steps as the action button. It reports
        // a close click instead and does not navigate.
        tvCancel?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500L) {
                it.lastClickTime = currentTimeMillis
                iTraceLog?.traceCloseClick()
                PlatformUBTRecorder.onExposureEvent("Reach_Guide_Close_click", mapOf("positionDetailCode" to (result?.positionDetailCode ?: ""),"reach_strategy_id" to (result?.reach_strategy_id ?: "")))
                LevitateWindow.instance2().dismiss(MeMeetingLevitate::class.java)
                LevitateWindow.instance2().removeProvider(MeMeetingLevitate::class.java)
            }
        }
    }

    override fun onShow() {
        // Nothing is shown or reported when setData was never called.
        if (result == null) return
        val data = result!!
//        需要增加埋点，曝光位置的标识： positionDetailCode， 曝光策略的标识： reach_strategy_id

        PlatformUBTRecorder.onExposureEvent("Reach_Strategy_Position_Expose",
            mapOf("positionDetailCode" to (data.positionDetailCode ?: ""),"reach_strategy_id" to (data.reach_strategy_id ?: "")))
        // Posts dismissRunnable through LightExecutor.ui with 10000. onDismiss cancels that same
        // runnable with cancelUI.
        LightExecutor.ui(10000, dismissRunnable)
        // Only the first map in bizObtainParams is read. Its paramValue holds the comma-separated
        // avatar values.
        val bizObtainParams = data.bizObtainParams?.firstOrNull()
        val paramValue = bizObtainParams?.get("paramValue")
        if (!TextUtils.isEmpty(paramValue)) {
            val ranAvatars = get3randomAvatars(paramValue)
            // Avatars are set only when exactly three were picked, which matches the three views
            // bound in onCreate. Otherwise the layout's avatar views are left as they are.
            if (ranAvatars.size == 3) {
                for (i in avatarImageList.indices) {
                    HeadHelper.setNewAvatar(avatarImageList[i], ranAvatars[i])
                    avatarImageList[i].setShowPendant(false)
                }
            }
        }

        titleTv?.text = data.title
        subTitleTv?.text = data.text
        // The layout's own button text is kept when buttonMessage is null or empty.
        if (!data.buttonMessage.isNullOrEmpty()) {
            navigateTv?.text = data.buttonMessage
        }
        tvCancel?.text= ResUtils.getString(R.string.mid_meeting_cancel_see)
        // The background is loaded only if onCreate found the view. showImage is passed to Glide
        // as is.
        if(backgroundIv!=null){
            Glide.with(backgroundIv!!.context)
                .load(data.showImage)
                .into(backgroundIv!!)
        }
    }

    override fun alignHorizontal() = false

    override fun isAllowDrag() = false

    override fun onHide() {
    }

    override fun onDismiss() {
        // The pending delayed dismiss is cancelled so it cannot run against a popup that is
        // already closed.
        LightExecutor.cancelUI(dismissRunnable)
    }

    override fun onTouchOutside(event: MotionEvent?) {
        super.onTouchOutside(event)
        // A touch outside only closes the popup. Unlike the two buttons, it does not remove the
        // provider or notify the trace log.
        LevitateWindow.instance2().dismiss(MeMeetingLevitate::class.java)
    }



    /**
     * Holds the ext values read from the push message. Every field is nullable because any ext key
     * may be absent.
     */
    private class MeMeetingPopData() {
        var title: String? = null
        var text: String? = null
        var buttonMessage: String? = null
        var buttonImage: String? = null
        var showImage: String? = null
        var positionDetailCode: String? = null
        var reach_strategy_id: String? = null
        var jumpUrl: String? = null
        var buttonTextColor: String? = null
        /**
         * Parsed from a JSON array in which each element is deserialized as a HashMap.
         */
        var bizObtainParams: List<HashMap<String, String>>? = null
    }

    companion object {
        @JvmStatic
        fun show(message: ImMessage, dismissBlock: GlobalWindowFinishCallback, iTraceLog: BaseGlobalWindowTask.ITraceLog) {
            val data = MeMeetingPopData()
            data.title= message.pushMessage.getExt("title")
            data.text= message.pushMessage.getExt("text")
            data.buttonMessage= message.pushMessage.getExt("buttonMessage")
            data.buttonImage= message.pushMessage.getExt("buttonImage")
            data.showImage= message.pushMessage.getExt("showImage")
            data.positionDetailCode= message.pushMessage.getExt("positionDetailCode")
            data.reach_strategy_id= message.pushMessage.getExt("reach_strategy_id")
            data.jumpUrl= message.pushMessage.getExt("jumpUrl")
            data.buttonTextColor= message.pushMessage.getExt("buttonTextColor")
            // The bizObtainParams ext is turned into a list of maps with GsonUtils. The cast then
            // treats each map's keys and values as strings.
            data.bizObtainParams = GsonUtils.jsonToArrayEntity(
                message.pushMessage.getExt("bizObtainParams"),
                HashMap::class.java
            ) as List<HashMap<String, String>>?
            val levitate = LevitateWindow.instance2().loadLevitateProvider(MeMeetingLevitate::class.java)
            levitate.setData(data)
            levitate.setFinishCallback(dismissBlock)
            levitate.iTraceLog = iTraceLog
            LevitateWindow.instance2().show()
        }
    }

}
