/*
 * Forwards error messages to a single ILog installed with setLog. Until one is set, and whenever
 * the content fails the isNotBlank check, messages are dropped.
 */
package cn.syvefen.lib.utils.util

import cn.syvefen.lib.utils.ext.isNotBlank
import java.io.PrintWriter
import java.io.StringWriter

object Logger {

    private var logger: ILog? = null

    /**
     * Renders the full printed stack trace into a string so it can be embedded in a log message.
     */
    internal fun getStackTrace(throwable: Throwable): String? {
        val sw = StringWriter()
        val pw = PrintWriter(sw, true)
        throwable.printStackTrace(pw)
        return sw.buffer.toString()
    }

    fun setLog(log: ILog) {
        logger = log
    }

    internal fun logE(tag: String, content: String?) {
        if (content.isNotBlank()) {
            logger?.logE(tag, content!!)
        }
    }

    internal fun logEOnlyPrint(tag: String, content: String?) {
        if (content.isNotBlank()) {
            logger?.logEOnlyPrint(tag, content!!)
        }
    }

}
