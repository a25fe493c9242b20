/*
 * Keeps global popup windows in order so that at most one is current at a time. Tasks wait in a
 * hash set, and on the main looper's handler that set is sorted by functionName and then initTime.
 * The first task that is not expired and passes the page whitelist is shown. When a shown window
 * calls its finish callback, the close time is stored and the next attempt is delayed by a
 * configured interval in seconds, which post2Show also applies to new arrivals. Returning from
 * background, a source change or an explicit call shows the current window again or starts a new
 * attempt, and logout dismisses the current window, empties the set and drops every pending
 * handler message.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.sa.common.kit.utils.LogUtil
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.ToastUtils
import java.util.Collections
import kotlin.jvm.JvmStatic

object WindowQueue {
    private const val TAG = "GlobalWindow_WindowQueue"
    private var isInited = false


    /**
     * Holds waiting tasks only, since the current window is kept apart in mCurrentWindow.
     * Re-adding an equal task adds nothing, and the only ordering comes from getSortedQueue.
     */
    private val mWindowQueue = HashSet<BaseGlobalWindowTask>()
    private val mHandler = Handler(Looper.getMainLooper())
    private var mCurrentWindow: BaseGlobalWindowTask? = null
    /**
     * Holds the wall-clock time of the last finish callback. Because it starts at 0, the first
     * post2Show posts at once.
     */
    private var mLastTime: Long = 0
    /**
     * Passed to each task's whitelist check and set through setSource.
     */
    private var mCurrentSource: String = ""


    @JvmStatic
    fun addFirstPlace(window: BaseGlobalWindowTask?) {
        window ?: return
        // When a window is already showing, it is dismissed and put back in the queue, and the new
        // window is then made current and shown directly. If nothing is showing, it becomes
        // current without being queued.
        if(mCurrentWindow != null && mCurrentWindow!!.isShowing()){
            val displaced = mCurrentWindow!!
            mCurrentWindow = null
            innerDismissWindow(displaced)
            mWindowQueue.add(displaced)
        }
        // There is no interval check on this path, because showCurrentWindow shows a non-null
        // current window directly.
        mCurrentWindow = window
        showCurrentWindow()
    }

    @JvmStatic
    fun addWindowInQueue(task: BaseGlobalWindowTask?) {
        task ?: return
        // Posted so that the check and the insert run on the main thread, after work already
        // queued there.
        mHandler.post {
            "addWindowInQueue: task = $task".log()
            checkWindowTask(task)
            innerAddWindowInQueue(task)
        }
    }


    @JvmStatic
    fun addWindowInQueueAt(task: BaseGlobalWindowTask?, delayMills: Long) {
        task ?: return
        // Unlike addWindowInQueue, this path skips checkWindowTask.
        mHandler.postDelayed({
            innerAddWindowInQueue(task)
        }, delayMills)
    }

    private fun checkIsInWhitePage(current: Activity, it: BaseGlobalWindowTask):Boolean{
        val globalWindowPageConfig = getGlobalWindowPageConfig()
        // With no page config, every page is allowed.
        if (globalWindowPageConfig.isEmpty()){
            return true
        }
        val list = GsonTool.jsonToArrayEntity(
            globalWindowPageConfig,
            PageConfig::class.java
        )
        // The task makes the decision itself, given the parsed list and mCurrentSource.
        val inWhiteWindow = it.isInWhiteWindow(current, list, mCurrentSource)
        return inWhiteWindow
    }

    private fun checkLogTrace(task: BaseGlobalWindowTask){
        // Only a task that forces tracing, has no trace data and is not one of the two exempt
        // sources gets reported. Production builds send an analytics event, and other builds show
        // a toast and write a log.
        if (!task.isForceTrace()){
            return
        }
        if (task.hasTraceData()){
            return
        }
        if (task.windowSource() =="SimplePermissionTask" || task.windowSource() == "SimpleGlobalWindowTask"){
            return
        }
        if (ApiEnv.isProd()){
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_LogTraceError", hashMapOf<String, Any>(
                "windowSource" to task.windowSource()
            ))
        }else{
            ToastUtils.show("没有接入弹窗频控管理！")
            LogUtil.log("没有接入弹窗频控管理！ 请参考服务端接入文档 https://wiki.example/pages/viewpage.action?pageId=185728431")
        }
    }

    private fun checkWindowTask(task: BaseGlobalWindowTask) {
        checkLogTrace(task)
    }

    @JvmStatic
    fun dismissWindow(windowSource: String, globalID: String) {
         // Matches on both windowSource and globalID, and only the first match in the set is
         // removed.
         val firstOrNull = mWindowQueue.firstOrNull { task->
            task.windowSource() == windowSource && task.globalID() == globalID
        }
        firstOrNull?.let {
            mWindowQueue.remove(it)
        }
        if (mCurrentWindow != null && mCurrentWindow!!.windowSource() == windowSource && mCurrentWindow!!.globalID() == globalID) {
            // mCurrentWindow is not cleared here. dismissBlock.onFinish, onLogout and
            // addFirstPlace are the places that clear it.
            innerDismissWindow(mCurrentWindow!!)
        }
    }

    private fun getConfigIntervalTime(): Int {
        return try {
            // The interval is in seconds. A missing or non-numeric value, or any throw from the
            // config lookup, gives 5.
            RingConfigCenter.getString("global_window_interval_time")?.toIntOrNull() ?: 5
        } catch (e: Throwable) {
            5
        }
    }

    private fun getGlobalWindowPageConfig() = RingConfigCenter.getString("global_window_page_config") ?: ""

    private fun getSortedQueue(): List<BaseGlobalWindowTask> {
        if (mWindowQueue.isEmpty()) {
            return arrayListOf()
        }

        // 给待展示的队择进行排序
        val tempList = mWindowQueue.sortedWith { o1, o2 ->
            when {
                // 先按window名称进行排序，名称不一样，直接给出结果。
                o1.functionName() < o2.functionName() -> {
                    return@sortedWith -1
                }
                o1.functionName() > o2.functionName() -> {
                    return@sortedWith 1
                }

                // 如果window 的名字是一样的，先比较时间。
                o1.initTime < o2.initTime -> {
                    return@sortedWith -1
                }

                o1.initTime > o2.initTime -> {
                    return@sortedWith 1
                }

                else -> return@sortedWith 0
            }
        }

        return tempList
    }


    @JvmStatic
    fun getWindowsInQueue(windowSource: String): List<BaseGlobalWindowTask> {
        val data = mutableListOf<BaseGlobalWindowTask>()
        // Only waiting tasks are collected; the current window is not included.
        mWindowQueue.forEach {
            if (it.windowSource() == windowSource) {
                data.add(it)
            }
        }
        // The caller gets a read-only snapshot, so later queue changes do not show up in it.
        return Collections.unmodifiableList(data)
    }

    internal fun init() {
        // The guard makes repeat calls harmless, so showCallback can call init on every attempt
        // while the listener is registered once.
        if (isInited) return
        isInited = true
        AppListenerHelper.addActivityLifeListener(appLifeListener)
    }

    private val appLifeListener = object : AppListenerHelper.ActivityLifeListener {
        override fun onAllActivityDestory(finishedActivity: Activity?) {
        }

        override fun leaveApp(activity: Activity?) {
        }

        override fun back2App(activity: Activity?) {
            // Records the return time, then retries display. Because onShowCurrentWindow returns
            // early while running in background, tasks skipped there get another attempt here.
            SKV.single().putLong("hotStartupFinishTime",System.currentTimeMillis())
            SLogApi.i(TAG,"从后台返回 back2App activity = $activity")
            showCurrentWindow()
        }
    }

    /**
     * 当前队列是否存在type的window
     * */
    fun isHasWindow(windowSource: String?):Boolean{
        if (mCurrentWindow?.windowSource() == windowSource){
            return true
        }
        if (mWindowQueue.any { windowSource ==  it.windowSource()}){
            return true
        }
        return false
    }

    private fun innerAddWindowInQueue(task: BaseGlobalWindowTask) {
        "innerAddWindowInQueue: task = $task".log()
        // 如果当前有正在展示的弹窗 或者队列中有弹窗 则判断弹窗是否具有丢弃策略
        if (mCurrentWindow != null || mWindowQueue.isNotEmpty()) {
            "innerAddWindowInQueue: task = $task mCurrentWindow = $mCurrentWindow mWindowQueue = $mWindowQueue".log()
            // When anything is showing or waiting, a task that allows abandoning is dropped here
            // without onAbandon being called. For example, with the set empty and no current
            // window, even an abandonable task is queued.
            if (task.couldAbandonWindow()) {
                "innerAddWindowInQueue: task = $task mCurrentWindow = $mCurrentWindow mWindowQueue = $mWindowQueue".log()
                return
            }
        }
        // If an equal task is already queued the set is unchanged, but post2Show still runs.
        mWindowQueue.add(task)
        post2Show()
    }

    /**
     * Kept as a single instance so post2Show can cancel a pending run with removeCallbacks before
     * scheduling again.
     */
    private val showCallback: () -> Unit = {
        init()
        onShowCurrentWindow()
    }

    private val dismissBlock = object : GlobalWindowFinishCallback {
        override fun onFinish() {
            // The source is read before mCurrentWindow is cleared below, so the event names the
            // window that is closing.
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_OnClose", hashMapOf<String, Any>(
                "source" to (mCurrentWindow?.windowSource() ?: "")
            ))
            // Stored so post2Show can measure the time since this close.
            mLastTime = System.currentTimeMillis()

            // 当前弹窗已经消失
            mCurrentWindow = null

            // 延时 展示下一个弹窗
            mHandler.postDelayed(showCallback, getConfigIntervalTime() * 1000L)
        }
    }

    private fun innerDismissWindow(task: BaseGlobalWindowTask) {
        task.dismissGlobalWindow()
    }

    private fun innerShowWindow(window: BaseGlobalWindowTask, currentActivity: Activity? = null): Boolean {
        SLogApi.i(TAG, "innerShowWindow currentActivity = $currentActivity window = $window")
        "innerShowWindow: currentActivity = $currentActivity window = $window".log()
        // Uses the given activity, or else the top resumed one. With neither, nothing is shown and
        // false is returned.
        val current = currentActivity ?: AppListenerHelper.getTopResumedActivity() ?: return false

        // 检查是否在白名单中
        if (!checkIsInWhitePage(current, window)) {
            SLogApi.i(TAG," checkIsInWhitePage:false " +" activity = $current window = $window")
            ("innerShowWindow: checkIsInWhitePage:false " +" activity = $current window = $window").log()
            return false
        }


        // dismissBlock is handed to the task as its finish callback, which is how a shown window
        // later frees the queue.
        val isShowGlobalWindow = window.showGlobalWindow(current, dismissBlock)
        if (isShowGlobalWindow){
            RingAnalyticsV2.getInstance().onEvent("pef", "GlobalWindow_OnShow", hashMapOf<String, Any>(
                "source" to window.windowSource(),
                "page" to window.showInPage
            ))
            RingAnalyticsV2.getInstance().onEvent("exp", "PopupExp", hashMapOf<String, Any>(
                "source" to window.windowSource(),
                "page" to window.showInPage
            ))
            ("innerShowWindow: checkIsInWhitePage:true " +" activity = $current window = $window").log()
        }else{
            ("innerShowWindow: checkIsInWhitePage:false " +" activity = $current window = $window").log()
        }
        // What a true result means is up to the caller: onShowCurrentWindow makes the task
        // current, while showCurrentWindow ignores the result.
        return isShowGlobalWindow
    }

    private fun onCurrentWindowCantShow(it: BaseGlobalWindowTask) {
        val isExpired = it.isExpired()
        val abandon = it.couldAbandonWindow()
        "onCurrentWindowCantShow: isExpired = $isExpired abandon = $abandon".log()

        // 如果弹窗过期 或者 弹窗具有被抛弃的权利，则将弹窗从队列中移除，不再等待。
        if (isExpired || abandon) {
            // Otherwise the task stays queued and is retried on a later pass.
            mWindowQueue.remove(it)
            it.onAbandon()
        }
    }

    /**
     * 用户登出清空数据
     * */
    @JvmStatic
    fun onLogout(){
        mHandler.post {
            if (mCurrentWindow != null){
                // 关闭当前弹窗
                mCurrentWindow!!.dismissGlobalWindow()
                mCurrentWindow = null
            }

            // 清空队列所有等待显示的弹窗
            mWindowQueue.clear()
            // Because this runs inside the posted block, it drops every other pending post on this
            // handler. That includes delayed showCallback runs and addWindowInQueue inserts that
            // have not yet run.
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    internal fun onShowCurrentWindow() {
        if (mCurrentWindow != null && mCurrentWindow!!.isShowing()){
            "如果当前有正在展示的弹窗、则不展示下一个onShowCurrentWindow: mCurrentWindow = ${mCurrentWindow?.windowSource()}".log()
            return
        }
        val sortedQueue = getSortedQueue()
        if (sortedQueue.isEmpty()) {
            return
        }
        // Nothing is shown while in background; back2App retries later.
        if (AppListenerHelper.isRunInBackground) {
            return
        }
        for (it in sortedQueue) {

            // Example with the sorted list A expired, B failing the whitelist, C showing. A is
            // removed with onAbandon, and B is removed only if abandonable. C becomes current, and
            // the loop stops before C's own cant-show handling.
            if (!it.isExpired()) {
                if (innerShowWindow(it)) {
                    mCurrentWindow = it
                    mWindowQueue.remove(it)
                    break
                }
            }
            onCurrentWindowCantShow(it)
        }
    }

    private fun post2Show() {
        val firstOrNull = getSortedQueue().firstOrNull()
        // The interval is bypassed when the first sorted task or the current window has this
        // source.
        val isFirstCharge = firstOrNull != null && ("LEVITATE_FIRST_CHARGE_BOTTOM" == firstOrNull.windowSource() || "LEVITATE_FIRST_CHARGE_BOTTOM" == mCurrentWindow?.windowSource())
        // The config is in seconds, and the test uses one second less. With 5, if the last close
        // was 3000 ms ago, showCallback is delayed 5000 + mLastTime - now = 2000 ms; if it was
        // 4500 ms ago, it is posted at once.
        if (System.currentTimeMillis() - mLastTime <= getConfigIntervalTime() * 1000 - 1000 && !isFirstCharge) {

            val it = getSortedQueue().firstOrNull()
            if (it != null) {
                "post2Show: postDelayed it = $it".log()
            }

            // Removing first keeps only one attempt scheduled.
            mHandler.removeCallbacks(showCallback)
            mHandler.postDelayed(showCallback, getConfigIntervalTime() * 1000 + mLastTime - System.currentTimeMillis())
        } else {
            mHandler.removeCallbacks(showCallback)
            mHandler.post(showCallback)
        }
    }

    @JvmStatic
    fun removeWindowInQueue(windowSource: String, globalID: String ) {
        mWindowQueue.firstOrNull { task->
            task.windowSource() == windowSource && task.globalID() == globalID
        }?.let {
            mWindowQueue.remove(it)
            "removeWindowInQueue: windowSource = $windowSource globalID = $globalID".log()
        }
    }

    @JvmStatic
    fun removeWindowsInQueue(targets: Set<BaseGlobalWindowTask>) {
        // Removes by equality. Tasks that are not queued are ignored, and the current window is
        // left alone.
        mWindowQueue.removeAll(targets)
    }

    @JvmStatic
    fun setSource(source: String) {
        // Changes what the whitelist check sees, so a window refused under the old source may show
        // now.
        mCurrentSource = source
        showCurrentWindow()
    }

    @JvmStatic
    fun showCurrentWindow(activity: Activity? = null) {
        SLogApi.i(TAG,"showCurrentWindow,  activity = $activity")
        "showCurrentWindow: activity = $activity".log()
        if (mCurrentWindow != null) {
            "showCurrentWindow: mCurrentWindow = $mCurrentWindow".log()
            // A non-null current window is shown again directly, skipping sorting and the
            // interval, and its result is ignored.
            innerShowWindow(mCurrentWindow!!, activity)
        } else {
            post2Show()
        }
    }

    fun dismissCurrentWindow(){
        // Only asks the task to dismiss; mCurrentWindow stays set until dismissBlock.onFinish
        // runs.
        mCurrentWindow?.let { innerDismissWindow(it) }
    }

    // Debug-only trace of the queue (the kit's log, which writes only in debuggable builds).
    private fun String.log() {
        LogUtil.log("$TAG: $this")
    }

}
