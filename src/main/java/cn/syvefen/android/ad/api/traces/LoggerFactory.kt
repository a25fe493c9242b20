/*
 * Holds the one TraceLogger that callers read through traceLogger; until one is set, events go to
 * a logger that drops them. bind takes effect only on its first call, while setTraceLogger can
 * replace the logger at any time.
 */
package cn.syvefen.android.ad.api.traces

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 日志工厂
 *
 */
object LoggerFactory {
    private val hasInit = AtomicBoolean(false)

    private var sTraceLogger: TraceLogger = NullTraceLogger()

    @Synchronized
    fun setTraceLogger(traceLogger: TraceLogger) {
        synchronized(LoggerFactory::class.java) {
            sTraceLogger = traceLogger
        }
    }

    @JvmStatic
    @Synchronized
    fun bind(traceLogger: TraceLogger?) {
        synchronized(LoggerFactory::class.java) {
            // After any bind call has run, even one passing null, later bind calls change nothing.
            if (hasInit.get()) return
            hasInit.set(true)
            if (traceLogger != null) {
                sTraceLogger = traceLogger
            }
        }
    }

    val traceLogger: TraceLogger
        get() = sTraceLogger

    private class NullTraceLogger : TraceLogger {
        override fun onEvent(eventId: String, logEvent: String?, params: HashMap<String, Any>?) {}
    }
}
