/*
 * Extension helpers for the executor library: a queue monitor for thread pools, accessors that
 * read task metadata through LightHelper, a timing wrapper, file helpers and logging. The file and
 * timing helpers swallow I/O errors and return null instead of throwing. Logging posts to
 * LightExecutor.handler, so logHandler and the error report run later on that handler, not on the
 * caller's thread. Errors are reported only outside debug builds.
 */
package cn.syvefen.lib.executors.utils

import androidx.annotation.CheckResult
import androidx.annotation.WorkerThread

import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.MateExecutorConfig
import cn.syvefen.lib.executors.run.LightHelper
import cn.syvefen.lib.executors.run.MateThreadPriority
import cn.syvefen.lib.executors.run.base.ILightExecutor
import cn.syvefen.lib.executors.run.task.RunnableElement

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor

import org.jetbrains.annotations.Nls

@WorkerThread
internal fun ThreadPoolExecutor.monitorOverFlowList(poolName: String, runName: String, isSchedule: Boolean = false) {
    val queue = queue
    val sizeList = queue.size
    // Queues of ten or fewer tasks are never reported, even a full bounded queue of capacity ten.
    if (sizeList <= 10) return
    if (isSchedule) {
        // Scheduled pools with an unbounded maximum warn at 50 queued tasks, then return before
        // the load-rate check.
        if (maximumPoolSize == Int.MAX_VALUE) {//ScheduleThreadPoolExecutor 计划任务线程池，最大为int最大值类型
            if (sizeList >= 50) {
                loge("${if (isSchedule) "*scheduled* " else ""}queue maybe too much ---···> %s-pool-monitor %s, queue size %d"
                    .format(poolName, runName, sizeList))
                LightExecutor.monitorInfoHandler?.invoke("$runName queue maybe too much, queue size: $sizeList")
            }
            return
        }
    }
    // A scheduled pool with a finite maximum gets no check at all.
    if (isSchedule) return
    // Non-scheduled pools with an unbounded maximum use a higher threshold of 250.
    if (!isSchedule && maximumPoolSize == Int.MAX_VALUE) {//IO 密集型和纯计算密集型线程池，最大为int最大值类型
        if (sizeList >= 250) {
            loge("${if (isSchedule) "*scheduled* " else ""}queue maybe too much ---···> %s-pool-monitor %s, queue size %d"
                .format(poolName, runName, sizeList))
            LightExecutor.monitorInfoHandler?.invoke("$runName queue maybe too much, queue size: $sizeList")
        }
        return
    }
    if (queue is LinkedBlockingQueue<*>) { //还有空位的任务队列
        val remainingCapacity = queue.remainingCapacity()
        //本次任务添加到队列时，监控到的当前队列已有的任务数据，除以本次衣旧队列会达到的限制后的总的容量
        val queueLoadRate = sizeList * 1f / (sizeList + remainingCapacity)
        if (queueLoadRate > 0.9f) {
            loge("${if (isSchedule) "*scheduled* " else ""}queue maybe overflow ---···> %s-pool-monitor %s, queue load rate %.2f"
                .format(poolName, runName, queueLoadRate))
            LightExecutor.monitorInfoHandler?.invoke("$runName queue will overflow queue Load Rate: $queueLoadRate")
        }
    }
}

@CheckResult
fun Runnable.getThreadPriorityByString(): String? {
    return LightHelper.getRunnablePriorityByString(this@getThreadPriorityByString)
}

@CheckResult
fun Runnable.getThreadPriority(): MateThreadPriority? = LightHelper.getRunnablePriority(this)

@CheckResult
fun Runnable.getExtra(): Map<String, String>? = LightHelper.getRunnableExtra(this)

@CheckResult
fun Runnable.getCreateTime(): Long = LightHelper.getRunnableCreateTime(this)

@CheckResult
fun Runnable.getName() = LightHelper.getRunnableName(this)

@CheckResult
fun Runnable.isRx() = LightHelper.isRunnableRx(this)

@CheckResult
fun ThreadPoolExecutor.getOnRunTaskList(): List<RunnableElement>? {
    // Pools that do not implement ILightExecutor yield null rather than an empty list.
    return if (this is ILightExecutor) runningTaskList else null
}

@CheckResult
fun ThreadPoolExecutor.getWaitingTaskList(): List<RunnableElement>? = with(LightHelper) { this@getWaitingTaskList.waitingTaskList }

@CheckResult
fun Thread.getMateState() = when (state) {
    Thread.State.NEW -> "New"
    Thread.State.BLOCKED -> "Blocked"
    Thread.State.WAITING -> "Waiting"
    Thread.State.RUNNABLE -> "Runnable"
    Thread.State.TIMED_WAITING -> "TimeWaiting"
    Thread.State.TERMINATED -> "Terminated"
    else -> "UNKNOWN"
}

@CheckResult
fun <V> Callable<V>.getThreadPriority(): MateThreadPriority? = LightHelper.getCallablePriority(this)

@CheckResult
fun <V> Callable<V>.getName(): String? = LightHelper.getCallableName(this)

/**
 * With doLog false the body runs untimed. Otherwise nanoseconds are divided by 1,000,000, so
 * 2,500,000 ns logs as 2.50 millis. An exception from body propagates without any log.
 */
inline fun <T> Any.cost(info: String, doLog: Boolean, body: () -> T): T {
    if (!doLog) {
        return body()
    }
    val startTime = System.nanoTime()
    val result = body()
    val costTime = (System.nanoTime() - startTime) / 1000000f
    logi("\t$info Cost: %.2f millis\n\n".format(costTime))
    return result
}

inline fun <T> File.lock(body: () -> T): T? {
    var fileOutputStream: FileOutputStream? = null
    var channel: FileChannel? = null
    var fileLock: FileLock? = null
    var result: T? = null
    try {
        // Opening a FileOutputStream creates or truncates the file. The lock call then blocks
        // until an exclusive lock on it is held.
        fileOutputStream = FileOutputStream(this)
        channel = fileOutputStream.channel
        channel.lock().also { fileLock = it }
        // I/O and interrupt failures from opening, locking or body are swallowed and give null,
        // the same result as a body that returns null.
        result = body()
    } catch (e: FileNotFoundException) {
    } catch (e: IOException) {
    } catch (e: InterruptedException) {
    } finally {
        // Release, channel close and stream close are guarded separately, in that order, so one
        // failing still lets the rest run.
        try {
            fileLock?.release()
        } catch (e: IOException) {
        }
        try {
            channel?.close()
        } catch (e: IOException) {
        }
        try {
            fileOutputStream?.close()
        } catch (e: IOException) {
        }
    }
    return result
}

/**
 * The file is closed after body in every case, so it cannot be reused after this call. I/O
 * failures become null and are logged only when doLog is true.
 */
inline fun <T> RandomAccessFile.tryClose(doLog: Boolean, body: () -> T): T? {
    var result: T? = null
    try {
        result = body()
    } catch (e: FileNotFoundException) {
        if (doLog) {
            loge(throwable = e)
        }
    } catch (e: IOException) {
        if (doLog) {
            loge(throwable = e)
        }
    } finally {
        try {
            close()
        } catch (e: IOException) {
            if (doLog) {
                loge(throwable = e)
            }
        }
    }
    return result
}

fun Any.createRandomAccessFile(name: String, mode: String, doLog: Boolean): RandomAccessFile? {
    var randomAccessFile: RandomAccessFile? = null
    try {
        // An invalid mode, a file that cannot be opened or denied access all return null instead
        // of throwing.
        randomAccessFile = RandomAccessFile(name, mode)
    } catch (e: SecurityException) {
        if (doLog) {
            loge(throwable = e)
        }
    } catch (e: IllegalArgumentException) {
        if (doLog) {
            loge(throwable = e)
        }
    } catch (e: FileNotFoundException) {
        if (doLog) {
            loge(throwable = e)
        }
    }
    return randomAccessFile
}

fun Map<String, String>.log(tag: String, doLog: Boolean): Map<String, String> {
    if (!doLog) return this
    cost(tag, doLog) {
        logi("\t[$tag]:")
        forEach {
            // Keys are padded by tab count so values line up: under 8 characters gets three tabs,
            // 8 to 15 two, longer keys one.
            if (it.key.length < 8)
                logi("\t${it.key}\t\t\t: ${it.value}")
            else if (it.key.length < 16)
                logi("\t${it.key}\t\t: ${it.value}")
            else
                logi("\t${it.key}\t: ${it.value}")
        }
    }
    return this
}

fun reportError(throwable: Throwable) {
    // When no errorReportHandler is set, nothing happens.
    if (!MateExecutorConfig.isDebug) {
        LightExecutor.errorReportHandler?.invoke(throwable)
    }
}

fun Any.loge(
    @Nls info: String? = null,
    throwable: Throwable? = null,
    customTag: String = "AsyncLog-" + javaClass.simpleName,
    isReport: Boolean = false
) {
    // The default tag uses the receiver's class simple name. This passes 0 as the last argument
    // where logi passes 1.
    LightExecutor.handler.post {
        LightExecutor.logHandler?.invoke(customTag, info, throwable, 0)
        if (isReport) {
            // A throwable is wrapped together with the message, or an empty string if the message
            // is null. Text alone becomes an InfoTrackedError. Blank text with no throwable
            // reports nothing.
            if (throwable != null) {
                reportError(MateTrackedError(info ?: "", throwable))
            } else if (!info.isNullOrBlank()) {
                reportError(InfoTrackedError(info))
            }
        }
    }
}

fun Any.logi(@Nls info: String, @Nls customTag: String = "AsyncLog-" + javaClass.simpleName) {
    // Never reports, only forwards to logHandler.
    LightExecutor.handler.post {
        LightExecutor.logHandler?.invoke(customTag, info, null, 1)
    }
}
