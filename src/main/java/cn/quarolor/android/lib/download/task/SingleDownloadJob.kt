/*
 * Wraps one DownloadTask as a queued job. build copies the url, listener and option fields into
 * the task, taking md5 from the option itself. start drops the job if the task is missing or if
 * permissions are required but not granted, and otherwise asks Downloader to run the queue.
 * startTask schedules the download after option.delay in SERIAL mode, and checkJobStatus advances
 * the queue whenever the task reports back.
 */
package cn.quarolor.android.lib.download.task

import android.annotation.SuppressLint
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.quarolor.android.lib.download.util.logE
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

class SingleDownloadJob : Job() {

    private var needCheckPermission = false

    var task: DownloadTask? = null

    private var option = DownloadOption.defaultOption()

    private var jobPriority = JobPriority.NORMAL

    override fun getPriority(): JobPriority {
        return option.priority
    }

    fun build(url: String, option: DownloadOption?, listener: DownloadListener? = null): SingleDownloadJob {
        option?.let {
            this.option = it
            jobPriority = it.priority
        }
        task = DownloadTask().apply {
            taskUrl = url
            // Unlike the multi job, the checksum comes from the option rather than from a per-URL
            // value.
            md5 = option?.md5
            this.listener = listener
            option?.let {
                saveDir = it.saveDir
                fileName = it.fileName
                pointDigit = it.pointDigit
                this@SingleDownloadJob.needCheckPermission = it.needCheckPermission
                callbackOnUIThread = it.callbackOnUIThread
            }
        }
        return this
    }

    override fun start() {
        if (task == null) {
            this.removeJob()
            Downloader.instance.hideLoading()
            logE("任务异常")
            return
        }
        if (needCheckPermission && !checkPermission()) {
            Downloader.instance.hideLoading()
            this.removeJob()
            return
        }
        Downloader.instance.startJob()
    }

    @SuppressLint("CheckResult")
    override fun startTask() {
        super.startTask()
        // A null delay runs the download with a 0 ms delay, and the option is set to SERIAL before
        // being passed to the task.
        LightExecutor.executeDelay(object : MateRunnable("DownloadSingleJob") {
            override fun execute() {
                task?.start(this@SingleDownloadJob, option.apply { downloadMode = DownloadMode.SERIAL })
            }
        }, option.delay ?: 0L)
    }

    /**
     * With only one task there is nothing to track, so any report, whatever the task's state,
     * hides loading and moves the queue on.
     */
    override fun checkJobStatus(task: DownloadTask) {
        Downloader.instance.hideLoading()
        Downloader.instance.startJob()
    }

}
