/*
 * Receives the events that SConfiger forwards, such as RateControl hit results.
 */
package cn.daldedex.android.config

interface ConfigEventer {
    fun event(eventId: String?, dataMap: Map<String, Any?>?)
}
