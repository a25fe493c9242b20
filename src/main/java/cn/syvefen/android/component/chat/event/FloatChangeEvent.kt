/*
 * Empty BaseEvent subclass with no data; only its type tells it apart.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

class FloatChangeEvent : BaseEvent()
