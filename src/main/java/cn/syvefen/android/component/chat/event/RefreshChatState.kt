/*
 * Empty BaseEvent subclass with no fields or behaviour of its own.
 */
package cn.syvefen.android.component.chat.event

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent

class RefreshChatState : BaseEvent()
