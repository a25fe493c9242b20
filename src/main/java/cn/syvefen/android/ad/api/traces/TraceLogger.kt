/*
 * Receives tracking events by id, with optional event text and a parameter map.
 */
package cn.syvefen.android.ad.api.traces

import androidx.annotation.Keep
import java.util.HashMap

/**
 * 埋点日记
 *
 */
@Keep
interface TraceLogger {
    fun onEvent(eventId: String, logEvent: String?, params: HashMap<String, Any>?)
}
