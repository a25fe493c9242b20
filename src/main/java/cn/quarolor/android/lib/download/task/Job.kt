/*
 * Base type for download jobs that Downloader queues. A subclass builds its DownloadTask or tasks,
 * and start() checks them before asking Downloader to run the queue. startTask() is where the
 * downloads are actually launched. jobState starts as DEFAULT, becomes STARTED in startTask and
 * CANCEL in cancel, and isValid is true only while it is STARTED.
 */
package cn.quarolor.android.lib.download.task

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.quarolor.android.lib.download.strategy.JobState
import cn.quarolor.android.lib.download.util.logE
import java.io.Serializable

abstract class Job : Serializable {

    private var jobState = JobState.DEFAULT

    abstract fun checkJobStatus(task: DownloadTask)

    abstract fun start()

    open fun getId(): Int = 0

    /**
     * Hands removal to the Downloader singleton, which owns the job queue.
     */
    open fun removeJob() {
        Downloader.instance.removeJob(this)
    }

    abstract fun getPriority(): JobPriority

    /**
     * Subclasses call super first, so the job is marked STARTED before any task runs.
     */
    open fun startTask() {
        jobState = JobState.STARTED
    }

    open fun cancel() {
        jobState = JobState.CANCEL
    }

    fun isValid(): Boolean {
        return jobState == JobState.STARTED
    }

    private fun hasAllPermissions(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) {
            return false
        }

        // Before Android M, permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        for (p in permissions) {
            val result = ContextCompat.checkSelfPermission(context, p)
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * Asks for both external-storage read and write permissions, and returns false when no context
     * is available.
     */
    open fun checkPermission(): Boolean {
        if (!hasAllPermissions(MateDownload.context(), arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            logE("没有下载权限，请先获取后再试")
            return false
        }
        return true
    }
}
