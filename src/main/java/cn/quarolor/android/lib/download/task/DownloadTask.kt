/*
 * Downloads one URL into a file through OkHttp, optionally resuming from the bytes already on
 * disk, and reports progress and the outcome to a DownloadListener. start may finish early on a
 * matching local file; otherwise it enqueues a request whose callback writes the body, checks the
 * MD5, sets taskFinish and then calls job.checkJobStatus. Failures go through preRetry, which
 * either calls start again on the same instance after 500 ms or ends in onDownloadFailed.
 * retryCount and taskFinish therefore carry over from one attempt to the next.
 */
package cn.quarolor.android.lib.download.task

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.Size
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.MateDownload
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.util.Eventor
import cn.quarolor.android.lib.download.util.Util
import cn.quarolor.android.lib.download.util.checkCallbackThread
import cn.quarolor.android.lib.download.util.ifSameValidFile
import cn.quarolor.android.lib.download.util.logD
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import kotlin.math.pow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The id, equality and hash all come from taskUrl, so two tasks with the same URL are equal even
 * when fileName or pointDigit differ.
 */
class DownloadTask: Task() {
    /**
     * With the limit at 1, a task makes at most two attempts: the first start and one delayed
     * retry from preRetry.
     */
    companion object {
        /**
         * 最大重试次数
         */
        const val MAX_RERTY_COUNT = 1
    }

    /**
     * 下载任务监听器
     */
    var listener: DownloadListener? = null

    /**
     * 已重新次数
     */
    var retryCount = 0

    /**
     * 任务是否结束
     */
    var taskFinish = false

    /**
     * 下载地址
     */
    var taskUrl = ""

    /**
     * 文件名称, 决定存储名
     */
    var fileName = ""

    /**
     * 文件下载目录
     */
    var saveDir = ""

    /**
     * 进度回调是否在UI线程，默认在UI回调
     */
    var callbackOnUIThread = true

    /**
     * md5 校验
     */
    var md5: String? = ""

    /**
     * 进度百分比小数点几位
     */
    @Size(max = 10, min = 0)
    var pointDigit = 2

    /**
     * 是否是重试操作
     */
    private val isRetry: Boolean
        get() = MateDownload.canRetry && retryCount > 0

    override fun getUrl(): String = taskUrl

    /**
     * An empty fileName falls back to a name that Util generates from taskUrl, and that name
     * becomes the target file's name inside the save directory.
     */
    override fun getFilename(): String = if (TextUtils.isEmpty(fileName)) {
            Util.generateNameByUrl(taskUrl)
        } else fileName

    override fun getId(): String = Util.generateIdByUrl(taskUrl)

    override fun equals(other: Any?): Boolean {
        return other is DownloadTask && getId() == other.getId() && getUrl() == other.getUrl()
    }

    /**
     * Uses taskUrl only, as equals compares the id and url and both of those come from taskUrl.
     */
    override fun hashCode(): Int {
        return taskUrl.hashCode()
    }

    /**
     * 开始下载任务
     */
    fun start(job: Job, option: DownloadOption) {
        // 本地查找
        if (option.checkLocalSameFile) {
            // This local lookup runs before the empty-URL check below, and a hit makes no network
            // request at all.
            val file: File? = Util.findFileByUrl(this)
            // 文件存在且校验大小
            if (file != null && file.isFile && file.ifSameValidFile()) {
                //MD5校验
                if (Util.checkMd5Equals(file, md5)) {
                    logD("文件已存在")
                    // The job is told the task is finished before the listener hears of success.
                    taskFinish = true
                    job.checkJobStatus(this)
                    option.preCheckListener?.checkFileState(true, file)
                    checkCallbackThread {
                        listener?.onDownloadSuccess(file)
                    }
                    return
                }

                //MD5不同，删除本地文件
                file.delete()
                // The file that failed the MD5 check has been deleted, so it cannot be resumed
                // from.
                option.preCheckListener?.checkFileState(false, null)
            } else {
                option.preCheckListener?.checkFileState(false, null)
            }
        }
        // An empty URL fails at once with code 4 and skips preRetry, so it is never retried.
        if (TextUtils.isEmpty(taskUrl)) {
            logD("url is null")
            taskFinish = true
            job.checkJobStatus(this)
            onDownloadFailed(job, 4, "url is null")
            return
        }
        Eventor.onEvent("pef", "Download_Start", "url", taskUrl, "type", "file", "retry", isRetry.toString())
        // The directory comes from option.saveDir, not from this task's saveDir field.
        val dirFile = File(option.saveDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val targetFile = File(dirFile, getFilename())
        listener?.downloadUrl(taskUrl)
        // Asking for identity encoding keeps contentLength equal to the number of bytes written to
        // disk, which the offset and progress arithmetic rely on.
        val builder: Request.Builder = Request.Builder()
            .url(taskUrl)
            .addHeader("Accept-Encoding", "identity")
        // The current file length is the resume point. For example, a 3000-byte partial file sends
        // "Range: bytes=3000-", and a missing file sends "bytes=0-".
        val startLen: Long = targetFile.length()
        if (option.breakpoint) {
            builder.addHeader("Range", "bytes=$startLen-")
        }
        val request: Request = builder.build()
        // start returns before any data arrives, and everything in this callback runs later on an
        // OkHttp thread.
        Downloader.instance.httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network-level failure retries with code 0.
                preRetry(job, option, 0, "request failed")
            }

            override fun onResponse(call: Call, response: Response) {
                val totalLen: Long
                var body: ResponseBody? = response.body()
                // A 200 answer to a ranged request carries the whole file, which is written from
                // the start.
                val offset = if (option.breakpoint && response.code() != 200) startLen else 0L
                // Example: startLen 3000 and a 206 answer with contentLength 7000 give offset 3000
                // and totalLen 10000. A 200 answer to the same request gives offset 0 and totalLen
                // 7000.
                totalLen = (body?.contentLength() ?: 0L) + offset
                // The size is stored before any status check, so it is also recorded for 416 and
                // error answers.
                Util.saveFileSize(targetFile, totalLen)
                // A 416 answer to a ranged request is treated as the file already being complete.
                // The file is only verified against its size and MD5, and it is never retried.
                if (option.breakpoint && response.code() == 416 && targetFile.exists() && targetFile.ifSameValidFile()) {
                    if (Util.checkMd5Equals(targetFile, md5)) {
                        option.preCheckListener?.checkFileState(true, targetFile)
                        checkCallbackThread {
                            listener?.onDownloadSuccess(targetFile)
                        }
                        taskFinish = true
                        job.checkJobStatus(this@DownloadTask)
                    } else {
                        targetFile.delete()
                        onDownloadFailed(job, 1, "file md5 is not equals")
                    }
                    response.close()
                    return
                }
                // Any other non-2xx status retries with code 0.
                if (!response.isSuccessful) {
                    response.close()
                    preRetry(job, option, 0, "request failed")
                    return
                }
                // A zero or negative total fails with code 1 and is not retried.
                if (totalLen <= 0) {
                    response.close()
                    onDownloadFailed(job, 1, "file size is invalid")
                    return
                }
                checkCallbackThread {
                    listener?.onDownloadStart(totalLen)
                }
                // The buffer holds 2^bufSizePower bytes; for example, a power of 13 gives 8192.
                val buf = ByteArray(2.0.pow(option.bufSizePower.toDouble()).toInt())
                var inputStream: InputStream? = null
                var fileOS: FileOutputStream? = null
                var randomAccess: RandomAccessFile? = null
                try {
                    inputStream = body?.byteStream()
                    if (inputStream == null) {
                        targetFile.delete()
                        preRetry(job, option, 3, "response is invalid")
                        return
                    }
                    // Exactly one stream is opened. Offset 0 truncates the file, while a resume
                    // seeks to offset and overwrites from there, so each chunk below is written
                    // once.
                    if (offset == 0L) {
                        fileOS = FileOutputStream(targetFile, false)
                    } else {
                        randomAccess = RandomAccessFile(targetFile, "rw")
                        randomAccess.seek(offset)
                    }
                    var readLen = 0
                    var downloadedLen = offset
                    while (inputStream.read(buf).also { readLen = it } != -1
                    ) {
                        fileOS?.write(buf, 0, readLen)
                        randomAccess?.write(buf, 0, readLen)
                        downloadedLen += readLen.toLong()
                        // downloadedLen is capped at totalLen before formatting, so the value
                        // passed on never exceeds the announced size.
                        val progress = Util.formatFloatByPointDigit(
                            minOf(downloadedLen.toFloat(), totalLen.toFloat()),
                            totalLen,
                            pointDigit
                        )
                        if (job.isValid()) {
                            checkCallbackThread{
                                listener?.onDownloading(progress, downloadedLen)
                            }
                        } else {
                            // Cancelling the call makes later reads fail. The exception reaches
                            // the catch block, where an invalid job ends the task without a
                            // failure callback.
                            call.cancel()
                        }
                    }// 循环写数据
                    // This check runs after the whole body has been read. A mismatch deletes the
                    // file and fails with code 1, with no retry.
                    if (Util.checkMd5Equals(targetFile, md5)) {
                        checkCallbackThread{
                            listener?.onDownloadSuccess(targetFile)
                        }
                    } else {
                        targetFile.delete()
                        onDownloadFailed(job, 1, "file md5 is not equals")
                    }
                    fileOS?.flush()
                    // taskFinish is set on both the success path and the MD5-failure path before
                    // the job is told.
                    taskFinish = true
                    job.checkJobStatus(this@DownloadTask)
                } catch (e: Exception) {
                    // A job that is no longer valid ends the task without calling the listener and
                    // without sending an event.
                    if (!job.isValid()) {
                        taskFinish = true
                        job.checkJobStatus(this@DownloadTask)
                        return
                    }
                    // Other errors delete the partial file, so a retry starts from zero bytes and
                    // does not resume.
                    targetFile.delete()
                    preRetry(job, option, 2, "download failed")
                } finally {
                    // Each close is wrapped on its own, so a failing close cannot skip the other
                    // two.
                    runCatching {
                        inputStream?.close()
                    }
                    runCatching {
                        fileOS?.close()
                    }
                    runCatching {
                        randomAccess?.close()
                    }
                }
            }
        })
    }

    /**
     * 失败预处理，重试
     *
     * @param job Job
     * @param failedCode 失败原因
     * @param msg 状态描述信息
     */
    @SuppressLint("CheckResult")
    private fun preRetry(job: Job, option: DownloadOption, failedCode: Int, msg: String) {
        // Retrying needs the global flag and a count below MAX_RERTY_COUNT. retryCount is raised
        // before the delayed start, so isRetry already reads true in that attempt's start event.
        if (MateDownload.canRetry && retryCount < MAX_RERTY_COUNT) {
            retryCount++
            LightExecutor.executeDelay(object : MateRunnable("mateDownload_retry") {
                override fun execute() {
                    this@DownloadTask.start(job, option)
                }
            }, 500)
        } else {
            // Once retries are used up or disabled, the task fails with the code that the caller
            // passed in.
            onDownloadFailed(job, failedCode, msg)
        }
    }

    /**
     * 任务失败
     *
     * @param job Job
     * @param failedCode 失败原因
     * @param msg 状态描述信息
     */
    private fun onDownloadFailed(job: Job, failedCode: Int, msg: String) {
        // The order is: mark the task finished, tell the job, notify the listener, and only then
        // send the failure event.
        taskFinish = true
        job.checkJobStatus(this)
        checkCallbackThread {
            listener?.onDownloadFailed(failedCode, msg)
        }
        Eventor.onEvent(
            "pef", "Download_Failed",
            "url", taskUrl,
            "type", "file",
            "msg", msg,
            "retry", isRetry.toString()
        )
    }
}
