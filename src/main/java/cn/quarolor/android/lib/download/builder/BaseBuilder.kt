/*
 * Common base for download builders: subclasses store options and build a queued Job, while
 * loading shows a dialog and registers it for Downloader.hideLoading.
 */
package cn.quarolor.android.lib.download.builder

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.dialog.DefaultLoading
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.Job

abstract class BaseBuilder {

    /**
     * 配置loading
     */
    fun loading(fragmentManager: FragmentManager, loading: DialogFragment? = null): BaseBuilder {
        Downloader.instance.setLoading(loading)
        // show returns Unit, so the default dialog is shown only when no custom one was given.
        loading?.show(fragmentManager, "CustomLoading") ?: DefaultLoading.instance.show(fragmentManager)
        return this
    }

    /**
     * 构建任务
     */
    abstract fun build(): Job

    /**
     * 添加配置
     */
    abstract fun config(option: DownloadOption): BaseBuilder
}
