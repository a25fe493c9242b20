/*
 * Contract for receiving an event type, event id and string data.
 */
package cn.syvefen.lib.widget.toast

interface IWidgetUT {
    fun onEvent(evenType: String, eventId: String,vararg data: String)
}
