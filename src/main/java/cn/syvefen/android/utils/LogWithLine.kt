/*
 * Writes each log message at the requested level as two entries under the same tag. The first
 * entry is prefixed with the calling file and line. The second entry holds only the file and line
 * one frame further up the stack.
 */
package cn.syvefen.android.utils

import android.util.Log

/**
 *  @desc 解析哪一行代码打日志
 */
object LogWithLine {
    private fun log(
        logMethod: (String, String) -> Unit,
        tag: String,
        msg: String,
        stackTrace: Array<StackTraceElement>
    ) {
        // Frame 0 is the level method (d, e, i, v or w) that built the Throwable, so index 1 is
        // the code that called it.
        val stackTraceIndex = 1
        val stackTraceElement = stackTrace[stackTraceIndex]
        val fileName = stackTraceElement.fileName
        val lineNumber = stackTraceElement.lineNumber
        val logWithLineMsg = "($fileName:$lineNumber) $msg"
        logMethod(tag, logWithLineMsg)

        // Index 2 is the caller of that caller, which shows where the logging code was reached
        // from.
        val stackTraceIndex1 = 2
        val stackTraceElement1 = stackTrace[stackTraceIndex1]
        val fileName1 = stackTraceElement1.fileName
        val lineNumber1 = stackTraceElement1.lineNumber
        val logWithLineMsg1 = "($fileName1:$lineNumber1) "
        logMethod(tag, logWithLineMsg1)
    }

    /**
     * Each level method creates a new Throwable so that the captured stack starts at this level
     * method.
     */
    fun d(tag: String, msg: String) = log(Log::d, tag, msg, Throwable().stackTrace)

    fun e(tag: String, msg: String) = log(Log::e, tag, msg, Throwable().stackTrace)

    fun i(tag: String, msg: String) = log(Log::i, tag, msg, Throwable().stackTrace)

    fun v(tag: String, msg: String) = log(Log::v, tag, msg, Throwable().stackTrace)

    fun w(tag: String, msg: String) = log(Log::w, tag, msg, Throwable().stackTrace)
}
