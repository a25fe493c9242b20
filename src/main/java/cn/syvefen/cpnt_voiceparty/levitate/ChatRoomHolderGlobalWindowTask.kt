/*
 * Shows a chat room push in LevitateWindow, but may first fetch the push data through needRequest
 * and loadData. While that fetch runs, mHolderShow marks the task as showing, so isShowing reports
 * true and repeat showGlobalWindow calls are refused. Once a bean is available,
 * realShowLevitateWindow preloads its background image with Glide. It configures and shows the
 * window from either the success or the failure callback, then sets isRealShowing and clears
 * mHolderShow. Empty or unparsable fetched data clears mHolderShow and ends the task through
 * dismissBlock.onFinish(). Unlike the plain task, every gate check runs before
 * super.showGlobalWindow.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.app.Activity
import android.graphics.drawable.Drawable

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseHolderGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.cpnt_voiceparty.bean.ChatRoomPushBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quarolor.ringglide.extension.GlideApp

class ChatRoomHolderGlobalWindowTask(message: ImMessage, val chatRoomPush: ChatRoomPushBean) :
    BaseHolderGlobalWindowTask(message) {

    companion object{
        /**
         * Shared by every instance in the process; it is only ever set to true here, once any
         * window of this type has been shown.
         */
        var hasShowedForColdStartup = false
    }

    override fun globalID(): String {
        return message.msgId ?: ""
    }

    override fun isShowing(): Boolean {
        // When a fetch is needed, the holder flag stands in for the window until the real show
        // happens. For example, during loading mHolderShow is true and isRealShowing is false, so
        // this returns true although LevitateWindow is not yet visible. After the real show, the
        // window's own state is reported instead.
        val showing = if (needRequest()){
            if (isRealShowing){
                LevitateWindow.instance().isShow
            }else{
                mHolderShow
            }
        }else{
            LevitateWindow.instance().isShow
        }
        SLogApi.i("GlobalWindow_Holder","isShowing() = $showing ,mHolderShow = $mHolderShow")
        return showing
    }

    override fun windowSource(): String {
        return "ChatRoom"
    }

    override fun functionName(): Int {
        return 2
    }


    //预加载背景图，无论加载成功或失败都展示弹框
    private fun realShowLevitateWindow(
        activity: Activity,
        bean: ChatRoomPushBean,
        callback: GlobalWindowFinishCallback
    ){
        // The image request is only preloaded into Glide and never shown in a view here. The
        // window appears later, when one of the listener callbacks fires.
        SLogApi.i("GlobalWindow_Holder","realShowLevitateWindow roomId=${bean.roomId} topic=${bean.topicNew}")
        val glide = GlideApp.with(activity)
        val requestBuilder = glide.load(bean.popupBackImgUrlNew)
        // Both callbacks build the same provider and return true, so the window is shown whether
        // or not the background image loaded. Compared with the plain task, this build also passes
        // extMap, the message type and exposure data.
        requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                LevitateWindow.instance().loadLevitateProvider(ChatRoomPushLevitate::class.java)
                    .setLevitateVO(bean)
                    .setExtMap(extMap)
                    .setImFrom(message.from)
                    .setMessageType(message.transCmd?.messageType)
                    .onTrackExpo()
                    .setExpoData(getExposureData())
                    .setFinishCallback(callback)

                LevitateWindow.instance().show()
                // These flags switch isShowing from the holder flag to the real window state, and
                // they mark the cold-startup show as done.
                hasShowedForColdStartup = true
                isRealShowing = true
                mHolderShow = false
                return true
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                LevitateWindow.instance().loadLevitateProvider(ChatRoomPushLevitate::class.java)
                    .setLevitateVO(bean)
                    .setExtMap(extMap)
                    .setImFrom(message.from)
                    .setMessageType(message.transCmd?.messageType)
                    .onTrackExpo()
                    .setExpoData(getExposureData())
                    .setFinishCallback(callback)
                // Same sequence as the failure path, after the image is in Glide's cache.
                LevitateWindow.instance().show()
                hasShowedForColdStartup = true
                isRealShowing = true
                mHolderShow = false
                return true
            }
        }).preload()
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        SLogApi.i("GlobalWindow_Holder","showGlobalWindow 准备展示聊天室半弹框")
        // Also refuses while the zoom-out ball is really showing, or while an earlier fetch for
        // this task is still pending (mHolderShow). Returning here skips super.showGlobalWindow
        // entirely.
        if (ExposeWindow.Manager.Instance.isShow(1) ||
                LevitateWindow.instance().isShow ||
                LevitateWindow.instance2().isShow ||
                ZoomOutManager.isRealShowing() ||
                AppListenerHelper.isRunInBackground ||
                mHolderShow
        ) {
            SLogApi.e(
                "GlobalWindow_Holder",
                "showGlobalWindow  条件不满足,展示失败,mHolderShow = $mHolderShow, 是否缩小球:${ZoomOutManager.isRealShowing()} ,return"
            )
            return false
        }
        super.showGlobalWindow(currentActivity, dismissBlock)
        if (needRequest()) {
            SLogApi.i("GlobalWindow_Holder","ChatRoomHolderGlobalWindowTask needRequest")
            // Set before the fetch starts, so the gate above rejects any show call that arrives
            // while the data is loading.
            mHolderShow = true
            // The result may be null; a null result or an empty globalWindowInfo takes the failure
            // branch below.
            loadData(1) {
                val globalWindowInfo = it?.globalWindowInfo
                if (!globalWindowInfo.isNullOrEmpty()) { //请求到数据
                    val chatRoomPushBean = GsonUtils.jsonToEntity(globalWindowInfo,ChatRoomPushBean::class.java)
                    // A bean without a background image URL is only logged as a client error. It
                    // still goes on to realShowLevitateWindow.
                    if (chatRoomPushBean?.popupBackImgUrlNew.isNullOrEmpty()){
                        SLogApi.writeClientError(100709003,"新推荐聊天室弹框数据异常,接口 topicNew=${chatRoomPushBean?.topicNew}")
                        SLogApi.e("GlobalWindow_Holder","新推荐聊天室弹框数据异常,接口 roomId = ${chatRoomPushBean?.roomId},topicNew=${chatRoomPushBean?.topicNew}")
                    }
                    // jsonToEntity yields null when the JSON cannot be turned into a bean. The
                    // holder flag is then cleared and the queue is told the task finished.
                    if (chatRoomPushBean == null) {
                        mHolderShow = false
                        dismissBlock.onFinish()
                    } else {
                        realShowLevitateWindow(currentActivity,chatRoomPushBean,dismissBlock)
                    }
                }else{
                    SLogApi.e("GlobalWindow_Holder","ChatRoomHolderGlobalWindowTask loadData failed, onFinish")
                    mHolderShow = false
                    dismissBlock.onFinish()
                }
            }
        }else{
            SLogApi.i("GlobalWindow_Holder","ChatRoomHolderGlobalWindowTask not needRequest,LevitateWindow show")
            // No fetch is needed, so the bean passed to the constructor is shown directly.
            realShowLevitateWindow(currentActivity,chatRoomPush,dismissBlock)
        }
        // Returns true even while the fetch is pending or if it later fails. A failure is reported
        // afterwards through dismissBlock.onFinish() instead.
        return true
    }


    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        // The base class detaches first, then the shared window detaches from the same activity.
        super.detachFromActivity(activity)
        LevitateWindow.instance().detachFromActivity(activity)
    }
}
