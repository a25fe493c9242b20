/*
 * Empty event class with no state, so only its type carries meaning.
 */
package cn.syvefen.android.client.component.middle.platform.event.square

class NoticeEvent
