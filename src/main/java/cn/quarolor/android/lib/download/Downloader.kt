/*
 * Keeps one shared download coordinator: three priority queues of jobs, a shared OkHttpClient and
 * the current loading dialog. Builders hand jobs in through offerJob, startJob takes and starts
 * the next one, and removeJob and clearAllJob cancel jobs as they drop them.
 */
package cn.quarolor.android.lib.download

import androidx.fragment.app.DialogFragment
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.builder.MultiDownloadBuilder
import cn.quarolor.android.lib.download.builder.SingleDownloadBuilder
import cn.quarolor.android.lib.download.dialog.DefaultLoading
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.quarolor.android.lib.download.task.Job
import cn.quarolor.android.lib.download.task.MultiDownloadJob
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.OkHttpClient

class Downloader {

    companion object {
        /**
         * Created on first access; Kotlin's default lazy is synchronized, so all threads get the
         * same instance.
         */
        val instance by lazy { Downloader() }
    }

    private constructor()

    private var loading: DialogFragment? = null

    fun setLoading(fragment: DialogFragment?) {
        // A null argument stores DefaultLoading.instance, matching the dialog that
        // BaseBuilder.loading shows when no custom one is given.
        loading = fragment ?: DefaultLoading.instance
    }

    private val lowJobs: LinkedBlockingQueue<Job> by lazy { LinkedBlockingQueue<Job>() }
    private val normalJobs: LinkedBlockingQueue<Job>  by lazy { LinkedBlockingQueue<Job>() }
    private val highJobs: LinkedBlockingQueue<Job>  by lazy { LinkedBlockingQueue<Job>() }

    val httpClient: OkHttpClient by lazy { OkHttpClient() }

    fun clearAllJob() {
        lowJobs.forEach {
            it.cancel()
        }
        lowJobs.clear()

        normalJobs.forEach {
            it.cancel()
        }
        normalJobs.clear()

        highJobs.forEach {
            it.cancel()
        }
        highJobs.clear()
    }

    fun hideLoading() {
        // Does nothing if setLoading was never called.
        loading?.dismiss()
    }

    fun offerJob(job: Job) {
        when(job.getPriority()) {
            JobPriority.LOW -> lowJobs.offer(job)
            JobPriority.NORMAL -> normalJobs.offer(job)
            JobPriority.HIGH -> highJobs.offer(job)
        }
    }

    fun removeJob(job: Job) {
        job.cancel()
        when(job.getPriority()) {
            JobPriority.LOW -> lowJobs.remove(job)
            JobPriority.NORMAL -> normalJobs.remove(job)
            JobPriority.HIGH -> highJobs.remove(job)
        }
    }

    fun startJob() {
        // Starts at most one job per call, taking it off its queue; with jobs in normal and low,
        // the normal one runs first. With all queues empty, job is null and nothing starts.
        val job = highJobs.poll() ?: normalJobs.poll() ?: lowJobs.poll()
        when(job) {
            is SingleDownloadJob ->  job.startTask()
            is MultiDownloadJob ->job.startTask()
        }
    }

    fun url(url: String): SingleDownloadBuilder {
        return SingleDownloadBuilder(url)
    }

    fun urls(urls: MutableList<CustomUrl>): MultiDownloadBuilder {
        return MultiDownloadBuilder(urls)
    }

}
