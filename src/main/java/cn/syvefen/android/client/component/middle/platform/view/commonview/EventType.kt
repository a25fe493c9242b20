/*
 * Names three interaction kinds: click, long click and exposure.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

enum class EventType {
    CLICK,
    LONG_CLICK,
    EXPOSE
}
