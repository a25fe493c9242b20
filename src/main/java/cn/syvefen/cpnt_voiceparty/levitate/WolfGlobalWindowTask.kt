/*
 * Queues a werewolf room push as a global floating window, shown through the shared LevitateWindow
 * instance. showGlobalWindow refuses when another overlay is up or the app is in the background.
 * Otherwise it uses the bean given at construction, or, when needRequest() is true, fetches pop
 * info and parses its JSON into a fresh bean. Until the window is truly on screen, mHolderShow
 * stands in for it in isShowing. realShowLevitateWindow preloads the background image with Glide,
 * shows the window from whichever listener fires, and then sets isRealShowing and the cold-start
 * flag.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.app.Activity
import android.graphics.drawable.Drawable
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.PopInfoModel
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

class WolfGlobalWindowTask(message: ImMessage, val chatRoomPush: ChatRoomPushBean) :
    BaseHolderGlobalWindowTask(message) {

    companion object {
        /**
         * Shared by every instance for the life of the process; set to true whenever any instance
         * gets its window on screen, and never reset in this class.
         */
        var hasShowedForColdStartup: Boolean = false
    }

    override fun globalID(): String {
        // A missing message id yields an empty string as the id.
        val msgID = message.msgId ?: ""
        return msgID
    }

    override fun windowSource(): String {
        return "WereWolf"
    }

    override fun functionName(): Int {
        return 2
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        super.detachFromActivity(activity)
        LevitateWindow.instance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }
    override fun isShowing(): Boolean {
        // With a request pending, the holder flag stands in for visibility until the real window
        // is up.
        return if (needRequest()){
            if (isRealShowing){
                LevitateWindow.instance().isShow()
            }else{
                mHolderShow
            }
        }else{
            // With no request pending, the window's own state is the only source.
            LevitateWindow.instance().isShow()
        }
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback,
    ): Boolean {
        // Any one of these blocks the show: the exposure window checked with 1, either
        // LevitateWindow instance, the zoom-out ball, or the app running in the background.
        // Returning false here leaves mHolderShow unchanged and skips the base class call.
        if (ExposeWindow.Manager.Instance.isShow(1)
            || LevitateWindow.instance().isShow()
            || LevitateWindow.instance2().isShow()
            || ZoomOutManager.isRealShowing()
            || AppListenerHelper.isRunInBackground) {
            SLogApi.e("GlobalWindow_Holder", "WolfGlobalWindowTask show条件不满足,展示失败,mHolderShow = $mHolderShow, 是否缩小球:${ZoomOutManager.isRealShowing()} ,return")
            return false
        }
        super.showGlobalWindow(currentActivity, dismissBlock)

        if (needRequest()){
            SLogApi.i("GlobalWindow_Holder", "WolfGlobalWindowTask needRequest")
            // Marks the task as showing while the request is in flight, so isShowing reports true
            // before any window exists.
            mHolderShow = true
            loadData(1, model@{ model: PopInfoModel? ->
                val globalWindowInfo = model?.globalWindowInfo
                // An empty or absent payload, or one that fails to parse below, clears the holder
                // flag and finishes through dismissBlock without showing anything.
                if (globalWindowInfo.isNullOrEmpty()) {
                    mHolderShow = false
                    dismissBlock.onFinish()
                    return@model
                }
                val tempChatRoomPush =
                    GsonUtils.jsonToEntity(
                        globalWindowInfo,
                        ChatRoomPushBean::class.java
                    )
                if (tempChatRoomPush == null) {
                    mHolderShow = false
                    dismissBlock.onFinish()
                    return@model
                }
                tempChatRoomPush?.popupBackImgUrlNew?.isNotEmpty()
                // The fetched bean is shown in place of the one passed to the constructor.
                realShowLevitateWindow(currentActivity, tempChatRoomPush, dismissBlock)
            })
        }else{
            realShowLevitateWindow(currentActivity, chatRoomPush, dismissBlock)
        }

        // True is returned once showing has started, even on the request path, where a failed
        // fetch is reported only later through dismissBlock.
        return true
    }
    private fun realShowLevitateWindow(currentActivity: Activity, roomInfoSafePushDialog: ChatRoomPushBean, dismissBlock: GlobalWindowFinishCallback) {
        // The preload only fetches the image. Both listener methods build and show the same
        // window, so a failed image load does not stop the push from appearing. Both return true,
        // marking the event as handled by the listener.
        GlideApp
            .with(currentActivity)
            .load(roomInfoSafePushDialog.popupBackImgUrlNew)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The provider, the bean, the message's sender and type, and dismissBlock as
                    // the finish callback are all set before show() is called.
                    LevitateWindow.instance()
                        .loadLevitateProvider(WolfPushLevitate::class.java)
                        .setLevitateVO(roomInfoSafePushDialog)
                        .setExtMap(extMap)
                        .setImFrom(message.from)
                        .setMessageType(message.transCmd?.messageType)
                        .onTrackExpo()
                        .setFinishCallback(dismissBlock)
                    LevitateWindow.instance().show()
                    trackExposure()
                    // Set once the window is up, so isShowing switches from the holder flag to the
                    // window's own state.
                    isRealShowing = true
                    hasShowedForColdStartup = true
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    LevitateWindow.instance()
                        .loadLevitateProvider(WolfPushLevitate::class.java)
                        .setLevitateVO(roomInfoSafePushDialog)
                        .setExtMap(extMap)
                        .setImFrom(message.from)
                        .setMessageType(message.transCmd?.messageType)
                        .onTrackExpo()
                        .setFinishCallback(dismissBlock)
                    LevitateWindow.instance().show()
                    trackExposure()
                    isRealShowing = true
                    hasShowedForColdStartup = true
                    return true
                }
            })
            .preload()
    }
}
