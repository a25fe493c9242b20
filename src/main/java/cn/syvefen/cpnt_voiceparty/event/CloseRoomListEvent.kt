/*
 * An event payload that holds a single mutable close flag.
 */
package cn.syvefen.cpnt_voiceparty.event

class CloseRoomListEvent(var close: Boolean)
