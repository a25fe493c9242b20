/*
 * Collects a list of CustomUrl entries and an optional DownloadOption, then builds one
 * MultiDownloadJob for them.
 */
package cn.quarolor.android.lib.download.builder

import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.MultiDownloadJob
import java.io.Serializable

class MultiDownloadBuilder constructor(private val urls: MutableList<CustomUrl>) : BaseBuilder(),Serializable {

    /**
     * Null until config is called.
     */
    private var option: DownloadOption? = null

    override fun build(): MultiDownloadJob {
        val job = MultiDownloadJob().build(urls, option)
        // Only queued here; it runs once Downloader.startJob picks it.
        Downloader.instance.offerJob(job)
        return job
    }

    override fun config(option: DownloadOption): MultiDownloadBuilder {
        this.option = option
        return this
    }
}
