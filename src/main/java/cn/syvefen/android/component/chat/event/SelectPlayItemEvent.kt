/*
 * BaseEvent subclass with no members, identified by its type alone.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

class SelectPlayItemEvent : BaseEvent()
