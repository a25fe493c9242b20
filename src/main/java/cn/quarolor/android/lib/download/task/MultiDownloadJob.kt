/*
 * Runs several DownloadTasks in parallel as one job. build turns each CustomUrl into a task that
 * uses the job's DownloadOption. start rejects an empty list or missing permissions, and otherwise
 * hands control to Downloader. startTask submits every task to the IO executor in PARALLEL mode.
 * Each task reports back through checkJobStatus, which drops finished tasks and, once none remain,
 * hides loading and lets Downloader start the next job.
 */
package cn.quarolor.android.lib.download.task

import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.quarolor.android.lib.download.util.logE
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

class MultiDownloadJob : Job() {

    var tasks = mutableListOf<DownloadTask>()

    private var needCheckPermission = false

    internal var option = DownloadOption.defaultOption()

    private var jobPriority = JobPriority.NORMAL

    override fun getPriority(): JobPriority {
        return option.priority
    }

    fun build(urls: List<CustomUrl>, option: DownloadOption?): MultiDownloadJob {
        option?.let {
            this.option = it
            jobPriority = it.priority
        }

        urls.forEach { url ->
            tasks.add(DownloadTask().apply {
                taskUrl = url.url ?: ""
                md5 = url.md5
                listener = url.listener
                // Without an option only url, md5 and listener are set, and saveDir, fileName and
                // the other fields keep the DownloadTask defaults.
                option?.let {
                    saveDir = it.saveDir
                    // A per-URL name takes precedence, otherwise the task's own getFilename()
                    // supplies one.
                    fileName = url.fileName ?: getFilename()
                    pointDigit = it.pointDigit
                    this@MultiDownloadJob.needCheckPermission = it.needCheckPermission
                    callbackOnUIThread = it.callbackOnUIThread
                }
            })
        }

        return this
    }


    override fun start() {
        if (tasks.isNullOrEmpty()) {
            Downloader.instance.hideLoading()
            this.removeJob()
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

    override fun startTask() {
        super.startTask()

        // Iterates over a copy because checkJobStatus removes finished tasks from the list while
        // submission may still be in progress.
        tasks.toList().forEach {
            LightExecutor.executeIO(object : MateRunnable("DownloadMultiJob") {
                override fun execute() {
                    // The same option instance is switched to PARALLEL and shared by every task.
                    it.start(this@MultiDownloadJob, option.apply { downloadMode = DownloadMode.PARALLEL })
                }
            })
        }
    }

    override fun checkJobStatus(task: DownloadTask) {
        // An unfinished task stays in the list, so the job only advances the queue once the last
        // task has finished.
        if (task.taskFinish) {
            tasks.remove(task)
        }
        if (tasks.isNullOrEmpty()) {
            Downloader.instance.hideLoading()
            Downloader.instance.startJob()
        }
    }

}
