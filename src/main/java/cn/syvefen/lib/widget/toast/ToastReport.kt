/*
 * Decides whether a toast message is blocked, using the rule stored through setToastRule. Each
 * non-empty message is reported through WidgetUT with its text, the caller's stack trace and the
 * rule text.
 */
package cn.syvefen.lib.widget.toast

import java.io.PrintWriter
import java.io.StringWriter

object ToastReport {
    private const val EVENT_ID_DEFEND = "Toast_MSG_Defend"
    private const val EVENT_ID_OK = "Toast_MSG_From"
    private var toastRule: ToastDefendRule? = null

    private fun reportToast(msg: String?, eventId: String) {
        if (msg.isNullOrEmpty()) return
        // The new Throwable records the current call stack, so the trace shows the path that asked
        // for the toast.
        WidgetUT.onEvent(
            "pef",
            eventId,
            "content", msg,
            "trace", getStackTrace(Throwable()),
            "log", "${toastRule?.toString()}"
        )
    }

    internal fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw, true)
        throwable.printStackTrace(pw)
        return sw.buffer.toString()
    }

    @Suppress("unused")
    fun getToastRule(): ToastDefendRule? {
        return toastRule
    }

    fun setToastRule(toastRule: ToastDefendRule?) {
        this.toastRule = toastRule
    }

    fun toastDefend(msg: String?): Boolean {
        // Null or empty text is blocked without any report.
        if (msg.isNullOrEmpty()) {
            return true
        }
        //如果没有配置规则
        val regex = toastRule?.regex
        val keys = toastRule?.keys
        // Without a regex or keys, every message passes and is reported as OK.
        if ((toastRule == null || regex == null || keys == null)) {
            reportToast(msg, EVENT_ID_OK)
            return false
        }
        // When the regex matches, any key found as a substring blocks the message; if none is
        // found, special keys are not checked.
        if (regex.toRegex().containsMatchIn(msg)) {
            for (key in keys) {
                if (msg.contains(key)) {
                    reportToast(msg, EVENT_ID_DEFEND)
                    return true
                }
            }
        } else {
            // Special keys apply only when the regex finds no match, and must equal the whole
            // message.
            val specialKeys = toastRule?.specialKeys
            if (specialKeys?.isNotEmpty() == true){
               for (specialKey in specialKeys){
                   if (msg == specialKey){
                       reportToast(msg, EVENT_ID_DEFEND)
                       return true
                   }
               }
            }
        }
        reportToast(msg, EVENT_ID_OK)
        return false
    }
}
