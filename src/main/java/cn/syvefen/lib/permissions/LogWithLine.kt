/*
 * Logs through android.util.Log, adding the source file and line of the call site before the
 * message, then writes a second entry naming the frame one level further up.
 */
package cn.syvefen.lib.permissions

import android.util.Log
import kotlin.jvm.JvmStatic

object LogWithLine {
    @JvmStatic
    fun d(tag: String, msg: String) {
        log(Log::d, tag, msg, Throwable().stackTrace)
    }

    private fun log(
        log: (tag: String, msg: String) -> Unit,
        tag: String,
        msg: String,
        stackTrace: Array<StackTraceElement>
    ) {
        // The Throwable is made inside the public method, so frame 0 is that method, frame 1 the
        // code that called it and frame 2 the caller of that code.
        val stack = stackTrace[1]
        log(tag, "(" + stack.fileName + ":" + stack.lineNumber + ") " + msg)
        val caller = stackTrace[2]
        log(tag, "(" + caller.fileName + ":" + caller.lineNumber + ") ")
    }

    fun e(tag: String, msg: String) {
        log(Log::e, tag, msg, Throwable().stackTrace)
    }

    fun i(tag: String, msg: String) {
        log(
            Log::i, tag, msg, Throwable().stackTrace
        )
    }

    fun v(tag: String, msg: String) {
        log(
            Log::v, tag, msg, Throwable().stackTrace
        )
    }

    fun w(tag: String, msg: String) {
        log(
            Log::w, tag, msg, Throwable().stackTrace
        )
    }
}
