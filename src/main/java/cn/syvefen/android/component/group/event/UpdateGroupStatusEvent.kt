/*
 * Holds a single mutable integer status code, with no parcelling support.
 */
package cn.syvefen.android.component.group.event

class UpdateGroupStatusEvent(var statue:Int)
