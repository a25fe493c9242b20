/*
 * Library entry point: init must run before context(), which otherwise throws on the unset
 * lateinit field; builder() exposes the shared Downloader, and cancel drops one job or, with null,
 * all queued jobs.
 */
package cn.quarolor.android.lib.download

import android.app.Application
import android.content.Context
import cn.quarolor.android.lib.download.task.Job

object MateDownload {

    private lateinit var mApplication: Application

    @JvmStatic
    var canRetry: Boolean = true

    fun init(application: Application) {
        mApplication = application
    }

    fun context(): Context {
        return mApplication
    }

    fun builder() = Downloader.instance

    fun cancel(job: Job? = null) {
        job?.let {
            Downloader.instance.removeJob(job)
        } ?: Downloader.instance.clearAllJob()
    }
}
