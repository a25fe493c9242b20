/*
 * Gathers app launch timings into one AppLaunchMetrics protobuf builder and hands the serialized
 * result to a reporter. The constructor records the process start time, bootTaskStart runs the
 * configured startup tasks through a TaskManager and saves their overall time window, and the mark
 * methods each stamp SystemClock.elapsedRealtime once. The builder is the shared state: once it is
 * set to null, every recording and reporting method does nothing. That happens in three cases:
 * after startReportAppLaunchMetrics, after release, or after a boot without user agreement.
 */
package cn.quarolor.insight.launchpipeline.core

import android.app.Application
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants

import applaunch.SAppLaunchModel
import applaunch.SAppLaunchModel.AnnotationMethod
import applaunch.SAppLaunchModel.AppLaunchMetrics

import cn.quarolor.insight.launchpipeline.core.api.Api
import cn.quarolor.insight.launchpipeline.core.api.IAppLaunchReport
import cn.quarolor.insight.launchpipeline.core.util.TaskUtils

import java.io.File

internal class InitedApi : Api {

    /**
     * Called by notifySingleTaskInitFinished with each finished task's description and times, even
     * after the builder has been cleared.
     */
    private var taskCompleteBlockIn: ((String, endTime: Long, startTime: Long) -> Unit)? = null

    /**
     * Built on the first bootTaskStart, and startBlock fills its task list. It is kept after a
     * boot without agreement, so a later call reruns the same tasks without calling startBlock
     * again.
     */
    private var globalContext: TaskManagerStartContext? = null

    /**
     * Set to this in init; bootTaskStart hands it to TaskManager.start.
     */
    private var internal: InitedApi? = null

    private var isMainProcessInternal = true

    /**
     * Once a boot has run with agreement, later bootTaskStart calls return at once.
     */
    private var hasUserAgreeInternal = false

    /**
     * Defaults to true, so startReportAppLaunchMetrics called before bootTaskStart takes the debug
     * branch and does not report.
     */
    private var isDebugInternal = true

    /**
     * Stays null until bootTaskStart; while null, startReportAppLaunchMetrics treats the process
     * as the main one.
     */
    private var appInternal: Application? = null

    /**
     * A value of 0 in any timestamp field means it has not been marked yet. Null means recording
     * has stopped for good.
     */
    private var appLaunchMetrics: AppLaunchMetrics.Builder? = AppLaunchMetrics.newBuilder()

    /**
     * Only addExtList and addMethodCostTime take this lock when appending to lists.
     */
    private val lock = Any()

    init {
        // On API 24 and above the platform gives the process start as an elapsedRealtime value in
        // milliseconds.
        val startElapsedRealtime: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Process.getStartElapsedRealtime()
        } else {
            // Stays -1 if reading or parsing the stat file fails.
            var init: Long = -1
            try {
                init = File("/proc/" + Process.myPid() + "/stat").runCatching {
                    // Field 22 of /proc/<pid>/stat is the start time in clock ticks since boot.
                    // Scaling by 1000 / ticks-per-second gives milliseconds: at 100 ticks per
                    // second, 1234 ticks becomes 1234 × 10 = 12340 ms.
                    inputStream().bufferedReader().use { it.readLine() }.split(" ")[21].toLong() * (1000 / Os.sysconf(
                        OsConstants._SC_CLK_TCK
                    ))
                }.getOrElse { -1 }
            } catch (ignored: Exception) {
            }
            init
        }
        appLaunchMetrics?.setProcessStartTime(startElapsedRealtime)
        internal = this
    }

    /**
     * Saves the start and end of the whole task run that bootTaskStart measured.
     */
    private fun notifyAllTaskInitFinished(initTaskStartTime: Long, initTaskEndTime: Long) {
        appLaunchMetrics?.setInitTaskStartTime(initTaskStartTime)
        appLaunchMetrics?.setInitTaskEndTime(initTaskEndTime)
    }

    /**
     * Dropping the builder turns every later recording call into a no-op.
     */
    private fun release() {
        appLaunchMetrics = null
    }

    /**
     * Unlike the other methods here, this is not part of Api. It appends one Task entry per call,
     * so calling it twice adds a duplicate entry.
     */
    fun notifySingleTaskInitFinished(
        description: String,
        initTaskStartTime: Long,
        initTaskEndTime: Long
    ) {
        taskCompleteBlockIn?.invoke(description, initTaskStartTime, initTaskEndTime)
        appLaunchMetrics?.addInitTaskList(
            SAppLaunchModel.Task.newBuilder().setDescription(description).setStartTime(initTaskStartTime)
                .setEndTime(initTaskEndTime)
        )
    }

    /**
     * Returns null once the builder has been released.
     */
    override val taskList: List<SAppLaunchModel.Task>?
        get() {
            return appLaunchMetrics?.initTaskListList
        }

    override fun setSingeTaskCompleteBlock(block: ((String, endTime: Long, startTime: Long) -> Unit)?) {
        taskCompleteBlockIn = block
    }

    /**
     * Appends the given tasks after any already recorded, under the lock.
     */
    override fun addExtList(taskList: List<SAppLaunchModel.Task>) {
        synchronized(lock) {
            appLaunchMetrics?.addAllInitTaskList(taskList)
        }
    }

    /**
     * The order of steps is: store the flags, build the context once, submit every task, start the
     * manager, save its time window, release the manager. Calling with isWaitTaskFinish false may
     * leave the saved window incomplete, depending on TaskManager.
     */
    override fun bootTaskStart(
        app: Application,
        isDebug: Boolean,
        hasUserAgree: Boolean,
        threadExtName: String,
        isWaitTaskFinish: Boolean,
        startBlock: ((TaskManagerStartContext) -> Unit)?,
    ) {
        // Ensures the tasks run at most once after agreement has been given.
        if (hasUserAgreeInternal) {
            return
        }
        isDebugInternal = isDebug
        appInternal = app
        hasUserAgreeInternal = hasUserAgree
        isMainProcessInternal = TaskUtils.isMainProcess(app)
        // Without agreement nothing is measured. Because appLaunchMetrics is never rebuilt, later
        // calls record nothing either.
        if (!hasUserAgree) {
            appLaunchMetrics = null
        }
        if (globalContext == null) {
            globalContext = TaskManagerStartContext()
            if (startBlock != null) {
                globalContext?.apply { startBlock(this) }
            }
        }
        val taskManager = TaskManager(isDebugInternal, threadExtName)
        // globalContext cannot be null here, because the block above has just assigned it if it
        // was missing.
        for (task in globalContext!!.tasks) {
            taskManager.submit(task)
        }
        taskManager.start(
            isMainProcessInternal,
            hasUserAgreeInternal,
            isDebugInternal,
            internal,
            isWaitTaskFinish
        )
        notifyAllTaskInitFinished(
            taskManager.startTime,
            taskManager.endTime,
        )
        taskManager.release()
        // Without agreement the context is kept, so a repeat call with agreement runs the same
        // tasks.
        if (hasUserAgree) {
            globalContext = null
        }
    }

    /**
     * Every mark method follows the same pattern: it stamps the current elapsedRealtime only if
     * the field is still 0, so only the first call counts. Nothing is recorded if the builder has
     * been released.
     */
    override fun markApplicationStartTime() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.applicationStartTime == 0L) {
                appLaunchMetrics!!.setApplicationStartTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markApplicationEndTime() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.applicationEndTime == 0L) {
                appLaunchMetrics!!.setApplicationEndTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markSplashEndTimeForAndroid() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.splashEndForAndroid == 0L) {
                appLaunchMetrics!!.setSplashEndForAndroid(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markFirstFrameRenderEndTime() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.firstFrameRenderEndTime == 0L) {
                appLaunchMetrics!!.setFirstFrameRenderEndTime(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markFirstInteractiveTime() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.firstInteractiveTime == 0L) {
                appLaunchMetrics!!.setFirstInteractiveTime(SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * Unlike the mark methods, this overwrites any earlier offset.
     */
    override fun setLaunchOffsetTime(offset: Long) {
        if (appLaunchMetrics != null) {
            appLaunchMetrics!!.setLaunchOffsetTime(offset)
        }
    }

    override fun markExtTryShow() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extTryShow == 0L) {
                appLaunchMetrics!!.setExtTryShow(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtMainOnCreate() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extMainOnCreate == 0L) {
                appLaunchMetrics!!.setExtMainOnCreate(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtMainDoLogin() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extMainDoLogin == 0L) {
                appLaunchMetrics!!.setExtMainDoLogin(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtMainInitViewsAndEvents() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extMainInitViewsAndEvents == 0L) {
                appLaunchMetrics!!.setExtMainInitViewsAndEvents(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtLoadRenderSplash() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extLoadRenderSplash == 0L) {
                appLaunchMetrics!!.setExtLoadRenderSplash(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtMainDoHeavenInit() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extMainDoHeavenInit == 0L) {
                appLaunchMetrics!!.setExtMainDoHeavenInit(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtMainDoHeavenRunning() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extMainDoHeavenRunning == 0L) {
                appLaunchMetrics!!.setExtMainDoHeavenRunning(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdApiSuccess() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extAdApiSuccess == 0L) {
                appLaunchMetrics!!.setExtAdApiSuccess(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdLoadSuccess() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extAdLoadSuccess == 0L) {
                appLaunchMetrics!!.setExtAdLoadSuccess(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdShowUIStart() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extAdShowUIStart == 0L) {
                appLaunchMetrics!!.setExtAdShowUIStart(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdShowUIEnd() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extAdShowUIEnd == 0L) {
                appLaunchMetrics!!.setExtAdShowUIEnd(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdComplete() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extAdComplete == 0L) {
                appLaunchMetrics!!.setExtAdComplete(SystemClock.elapsedRealtime())
            }
        }
    }

    override fun markExtAdFailed() {
        if (appLaunchMetrics != null) {
            if (appLaunchMetrics!!.extAdFailed == 0L) {
                appLaunchMetrics!!.setExtAdFailed(SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * Sets a flag rather than a time; repeated calls have no further effect.
     */
    override fun markExtAdHasShow() {
        appLaunchMetrics?.setExtAdHasShow(true)
    }

    /**
     * Sends metrics only in a non-debug build in the main process. In every path the builder is
     * released afterwards, so this works once; later calls send nothing.
     */
    override fun startReportAppLaunchMetrics(report: IAppLaunchReport?) {
        if (isDebugInternal && appLaunchMetrics != null) {
            val metrics = appLaunchMetrics!!
            // Debug timing summaries; they are built but not output anywhere.
            "进程开始 -> Application 开始 = ${metrics.applicationStartTime - metrics.processStartTime} ms"
            "Application 开始 -> Application 结束 = ${metrics.applicationEndTime - metrics.applicationStartTime} ms"
            "Application 结束 -> Splash 结束 = ${metrics.splashEndForAndroid - metrics.applicationEndTime} ms"
            "    所有 Task 执行完成 = ${metrics.initTaskEndTime - metrics.initTaskStartTime} ms"
            metrics.annotationMethodListList.forEach {
                "    Core - ${it.methodName} = ${it.costTime} ms"
            }
            metrics.initTaskListList.forEach {
                "    Task - ${it.description} = ${it.endTime - it.startTime} ms"
            }
            "Splash 结束 -> 首帧 = ${metrics.firstFrameRenderEndTime - metrics.splashEndForAndroid} ms"
            "进程开始 -> 首帧 = ${metrics.firstFrameRenderEndTime - metrics.processStartTime} ms"
        }
        if (appLaunchMetrics != null && !isDebugInternal) {
            var isStart = true
            // A secondary process drops its metrics without reporting them.
            if (appInternal != null && !TaskUtils.isMainProcess(appInternal!!)) {
                isStart = false
            }
            if (!isStart) {
                release()
                return
            }
            // The whole builder is serialized to protobuf bytes under the "AppLaunchMonitor" name.
            // Passing a null report still releases the metrics.
            report?.start("AppLaunchMonitor", appLaunchMetrics!!.build().toByteArray())
            release()
            return
        }
        // Reached in debug builds or when the builder is already gone.
        release()
    }

    /**
     * Appends one cost entry per call under the lock; the same name may appear more than once.
     */
    override fun addMethodCostTime(methodName: String, costTime: Long) {
        synchronized(lock) {
            appLaunchMetrics?.addAnnotationMethodList(
                AnnotationMethod.newBuilder().setMethodName(methodName).setCostTime(costTime)
            )
        }
    }
}
