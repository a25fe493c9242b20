/*
 * Collects one address, an optional DownloadOption and an optional listener, then builds a
 * SingleDownloadJob and queues it by priority in the shared Downloader.
 */
package cn.quarolor.android.lib.download.builder

import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import java.io.Serializable

class SingleDownloadBuilder constructor(private val url: String = "") : BaseBuilder(),Serializable {

    private var option: DownloadOption? = null

    /**
     * Null unless listener() is called.
     */
    private var listener: DownloadListener? = null

    fun listener(listener: DownloadListener?): SingleDownloadBuilder {
        this.listener = listener
        return this
    }

    override fun build(): SingleDownloadJob {
        val job = SingleDownloadJob().build(url, option, listener)
        // Queued, not started: Downloader.startJob must be called, and every build call queues a
        // new job.
        Downloader.instance.offerJob(job)
        return job
    }

    override fun config(option: DownloadOption): SingleDownloadBuilder {
        this.option = option
        return this
    }
}
