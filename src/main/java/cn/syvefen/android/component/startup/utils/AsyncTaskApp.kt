/*
 * Runs startup work on LightExecutor threads and holds back tasks flagged to wait for agreement
 * until afterAgree is called. startUp stores the agreement state, then queues each task through
 * startInAsync. startInAsync either starts the task at once via startTask or parks its TaskConfig
 * in shouldAgreeList. startTask wraps the runnable in a MateRunnable that records its thread and
 * timing, which are logged in debug builds.
 */
package cn.syvefen.android.component.startup.utils

import android.app.Application
import android.os.SystemClock

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.conts.RunType
import cn.syvefen.lib.executors.run.task.MateRunnable

import com.quarolor.slmediasdkandroid.SLMedia

import kotlin.jvm.JvmStatic

object AsyncTaskApp {
    /**
     * TaskConfig keeps identity equality, so every parked config is a separate entry; iteration
     * order is not insertion order, and entries remain after afterAgree runs them.
     */
    val shouldAgreeList = HashSet<TaskConfig>()
    var isAgree = false
    /**
     * Mutable record per task; threadName, startTime and endTime are filled in on the worker
     * thread while the task runs.
     */
    class TaskConfig {
        var taskName = ""
        var runType = RunType.IO
        var runnable: Runnable? = null
        var startTime = 0L
        var endTime = 0L
        var threadName = ""
    }
    @JvmStatic
    fun startUp(app: Application, isCurrentProcess: Boolean, isAgree: Boolean) {
        // Must be set before the startInAsync calls below, which read it to decide whether
        // agreement-bound tasks run now.
        this.isAgree = isAgree
        //不需要同意隐私，且必须要切换去耗时线程的
        startInAsync(
            "RecCacheList",
            RunType.IO,
            false
        ) {
        }
        //需要同意隐私，且必须要切换去耗时线程的
        startInAsync(
            "SolibJson",
            RunType.IO,
            true
        ) {
            SLMedia.init(StableSolibUtils.getStableSoUnzipPath(null), DataCenter.isGooglePlay())
            // The face bundle and so-json setup run only when DataCenter.isGooglePlay() is false,
            // after SLMedia is initialised.
            if (!DataCenter.isGooglePlay()) {
                FaceUBundleUtils.init()
                StableSolibUtils.initSoJson()
            }
        }

        //需要同意隐私，且必须要切换去耗时线程的
        startInAsync(
            "fastLoginInitTaskRef",
            RunType.IO,
            true
        ) {
            RingRouter.instance().service(ILoginService::class.java)!!.preGetPhone()
        }
        //不需要同意隐私，且必须要切换去耗时线程的
        startInAsync(
            "initChatModule",
            RunType.IO,
            false
        ) {
            TaskAppHelper.initChatModule(app)
        }

    }

    private fun logTask(config: TaskConfig) {
        if (!AppBuildConfig.DEBUG) {
            return
        }
        NativeUtil.log("asyncTaskName: ${config.taskName} cost: ${config.endTime - config.startTime}, startTime: ${config.startTime}, " +
                "endTime: ${config.endTime} at thread: ${config.threadName}")
    }


    private fun startInAsync(taskName: String, runType: RunType, wait2Agree: Boolean, runnable: Runnable) {
        // Example: with isAgree false, a task with wait2Agree true is parked, while one with
        // wait2Agree false starts immediately.
        if (isAgree || !wait2Agree) {
            startTask(TaskConfig().apply {
                this.taskName = taskName
                this.runType = runType
                this.runnable = runnable
            })
        } else {
            shouldAgreeList.add(TaskConfig().apply {
                this.taskName = taskName
                this.runType = runType
                this.runnable = runnable
            })
        }
    }

    private fun startTask(taskConfig: TaskConfig) {
        taskConfig.runnable ?: return
        val runnable = object : MateRunnable(taskConfig.taskName) {
            override fun execute() {
                taskConfig.threadName = Thread.currentThread().name
                // elapsedRealtime is monotonic, so the logged cost is unaffected by wall-clock
                // changes; if the runnable throws, endTime and the log are skipped.
                taskConfig.startTime = SystemClock.elapsedRealtime()
                taskConfig.runnable?.run()
                taskConfig.endTime = SystemClock.elapsedRealtime()
                logTask(taskConfig)
            }
        }
        LightExecutor.execute(runnable, taskConfig.runType)
    }

    fun afterAgree() {
        isAgree = true
        // Entries are not removed, so a second afterAgree call starts every parked task again.
        shouldAgreeList.forEach {
            startTask(it)
        }
    }

}
